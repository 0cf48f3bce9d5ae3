/*
 * Keeps one thumbnail of the PDF page slider in step with its page and the slider, splitting the
 * work by two dirty bits: 0x1 for the activated state, which follows the slider's current-page
 * LiveData, and 0x2 for the page number and the Glide image. Setters mark bits and request a
 * rebind; executeBindings takes and clears the flags under the lock and applies only the marked
 * parts. The click listener is set once in the constructor and reads position and itemListener at
 * tap time.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;

import app.pdf2.PDFPage;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.pdf_reader.PDFThumbnailSliderView;
import thumbnails.ThumbnailItem;

/**
 * Binding of item_pdf_thumbnail (what the data-binding compiler generates): the page's thumbnail
 * rendered through Glide's PDFPage model, its 1-based number, a tap that tells the item listener
 * the page, and the item marked activated while it is the reader's current page.
 */
public class PdfThumbnailBindingImpl extends PdfThumbnailBinding {

    /**
     * Starts with every bit set, so both parts are pending before the first bind.
     */
    private long mDirtyFlags = -1;

    public PdfThumbnailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three mapped views: the container at 0, the thumbnail image at 1, the page number at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PdfThumbnailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        container.setTag(null);
        thumbnail.setTag(null);
        pageNumber.setTag(null);
        setRootTag(root);
        container.setOnClickListener(v -> {
            ThumbnailItem.ItemListener listener = itemListener;
            if (listener != null) {
                // The fields are read at tap time; a tap before an item listener is set is
                // ignored.
                listener.onPDFPageClicked(position);
            }
        });
        invalidateAll();
    }

    @Override
    public void setBookDownload(BookWithDownload bookWithDownload) {
        this.bookDownload = bookWithDownload;
        // A book change needs only the number and image part.
        markDirty(2);
    }

    @Override
    public void setItemListener(ThumbnailItem.ItemListener itemListener) {
        // Sets no flag: the listener is read only when the item is tapped.
        this.itemListener = itemListener;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        // 3 is both bits, since activation compares the current page with position and the number
        // and image derive from it.
        markDirty(3);
    }

    @Override
    public void setThumbnailListener(PDFThumbnailSliderView.SliderViewModel sliderViewModel) {
        this.thumbnailListener = sliderViewModel;
        // Bit 0x1, so the new slider model's LiveData is registered on the next bind.
        markDirty(1);
    }

    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the current-page LiveData, is ever registered; its change needs only
        // the activation part.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            LiveData<Integer> currentPage = thumbnailListener == null ? null : thumbnailListener.getLifecycleOwner();
            // Registering null when there is no slider model drops the observer of an earlier one.
            updateLiveDataRegistration(0, currentPage);
            Integer page = currentPage == null ? null : currentPage.getValue();
            // page == position unboxes page, which the null check before it allows. Example:
            // current page 4 with position 4 activates the item; position 5 does not.
            container.setActivated(page != null && page == position);
        }
        if ((dirtyFlags & 2) != 0) {
            // Position is 0-based, so item 0 shows "1".
            pageNumber.setText(String.valueOf(position + 1));
            BookWithDownload book = bookDownload;
            // Without a downloaded file path the earlier image stays; the number is still updated.
            if (book != null && book.getDownloadedFilePath() != null) {
                // The page index, file path and the setting's invert flag all go into the PDFPage
                // model, and the image is requested again on every 0x2 pass, for example after
                // setPosition.
                Glide.with(thumbnail).asBitmap()
                        .load(new PDFPage(position, book.getDownloadedFilePath(), book.getSetting().shouldInvertColors()))
                        .into(thumbnail);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // 3 marks both parts, the whole binding.
        markDirty(3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set only through the typed setters.
        return false;
    }
}
