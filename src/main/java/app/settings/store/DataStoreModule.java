package app.settings.store;

/**
 * Module object of the data stores; it holds no state, the components only check that it is there.
 */
public final class DataStoreModule {
}
