package app.ui.toolbar;

import androidx.lifecycle.w0_2;

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks;

import usecase.bookshelf.ObserveCurrentBookShelf;

/**
 * Exposes the current book shelf with its books as observable state.
 */
public final class BookShelfViewModel extends w0_2 {

    public final ObserveCurrentBookShelf source;
    public final qd.l_2 state;

    public BookShelfViewModel(ObserveCurrentBookShelf source) {
        this.source = source;
        // The loader runs only when the state is first read, so the flow is not collected at
        // construction.
        final class BookShelfLoader extends de.l_2 implements ce.a_2 {
            BookShelfLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                kotlinx.coroutines.flow.g_2<BookShelfWithBooks> flow = source.execute();
                // Turns the shelf flow into lifecycle-observable data.
                return androidx.lifecycle.m_2.b(dh.b_2.r(new BookShelfFlow(flow)), null, 3);
            }
        }


        this.state = androidx.emoji2.text.b_2.m0(new BookShelfLoader());
    }
}
