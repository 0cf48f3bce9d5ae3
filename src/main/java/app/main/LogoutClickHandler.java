/*
 * Drawer item click handler, written as a one-argument Kotlin function that returns Unit. The
 * logout item opens a confirmation dialog whose OK button runs DialogClickListener action 0. Any
 * other item with a screen closes the drawer and asks the settings view model to open that screen.
 * The exception is the version item, which skips both steps. On tablets, both main panes are then
 * hidden for every item that has a screen, including the version item.
 */
package app.main;

import androidx.drawerlayout.widget.DrawerLayout;

import util.DeviceConfig;

import jp.co.talvaza.activity.databinding.ActivityMainTabletBinding;

import androidx.appcompat.app.AlertDialog;

import drawer.menu.DrawerItem;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import navigation.Destination;

public final class LogoutClickHandler extends Lambda implements Function1 {
    public final MainActivity activity;
    public final DrawerLayout drawerLayout;

    public LogoutClickHandler(MainActivity activity, DrawerLayout drawerLayout) {
        super(1);
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public final Object invoke(Object object) {
        DrawerItem drawerItem = (DrawerItem) object;
        Intrinsics.checkNotNullParameter(drawerItem, "it");
        DrawerItem drawerItem2 = DrawerItem.LOGOUT;
        MainActivity activity = this.activity;
        if (drawerItem == drawerItem2) {
            int i = MainActivity.DEFAULT_INDEX;
            activity.getClass();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.logout_dialog_title);
            builder.setMessage(R.string.logout_dialog_message);
            // Action 0 makes the listener cast the activity to MainActivity and call logout on its
            // main view model.
            builder.setPositiveButton(R.string.logout_dialog_ok, new DialogClickListener(0, activity));
            // A null listener means the cancel button only dismisses the dialog.
            builder.setNegativeButton(R.string.logout_dialog_cancel, null);
            builder.show();
        } else {
            Destination screen = drawerItem.screen;
            // Items without a screen fall through and do nothing.
            if (screen != null) {
                // VERSION keeps the drawer open and opens no screen, but it still reaches the
                // tablet step below.
                if (drawerItem != DrawerItem.VERSION) {
                    this.drawerLayout.closeDrawers();
                    int i = MainActivity.DEFAULT_INDEX;
                    activity.getSettingsViewModel().openScreen(screen);
                }

                // Visibility 8 is View.GONE. bindingTablet must already be set, otherwise Kotlin's
                // uninitialized-property exception is thrown before either pane is hidden.
                if (DeviceConfig.isTablet) {
                    ActivityMainTabletBinding binding;
                    binding = activity.bindingTablet;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingTablet");
                        throw null;
                    }
                    binding.frameLayout.setVisibility(8);
                    binding = activity.bindingTablet;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingTablet");
                        throw null;
                    }
                    binding.fragmentContainer.setVisibility(8);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
