/*
 * Callback contract for the shelf list: it merges the row and grid item listeners, adds a handler
 * for the no-list button and exposes VIP state as LiveData.
 */
package app.ui.shelf;

import androidx.lifecycle.LiveData;

import java.util.List;

import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel;

import brirolia.BookShelfListGridItem;
import brirolia.BookShelfListRowItem;

public interface BookShelfListListener
    extends
    BookShelfListRowItem.Listener,
    BookShelfListGridItem.BookShelfClickListener {

  void onNoListButtonClick();

  LiveData<Boolean> getVipState();
}
