/*
 * Function object of arity one whose q ignores its argument. Each call rereads the three sources
 * it holds, through d(), and recomputes the bookmark flag from them.
 */
package app.pdfreader.directions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;

import app.pdf2.Event;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

/**
 * 状態・ページ・本の三つの値がそろったとき、現在のページがブックマーク済みかを状態に反映する.
 */
public final class BookMarkedUpdater extends de.l_2 implements ce.l_2 {
    public final e0_2 state;
    public final LiveData pageState;
    public final LiveData bookData;

    public BookMarkedUpdater(e0_2 state, g0_2 pageState, LiveData bookData) {
        super(1);
        this.state = state;
        this.pageState = pageState;
        this.bookData = bookData;
    }

    @Override
    public final Object q(Object obj) {
        e0_2 state = this.state;
        Object current = state.d();
        Object page = this.pageState.d();
        Object book = this.bookData.d();
        // If any of the three has no value yet, the update is skipped and nothing is passed to
        // state.
        if(!(current == null || page == null || book == null)) {
            BookWithDownload download = (BookWithDownload) book;
            Event event = (Event) page;
            ((Boolean) current).booleanValue();
            // The Event's content must be a Number, and its int value is the page that is checked;
            // for example, content 12 asks isBookMarked(12).
            state.l(Boolean.valueOf(download.isBookMarked(((Number) event.content).intValue())));
        }
        return qd.w_2.a;
    }
}
