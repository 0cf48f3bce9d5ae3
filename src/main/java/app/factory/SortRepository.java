/*
 * Wraps one SettingsSource, set once in the constructor and exposed as a public final field.
 */
package app.factory;

import settings.store.SettingsSource;

/**
 * Reads the My books menu's sort setting from the menu store.
 */
public final class SortRepository {
    public final SettingsSource repository;

    public SortRepository(SettingsSource repository) {
        this.repository = repository;
    }
}
