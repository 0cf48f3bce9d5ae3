/*
 * Keeps the SettingsSource passed to its constructor as a public final field and has no methods.
 */
package app.factory;

import settings.store.SettingsSource;

/**
 * Reads the My books menu's display setting from the menu store.
 */
public final class MenuRepository {
    public final SettingsSource repository;

    public MenuRepository(SettingsSource repository) {
        this.repository = repository;
    }
}
