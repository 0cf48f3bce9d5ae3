/*
 * Read and write access to the MyBooksMenuTypes settings. Each save method takes a continuation
 * and returns an Object, in the coroutine calling style. Each observe method returns a Flow of
 * either the whole settings or one part of them.
 */
package settings.store;

import kotlinx.coroutines.flow.Flow;

import menusetting.MyBooksMenuTypes;

import qd.w_2;

import ud.d_2;

public interface SettingsSource {
    /**
     * メニュー並び順設定を保存する
     */
    Object saveMenuOrder(MyBooksMenuTypes.DisplayState menu, d_2<? super w_2> continuation);

    /**
     * 表示設定を保存する
     */
    Object saveDisplaySettings(MyBooksMenuTypes.FilterState display, d_2<? super w_2> continuation);

    /**
     * 表示設定の設定を監視する
     */
    Flow<MyBooksMenuTypes.FilterState> observeDisplaySettings();

    /**
     * [MyBooksMenuTypes]の設定を監視する
     */
    Flow<MyBooksMenuTypes> observeSettings();

    /**
     * メニュー並び順設定を監視する
     */
    Flow<MyBooksMenuTypes.DisplayState> observeMenuOrder();

    /**
     * レイアウト設定を監視する
     */
    Flow<MyBooksMenuTypes.SortState> observeLayout();

    /**
     * レイアウトを保存する
     */
    Object saveLayout(MyBooksMenuTypes.SortState state, d_2<? super w_2> continuation);
}
