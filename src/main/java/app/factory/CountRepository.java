/*
 * Holds the SettingsSource given at construction in a public final field and reads nothing itself.
 */
package app.factory;

import settings.store.SettingsSource;

/**
 * Reads the My books menu's filter setting from the menu store.
 */
public final class CountRepository {
    public final SettingsSource repository;

    public CountRepository(SettingsSource repository) {
        this.repository = repository;
    }
}
