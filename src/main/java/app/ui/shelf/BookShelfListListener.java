package app.ui.shelf;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.g0_2;

import java.util.List;

import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel;

import brirolia.BookShelfListGridItem;
import brirolia.BookShelfListRowItem;

/**
 * Click callbacks for both row and grid items, plus refresh and the observable loading state and
 * shelf list.
 */
public interface BookShelfListListener
    extends
    BookShelfListRowItem.Listener,
    BookShelfListGridItem.BookShelfClickListener {

  void refresh();

  LiveData<Boolean> observeLoading();

  LiveData<List<BookShelfListUiModel>> observeBookShelves();

  g0_2 getNavigation();

  g0_2 getMessages();
}
