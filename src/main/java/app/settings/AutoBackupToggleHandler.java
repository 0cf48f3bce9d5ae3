package app.settings;

import jp.co.talvaza.activity.ui.settings.SettingsFragment;

/**
 * Forwards the switch value to the first-PDF-page flag in the view model.
 */
public final class AutoBackupToggleHandler extends de.l_2 implements ce.l_2 {
    public final SettingsFragment fragment;

    public AutoBackupToggleHandler(SettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object q(Object value) {
        int stable = SettingsFragment.$stable;
        // Needs the fragment's view model, so this handler must only run while the fragment is
        // attached.
        this.fragment.getSettingsViewModel().updateFirstPdfPageFlag(((Boolean) value));
        return qd.w_2.a;
    }
}
