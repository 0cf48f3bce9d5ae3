/*
 * One-argument callback that forwards each list it receives to the preview view, together with the
 * fixed position given at construction.
 */
package app.background;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundPreviewView;

public final class PreviewBooksObserver extends Lambda implements Function1 {
    public final MyBooksBackgroundPreviewView view;
    public final int position;

    public PreviewBooksObserver(MyBooksBackgroundPreviewView view, int position) {
        super(1);
        this.view = view;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-list argument fails this cast; a null passes through to setBooks.
        List books = (List) obj;
        this.view.setBooks(this.position, books);
        return Unit.INSTANCE;
    }
}
