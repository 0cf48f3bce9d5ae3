/*
 * Holds one SettingsSourceImpl given to it and exposes it only as SettingsSource.
 */
package app.factory;

import settings.store.SettingsSource;
import settings.store.SettingsSourceImpl;

public final class DependencyHolderG {
    public final SettingsSource dependency;

    public DependencyHolderG(SettingsSourceImpl impl) {
        this.dependency = impl;
    }
}
