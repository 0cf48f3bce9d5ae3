package app.serialization;

/**
 * Module object of the JSON set-up; it holds no state, the component only keeps it.
 */
public final class SerializationModule {
}
