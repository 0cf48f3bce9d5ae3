/*
 * A binding with no bound variables. invalidateAll sets dirtyFlags and executeBindings clears it
 * without touching any view, so a rebind only consumes the pending state.
 */
package app.databinding;

import android.view.View;

import jp.co.talvaza.activity.ui.book_shelves.BookShelfListRowView;

public final class BookShelfListRowBinding2 extends BookShelfListRowBinding {
    public long dirtyFlags;

    public BookShelfListRowBinding2(final Object dataBindingComponent, final View view, final BookShelfListRowView bookShelfListRowView) {
        super(dataBindingComponent, view,  bookShelfListRowView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
        // stays true from invalidation until the next rebind.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false, whatever its arguments.
     */
    @Override
    public boolean B(final int i, final int j, final Object o) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
