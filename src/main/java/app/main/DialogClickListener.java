/*
 * Dialog positive-button handler whose action number selects one of three confirm behaviours.
 * Action 0 logs out through the main view model. Action 1 confirms through the ObbeVanFragment's
 * view model. Any other value starts a data rebuild from the settings screen. LogoutClickHandler
 * builds it with action 0. The rebuild path opens a loading dialog first, and does so only when
 * the settings screen is the current destination.
 */
package app.main;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import app.settings.RebuildDataLoadingViewModel;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.main.MainActivity;
import jp.co.talvaza.activity.ui.pdf_memo.ObbeVanFragment;
import jp.co.talvaza.activity.ui.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * action picks the behaviour and the expected target type. 0 expects MainActivity and 1 expects
 * ObbeVanFragment. Any other value expects a SettingsFragment, and a mismatched target throws
 * ClassCastException.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        int action = this.action;

        switch (action) {
            case 0: {
                MainActivity target = (MainActivity) this.target;
                int i = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // Confirming the logout dialog hands the logout to the main view model.
                target.getMainViewModel().logout();
                return;
            }
            case 1: {
                ObbeVanFragment target = (ObbeVanFragment) this.target;
                int i = ObbeVanFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.getViewModel().confirmDialogAction();
                return;
            }
        }

        SettingsFragment target = (SettingsFragment) this.target;
        Intrinsics.checkNotNullParameter(target, "this$0");
        int i = SettingsFragment.defaultTab;
        Bundle bundle = new Bundle();
        NavDestination currentDestination = FragmentKt.findNavController(target).getCurrentDestination();
        // Navigation actions are resolved from the current destination, so the navigate call is
        // limited to when settingsFragment is on screen.
        if (currentDestination != null && currentDestination.getId() == R.id.settingsFragment) {
            NavController controller = FragmentKt.findNavController(target);
            controller.getClass();
            // Opens the rebuild loading dialog with an empty bundle, then sets the loading flag in
            // RebuildDataLoadingViewModel to true.
            controller.navigate(R.id.action_settingsFragment_to_rebuildDataLoadingDialog, bundle, null);
            ((RebuildDataLoadingViewModel) target.rebuildViewModel.getValue()).loadingState.setValue(Boolean.TRUE);
        }

        // The rebuild starts whether or not the loading dialog was shown.
        target.getSettingsViewModel().startRebuild();
    }
}
