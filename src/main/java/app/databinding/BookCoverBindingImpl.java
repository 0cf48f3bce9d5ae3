/*
 * Binds a book cover item: a model and an integer position are stored through their setters, each
 * marking a bit in dirtyFlags, and q() takes and clears those bits under the object lock, then
 * updates only the views whose bits were set. The position becomes the root view's translation Z,
 * and the model is handed to BookCoverLoader to fill the cover image.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.cover.BookCoverLoader;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;

public final class BookCoverBindingImpl extends BookCoverBinding  {

    public long dirtyFlags;

    private final View mboundView0;

    private BookCoverUiModel mModel;

    private int mPosition;

    public BookCoverBindingImpl(View root, FrameLayout rootLayout, ImageView coverImage, Object bindingComponent) {
        super(root, rootLayout, coverImage, bindingComponent);
        this.mboundView0 = root;
    }
    @Override
    public final void y() {
        synchronized (this) {
            // 0x8 is in both masks that q() tests, so its next run redoes both the elevation and
            // the cover.
            dirtyFlags = 0x8L;
        }
        D();
    }
    @Override
    public final boolean w() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void setModel(BookCoverUiModel Model) {
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        h(3);
        D();
    }
    @Override
    public final void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        h(21);
        D();
    }
    @Override
    public final boolean B(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void q() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int position = mPosition;
        BookCoverUiModel model = mModel;
        // translationZ needs API 21
        if ((dirtyFlags & 0x9L) != 0 && ViewDataBinding.F >= 21) {
            // Example: setPosition(3) sets bit 0x1, which 0x9 matches, so the root gets
            // translationZ 3f; a model change alone (0x4) skips this step.
            this.mboundView0.setTranslationZ(position);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BookCoverLoader.setBookCover(this.coverImage, model);
        }
    }
}
