/*
 * Binds a book cover list item: the book's setting picks the root background colour, the selected
 * flag is passed along with the included binding's label, and a click on the container goes to a
 * bookmark handler. Each setter records a bit in dirtyFlags under the object's lock and requests a
 * rebind. executeBindings later takes and clears those bits in one locked step and updates only
 * the views whose masks match. Bit 0x10 is the full-refresh bit set by invalidateAll, and every
 * mask in executeBindings includes it, so the first pass after construction refreshes all views.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.BookSetting;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import listeners.PositionClickListener;
import pagelist.PageListAdapter.BookmarkListener;

public final class BookCoverItemBinding2 extends BookDownloadBinding2 implements PositionClickListener.PositionClickCallback {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;

    static {
        // The count 4 matches the size of the bindings array that mapBindings builds in the
        // constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.a(1,
                new int[]{2},
                new int[]{R.layout.view_pdf_page_list_cover_label},
                new String[]{"view_pdf_page_list_cover_label"});
        viewsWithIds = new SparseIntArray();
        // The image has an id but no binding tag, so it is found by id and stored at slot 3.
        viewsWithIds.put(R.id.image, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final PositionClickListener clickListener;

    /**
     * Bits are 0x1 for the included download view, 0x2 for book, 0x4 for handler, 0x8 for selected
     * and 0x10 for full refresh; -1 keeps everything dirty until the constructor's invalidateAll
     * replaces it with 0x10.
     */
    public long dirtyFlags = -1L;

    public BookCoverItemBinding2(@NonNull DataBindingComponent pBindingComponent, @NonNull View pRoot) {
        // mapBindings walks pRoot and fills four slots: 0 the container, 1 the ConstraintLayout, 2
        // the included binding and 3 the image, which is the order the casts in the private
        // constructor expect.
        this(pBindingComponent, pRoot, mapBindings(pBindingComponent, pRoot, 4, includedLayouts, viewsWithIds));
    }

    private BookCoverItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SingleTextBinding) bindings[2], (FrameLayout) bindings[0]);
        // only the type of the image is checked, it is not bound
        ImageView image = (ImageView) bindings[3];
        // The included binding's slot can be null, so the link back to this binding is set only
        // when it exists.
        if (this.mDownloadView != null) {
            this.mDownloadView.B = this;
        }
        // Clearing the tags removes the markers that located these views during mapping.
        this.mContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        rootLayout.setTag(null);
        // Tagging the root lets this binding be retrieved later from its view.
        root.setTag(R.id.dataBinding, this);
        // The id 1 comes back in onItemClick, which ignores it because this layout has a single
        // click target.
        this.clickListener = new PositionClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public final boolean B(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the included download view; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeDownloadView((SingleTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDownloadView(SingleTextBinding pDownloadView, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {

            synchronized (this) {
                dirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void setBook(@Nullable BookWithDownload pBook) {
        this.mBook = pBook;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 2 is reported to listeners, then requestRebind schedules one executeBindings
        // pass that also covers other setters called before it runs.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setSelected(boolean pSelected) {
        this.mSelected = pSelected;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final void setHandler(@Nullable BookmarkListener pHandler) {
        this.mHandler = pHandler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void onItemClick(int pId) {
        // localize variables for thread safety
        BookmarkListener handler = mHandler;

        if (handler != null)
            handler.onBookmarkClick();
    }

    @Override
    public final void executeBindings() {
        // Reading and clearing the flags in one locked step means a setter that runs during this
        // pass marks fresh bits for the next pass, and those bits are not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BookWithDownload book = mBook;

        // Mask 0x12 is the book bit plus the full-refresh bit.
        long dirtyFlagsAndbook = dirtyFlags & 0x12L;
        BookSetting bookSetting = null;
        boolean bookSettingShouldInvertColors = false;
        int bookSettingShouldInvertColorsAndroidColorBlack000AndroidColorWhite = 0;
        if (dirtyFlagsAndbook != 0) {

                if (book != null) {
                    bookSetting = book.getSetting();
                }
                if (bookSetting != null) {
                    bookSettingShouldInvertColors = bookSetting.shouldInvertColors();
                }
                if ((dirtyFlagsAndbook) != 0) {
                    if (bookSettingShouldInvertColors) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // For example, a book whose setting inverts colours gives black_000, while a null
                // book, a null setting or no inversion gives white.
                bookSettingShouldInvertColorsAndroidColorBlack000AndroidColorWhite = bookSettingShouldInvertColors ? ViewDataBinding.getColorFromResource(rootLayout, R.color.black_000) : ViewDataBinding.getColorFromResource(rootLayout, R.color.white);
        }
        boolean selected = mSelected;

        // Mask 0x18 matches a setSelected call (0x8) or a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            com.google.android.gms.internal.measurement.v3_2.m(this.mDownloadView.label, selected);
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.rootLayout.setBackground(new ColorDrawable(bookSettingShouldInvertColorsAndroidColorBlack000AndroidColorWhite));
        }
        this.mDownloadView.r();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because that binding is rebound as
        // part of this one.
        if (mDownloadView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so its own views refresh on the same pass.
        mDownloadView.invalidateAll();
        requestRebind();
    }
}
