/*
 * List item binder for the PDF memo list. createHolder attaches a data binding to an inflated item
 * view. bind fills that binding with the click listener, a cover UI model built from the item's
 * book, and the item itself, then flushes the bindings. The listener is the view model passed to
 * the constructor, and BookCoverItem compares by its book, so equal books give equal items.
 */
package app.pdf.memo;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.BookCoverBinding3;

import holder.ViewBinder;

import kotlin.jvm.internal.Intrinsics;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;

import app.obbevan.ObbeVanViewModelContract;

import androidx.viewbinding.ViewBinding;

public final class BookCoverActions extends ViewBinder {

    public final BookCoverItem item;

    public final BookCoverActionListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.item_pdf_memo_list;
    }

    @Override
    public void bind(ViewBinding viewBinding, int position) {
        BookCoverBinding3 binding = (BookCoverBinding3) viewBinding;
        binding.setBookCoverActions(listener);
        // A new UI model is built on every bind, with both flags passed as false.
        binding.setBookCover(new BookCoverUiModel(item.book, false, false));
        binding.setBookCoverItem(item);
        // Applies the new values now instead of on the next frame, so a recycled view never shows
        // the previous item.
        binding.executePendingBindings();
    }

    @Override
    public ViewBinding createHolder(View view) {
        return (BookCoverBinding3) DataBindingUtil.bind(view);
    }

    public BookCoverActions(BookCoverItem item, ObbeVanViewModelContract viewModel) {
        super();
        this.item = item;
        // The view model is kept as the click listener.
        this.listener = viewModel;
    }

    /**
     * ブックカバーのアクション
     */
    public interface BookCoverActionListener {

        void onBookClick(BookWithDownload book);
    }

    /**
     * 本のデータ
     */
    public static final class BookCoverItem {

        public final BookWithDownload book;

        public BookCoverItem(BookWithDownload book) {
            this.book = book;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BookCoverItem)) return false;
            BookCoverItem d = (BookCoverItem) o;
            return Intrinsics.areEqual(book, d.book);
        }

        @Override
        public int hashCode() {
            // book must be non-null here, even though equals accepts a null book.
            return book.hashCode();
        }

        @Override
        public String toString() {
            return "Data(book=" + book + ")";
        }
    }
}
