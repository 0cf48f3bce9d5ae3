/*
 * Holds only a preference store and an int type, with no methods, so whatever reads or writes the
 * setting does it through these public fields.
 */
package app.usecase;

import app.settings2.MyBooksBackgroundSettingPrefStore;

/**
 * The My books background setting use cases over the preference store; type tells which one an
 * instance is (0 fetches, 1 saves).
 */
public final class BackgroundSettingUseCase {
    public final MyBooksBackgroundSettingPrefStore settingRepository;
    public final int type;

    public BackgroundSettingUseCase(MyBooksBackgroundSettingPrefStore settingRepository, int type) {
        this.settingRepository = settingRepository;
        this.type = type;
    }
}
