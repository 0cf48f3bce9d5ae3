/*
 * Waits for the next global layout of a view, unregisters itself first so it fires only once, then
 * asks the book item to recompute its cover width.
 */
package book.list;

import android.view.View;
import android.view.ViewTreeObserver;

public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final BookItem owner;

    public GlobalLayoutCallback(View view, BookItem owner) {
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.owner.updateCoverWidth();
    }
}
