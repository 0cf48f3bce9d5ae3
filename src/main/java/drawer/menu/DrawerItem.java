/*
 * Lists the drawer menu entries, each pairing a title string resource and an icon drawable with an
 * optional navigation Destination. screen is null for ACCOUNT, SYNC, VERSION and LOGOUT and set
 * for the other five. values() returns the nine entries in declaration order.
 */
package drawer.menu;

import jp.co.talvaza.activity.R;

import navigation.Destination;

public enum DrawerItem {
    ACCOUNT(Integer.valueOf(R.string.drawer_item_account), Integer.valueOf(R.drawable.account), null),
    SYNC(Integer.valueOf(R.string.drawer_item_sync), Integer.valueOf(R.drawable.icon_update), null),
    MY_BOOKS(Integer.valueOf(R.string.drawer_item_my_books), Integer.valueOf(R.drawable.menu_mybook), Destination.MY_BOOKS),
    BOOK_SHELVES(Integer.valueOf(R.string.drawer_item_book_shelves), Integer.valueOf(R.drawable.booklist), Destination.BOOK_SHELVES),
    MEMO(Integer.valueOf(R.string.drawer_item_memo), Integer.valueOf(R.drawable.menu_icon_memo_c), Destination.MEMO),
    NEWS(Integer.valueOf(R.string.drawer_item_news), Integer.valueOf(R.drawable.menu_icon_info_c), Destination.NEWS),
    SETTINGS(Integer.valueOf(R.string.drawer_item_settings), Integer.valueOf(R.drawable.menu_icon_setting_c), Destination.SETTINGS),
    VERSION(Integer.valueOf(R.string.drawer_item_version), Integer.valueOf(R.drawable.menu_icon_version_ver_c), null),
    LOGOUT(Integer.valueOf(R.string.drawer_item_logout), Integer.valueOf(R.drawable.menu_logout), null);

    public final Integer iconRes;
    /**
     * Null for entries with no screen to open, so callers must check it before navigating.
     */
    public final Destination screen;
    public final Integer titleRes;

    DrawerItem(Integer titleRes, Integer iconRes, Destination screen) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.screen = screen;
    }
}
