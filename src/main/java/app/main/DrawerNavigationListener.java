/*
 * On each navigation destination change, maps the new destination id to a Destination entry. It
 * publishes that entry's header to the page view model's toolbar events, then locks or unlocks the
 * drawer to match. Ids with no matching entry fall back to Destination.OTHER, so the toolbar and
 * drawer are always updated.
 */
package app.main;

import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.ui.toolbar.ToolbarIcon;
import app.ui.toolbar.ToolbarStateHolder;

import jp.co.talvaza.activity.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import navigation.Destination;

public final class DrawerNavigationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;
    public final DrawerLayout drawerLayout;

    public DrawerNavigationListener(MainActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        DrawerLayout drawerLayout = this.drawerLayout;
        Intrinsics.checkNotNullParameter(drawerLayout, "$drawerLayout");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        int id = destination.getId();
        Destination.companion.getClass();
        Object possibleDestination = null;
        // Linear search over the Destination values. The first entry whose fragmentId equals the
        // new id wins, so duplicate ids resolve to the earlier entry.
        Destination[] values = Destination.values();
        int lastIndex = values.length;
        for (int count = 0; count < lastIndex; count++) {
            Destination possibleDestination2 = values[count];
            if (possibleDestination2.fragmentId == id) {
                possibleDestination = possibleDestination2;
                break;
            }
        }
        // An id with no Destination entry uses the header of OTHER.
        if (possibleDestination == null) {
            possibleDestination = Destination.OTHER;
        }
        ((ToolbarStateHolder) activity.getPageViewModel()).getToolbarEvents().setValue(((Destination) possibleDestination).header);
        // DrawerLayout lock mode 1 is LOCK_MODE_LOCKED_CLOSED and 3 is LOCK_MODE_UNDEFINED.
        // Screens whose header is NoIcon keep the drawer closed, and all other screens return to
        // the default lock behaviour.
        drawerLayout.setDrawerLockMode(((Destination) possibleDestination).header instanceof ToolbarIcon.NoIcon ? 1 : 3);
    }
}
