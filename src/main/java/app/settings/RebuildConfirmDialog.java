/*
 * When invoked, shows a Material confirmation dialog with the rebuild title and message. OK hands
 * control to a DialogClickListener built with 2 and the fragment, and Cancel only closes the
 * dialog.
 */
package app.settings;

import app.main.DialogClickListener;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.settings.SettingsFragment;

public final class RebuildConfirmDialog extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final SettingsFragment fragment;

    public RebuildConfirmDialog(SettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.Unit invoke(Boolean value) {
        ((Boolean) value).booleanValue();
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while it is.
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this.fragment.requireContext());
        builder.setTitle(R.string.my_setting_page_rebuild_confirm_dialog_title);
        builder.setMessage(R.string.my_setting_page_rebuild_confirm_dialog_msg);
        builder.setPositiveButton(R.string.dialog_ok, new DialogClickListener(2, this.fragment));
        builder.setNegativeButton(R.string.dialog_cancel, null);
        builder.show();
        return kotlin.Unit.INSTANCE;
    }
}
