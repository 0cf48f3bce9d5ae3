package app.settings;

import dialogs.DialogClickListener;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.settings.SettingsFragment;

/**
 * Shows the rebuild confirmation dialog; the Boolean argument is ignored.
 */
public final class RebuildConfirmDialog extends de.l_2 implements ce.l_2 {
    public final SettingsFragment fragment;

    public RebuildConfirmDialog(SettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object q(Object value) {
        ((Boolean) value).booleanValue();
        r5.b_2 builder = new r5.b_2(this.fragment.requireContext());
        builder.f(R.string.my_setting_page_rebuild_confirm_dialog_title);
        builder.c(R.string.my_setting_page_rebuild_confirm_dialog_msg);
        // OK hands off to DialogClickListener with code 2; Cancel only closes the dialog.
        builder.e(R.string.dialog_ok, new DialogClickListener(2, this.fragment));
        builder.d(R.string.dialog_cancel, null);
        builder.b();
        return qd.w_2.a;
    }
}
