/*
 * Abstract binding for the shelf-list grid layout: it keeps final references to a title text, an
 * empty-state text and the shelf RecyclerView, plus two variables, the list model and a click
 * listener named presenter, whose setters a subclass supplies. The static inflate method builds it
 * from view_book_shelf_list_grid through the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.talvaza.activity.R;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brirolia.BookShelfListGridItem;
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel;

public abstract class BookShelfListBinding3 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final RecyclerView shelfList;

  public final TextView titleText;

  public final TextView emptyText;

  public BookShelfListUiModel mBookShelfList;

  public BookShelfListGridItem.BookShelfClickListener mPresenter;

  static {
    DEFAULT_VALUE = 0;
  }

  public BookShelfListBinding3(Object _bindingComponent, View _root,
      TextView titleText, RecyclerView shelfList, TextView emptyText) {
    // Zero observable slots are reserved, so no LiveData or observable field of this layout can be
    // registered for change tracking.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.shelfList = shelfList;
    this.emptyText = emptyText;
  }

  public abstract void setBookShelfList(BookShelfListUiModel bookShelfList);

  public abstract void setPresenter(BookShelfListGridItem.BookShelfClickListener presenter);

  public BookShelfListUiModel getBookShelfList() {
    return mBookShelfList;
  }

  public BookShelfListGridItem.BookShelfClickListener getPresenter() {
    return mPresenter;
  }

  public static BookShelfListBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_book_shelf_list_grid, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
