/*
 * Binds a book cover item: it holds a book, a progress flag and a click handler, and pushes them
 * into a cover image, a background color, an included header's progress view and a container click
 * listener. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Bit 1 comes from the included header, 2 from the book, 4 from the progress
 * listener, 8 from the progress flag and 16 from a full invalidation.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import actions.BookActions;
import app.cover.BookCoverLoader;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.BookSetting;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import listeners.PositionClickListener;

public final class BookCoverBinding4 extends AbstractBookDownloadBinding implements PositionClickListener.PositionClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    static {
        String[] layouts = {"view_pdf_page_list_cover_label"};
        sIncludes.a(1
            , new int[] {3}
            , new int[] {R.layout.view_pdf_page_list_cover_label}
            , layouts);
        sViewsWithIds = new SparseIntArray();
        // The cover space is found by its view ID and put in slot 4 of the bindings array, not
        // located through a tag.
        sViewsWithIds.put(R.id.coverSpace, 4);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 16 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final PositionClickListener mCallback1;

    public BookCoverBinding4(DataBindingComponent bindingComponent, View root) {
        // The five slots hold, in order, the container, the root layout, the cover image, the
        // included header binding and the cover space. The casts in the private constructor depend
        // on that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BookCoverBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SingleTextBinding) bindings[3]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[0]
        );
        final Space coverSpace = (Space) bindings[4];
        // Linking the header to this binding makes its rebind requests go through this binding,
        // and its changes arrive here as local field 0.
        ViewDataBinding headerBindingValue = this.headerBinding;
        if (headerBindingValue != null) {
            headerBindingValue.mContainingBinding = this;
        }
        // Clears the tags that mapBindings used to locate these views.
        this.coverView.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);

        // Storing the binding on the root view lets later lookups from that view return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        // The listener carries source id 1, but _internalCallbackOnItemClick ignores the id, so
        // every click takes the same path.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final void setBook(BookWithDownload book) {
        this.book = book;
        synchronized(this) {
                // Bit 2 is in mask 18, so a new book reloads the thumbnail, the content
                // description and the background on the next pass.
                mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    @Override
    public final void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        synchronized(this) {
                mDirtyFlags |= 8;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
    @Override
    public final void setProgressListener(BookActions.BookActionsHandler progressListener) {
        this.progressListener = progressListener;
        synchronized(this) {
                // Bit 4 is in no mask of executeBindings. The listener is read only at click time,
                // so replacing it changes no view.
                mDirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, because executeBindings ends by running
        // the header's bindings.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean B(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((SingleTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(SingleTextBinding object, int fieldId) {
        // Only field id 0 marks the header dirty; any other id is reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 16 alone is enough, since every mask used in
                // executeBindings (18, 24 and 16) contains it.
                mDirtyFlags = 16;
        }
        // The header is invalidated too, so a full rebind also refreshes the included layout.
        headerBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed in one locked step. A setter that runs during the pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookWithDownload book = this.book;
        boolean showProgress = this.showProgress;
        long bookDirtyFlags = dirtyFlags & 18;
        int rootLayoutBackgroundColor = 0;
        BookSetting bookSetting = null;
        String bookFilename = null;
        String bookThumbImage;

        if (bookDirtyFlags != 0) {
            // A null book leaves the thumbnail, filename and setting null. With no setting, colors
            // are not inverted and the background falls back to white.
            if (book != null) {
                bookThumbImage = book.thumbImage();
                bookFilename = book.getFilename();
                bookSetting = book.getSetting();
            } else {
                bookThumbImage = null;
                bookFilename = null;
            }
            boolean bookSettingShouldInvertColors = false;
            if (bookSetting != null) {
                bookSettingShouldInvertColors = bookSetting.shouldInvertColors();
            }
            if (bookDirtyFlags != 0) {
                if(bookSettingShouldInvertColors) {

                        dirtyFlags |= 64;
                }
                else {

                        dirtyFlags |= 32;
                }
            }
            // Example: a book whose setting asks for inverted colors yields black_000; any other
            // book, or none, yields white.
            rootLayoutBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout,
                    bookSettingShouldInvertColors ? R.color.black_000 : R.color.white);
        } else {
            bookThumbImage = null;
        }

        // Mask 24 is the progress bit plus full invalidation, so toggling progress touches only
        // the header's progress view.
        if ((dirtyFlags & 24) != 0) {

            com.google.android.gms.internal.measurement.v3_2.m(this.headerBinding.progressView, showProgress);
        }
        if ((dirtyFlags & 18) != 0) {

            if (ViewDataBinding.SDK_INT >= 4) {
                this.coverView.setContentDescription(bookFilename);
            }
            BookCoverLoader.loadImage(this.coverView, bookThumbImage, null, null, null, true);
            this.rootLayout.setBackground(new ColorDrawable(rootLayoutBackgroundColor));
        }
        // The click listener is attached only on a full invalidation. It never needs replacing,
        // because the handler is read at click time.
        if ((dirtyFlags & 16) != 0) {

            this.container.setOnClickListener(mCallback1);
        }
        headerBinding.executePendingBindings();
    }
    @Override
    public final void _internalCallbackOnItemClick(int sourceId) {
        // The field is read once into a local, so the null check and the call use the same
        // reference. With no handler set, a click does nothing.
        BookActions.BookActionsHandler progressListener = this.progressListener;
        boolean progressListenerJavaLangObjectNull = false;
        progressListenerJavaLangObjectNull = (progressListener) != (null);
        if (progressListenerJavaLangObjectNull) {
            progressListener.onCoverClick();
        }
    }
}
