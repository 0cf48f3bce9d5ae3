/*
 * Holds one snapshot of the shelf screen: its background setting, the books to show, the chosen
 * display, sort and filter states, and a refresh flag that, unlike the other fields, can be
 * reassigned.
 */
package jp.co.talvaza.activity.ui.my_books.model

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import app.settings.proto.MyBooksMenuTypes.DisplayState
import app.settings.proto.MyBooksMenuTypes.FilterState
import app.settings.proto.MyBooksMenuTypes.SortState

class BookShelf(
    val myBooksBackgroundSetting: MyBooksBackgroundSetting,
    val bookUiModels: List<BookUiModel>,
    val display: DisplayState,
    val sort: SortState,
    val filter: FilterState,
    var refreshFlg: Boolean
)
