/*
 * The row is drawn by data binding: bind sets the binding's position, book, thumbnail listener
 * (the slider view model) and item listener, and the layout's expressions do the rest.
 */
package thumbnail

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.databinding.PdfThumbnailBinding
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.ui.pdf_reader.PDFThumbnailSliderView
import thumbnails.ThumbnailItem

/**
 * One page of the reader's thumbnail strip: the page's thumbnail and number, observed against the
 * reader's current page; a tap tells the listener the page.
 */
class PDFThumbnailItem(
    private val index: Int,
    private val book: BookWithDownload,
    private val viewModel: PDFThumbnailSliderView.SliderViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: Listener,
) : BindableItem<PdfThumbnailBinding>() {

    /**
     * Told the page whose thumbnail was tapped.
     */
    interface Listener : ThumbnailItem.ItemListener

    override fun getLayout(): Int = R.layout.item_pdf_thumbnail

    override fun bind(viewBinding: PdfThumbnailBinding, position: Int) {
        viewBinding.setPosition(index)
        viewBinding.setBookDownload(book)
        viewBinding.setThumbnailListener(viewModel)
        viewBinding.setItemListener(listener)
        // Without a lifecycle owner, LiveData used in the layout's expressions would not update
        // the row.
        viewBinding.lifecycleOwner = lifecycleOwner
        // Applies the bindings now, so a recycled row does not show the previous page for a frame.
        viewBinding.executePendingBindings()
    }

    /**
     * DataBindingUtil.bind returns null for a view not inflated from a data binding layout, and
     * the !! then throws.
     */
    override fun initializeViewBinding(view: View): PdfThumbnailBinding = DataBindingUtil.bind(view)!!
}
