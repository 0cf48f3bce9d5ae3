/*
 * The contract the drawer reads: LiveData for the email, user, sync, logout and refresh state,
 * item clicks wrapped in Event, and actions for logout, sync and the sync toggle.
 */
package drawer.menu;

import androidx.lifecycle.LiveData;
import app.pdf2.Event;

import drawer.DrawerHeaderItem;

import app.settings.proto.ChapterInfo;
import app.settings.proto.AlriVia;

public interface DrawerViewModel extends DrawerHeaderItem.HeaderViewModel, drawer.DrawerItem.DrawerItemListener {
    LiveData<String> getEmailText();

    LiveData<ChapterInfo> getUserState();

    void logout();

    void syncUser();

    LiveData<AlriVia> getSyncState();

    LiveData<Boolean> getLoggedOut();

    @Override
    LiveData<Boolean> isRefreshing();

    LiveData<Event<DrawerItem>> getItemClickEvent();

    void setSyncEnabled(boolean enabled);
}
