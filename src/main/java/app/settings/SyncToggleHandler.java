/*
 * A one-argument Kotlin function that forwards the received Boolean unchanged to
 * updateSecondPdfPageFlag on the fragment's settings view model and returns Unit.
 */
package app.settings;

import jp.co.talvaza.activity.ui.settings.SettingsFragment;

public final class SyncToggleHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final SettingsFragment fragment;

    public SyncToggleHandler(SettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.Unit invoke(Boolean value) {
        int stable = SettingsFragment.$stable;
        // The view model is looked up on the fragment at each call.
        this.fragment.getSettingsViewModel().updateSecondPdfPageFlag(((Boolean) value));
        return kotlin.Unit.INSTANCE;
    }
}
