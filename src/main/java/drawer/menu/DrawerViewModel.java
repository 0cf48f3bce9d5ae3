package drawer.menu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.g0_2;

import drawerview.DrawerHeader;
import drawerview.DrawerItemList;

import model.ChapterInfo;
import model.DesignSetting;

/**
 * Backs the drawer header and the item list, adding the login, sync and version state that the
 * menu shows.
 */
public interface DrawerViewModel extends DrawerHeader.HeaderViewModel, DrawerItemList.DrawerItemListener {
    g0_2 getEmailText();

    LiveData<ChapterInfo> getUserState();

    void logout();

    LiveData<DesignSetting> getSyncState();

    g0_2 getLastSyncText();

    @Override
    LiveData<Boolean> isRefreshing();

    g0_2 getVersionText();

    /**
     * Turns the sync entry on or off; only the caller decides when that is allowed.
     */
    void setSyncEnabled(boolean enabled);
}
