/*
 * Groupie row for one book, bound through view binding. bind stores the binding, tints the cover
 * while a download is pending or running, records the root margins in the model and sizes the
 * author text from the screen width. updateCoverWidth does nothing until bind has stored a
 * binding; after that it copies the measured cover width into the model and applies the model's
 * margin to the description block. Equality and hashing use the model and listener only.
 */
package book.list

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.BookItemBinding
import book.list.GlobalLayoutCallback as BookItemLayoutListener
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel

/**
 * The Groupie id is the book id's hash widened to Long, so two books whose ids hash alike share an
 * id.
 */
data class BookItem(val model: BookUiModel, val bookItemListener: BookItemListener) :
    BindableItem<BookItemBinding>(model.book.id.hashCode().toLong()) {
    /**
     * Kept from the latest bind so updateCoverWidth can reach the views; null until the first
     * bind.
     */
    private var binding: BookItemBinding? = null

    override fun getLayout(): Int = R.layout.item_books

    override fun initializeViewBinding(view: View): BookItemBinding {
        // A new global-layout listener, built from the view and this item, is attached each time a
        // binding is created.
        view.viewTreeObserver.addOnGlobalLayoutListener(BookItemLayoutListener(view, this))

        return BookItemBinding.bind(view)
    }

    fun updateCoverWidth() {
        binding?.let { binding ->
            val coverWidth = binding.coverImage.width
            model.imageWidth = coverWidth
            with(binding.bookDescribeContainer) {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = model.margin
                }
            }
        }
    }

    override fun bind(viewBinding: BookItemBinding, position: Int) {
        binding = viewBinding
        val item = model
        with(viewBinding) {
            book = item
            bookCover = BookCoverUiModel(item.book, item.isBlankBook, true)
            // Pending and running downloads both get a grey multiply tint; every other state
            // clears the filter, since a recycled view may still carry the previous item's tint.
            if (item.isDownloadPending() || item.isDownloading()) {
                viewBinding.coverImage.setColorFilter(
                    Color.rgb(140, 140, 140),
                    PorterDuff.Mode.MULTIPLY
                )
            } else {
                viewBinding.coverImage.colorFilter = null
            }
            // Sum of the root's left and right margins, counting 0 when its params carry no
            // margins.
            item.paddingWidth = (
                ((content.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) +
                    ((content.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            )
            val displayMetrics: DisplayMetrics = content.resources.displayMetrics
            val deviceWidth = displayMetrics.widthPixels
            // Integer division comes first: a 1080 px wide phone gets 1080/28 = 38 px text, and on
            // a tablet 1260 px gives 1260/42 = 30 px.
            var textSize = (deviceWidth / 28).toFloat()
            var lineSpacing = 2.75f
            if (util.isTablet) {
                textSize = (deviceWidth / 42).toFloat()
                lineSpacing = 2f
            } else {
                (content.layoutParams as GridLayoutManager.LayoutParams).apply {
                    // Only densities 240 to 320 inclusive set the 10 px bottom margin; other
                    // densities leave the params' bottom margin as it was.
                    if (displayMetrics.densityDpi >= 240 && displayMetrics.densityDpi <= 320) {
                        bottomMargin = 10
                    }
                }
            }
            with(viewBinding.authorText) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                // Extra spacing is 5 × lineSpacing px: 13.75 on phones, 10 on tablets.
                setLineSpacing(5 * lineSpacing, 1f)
                layoutParams = FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    (lineSpacing * 16).toInt().let {
                        setMargins(it, it, it, it)
                    }
                }
            }
            uiState = bookItemListener
            // Applies the bound values now instead of on the next frame.
            executePendingBindings()
        }
    }

    /**
     * The binding field takes no part, so a bound item equals an unbound one with the same model
     * and listener.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookItem) return false

        if (model != other.model) return false
        if (bookItemListener != other.bookItemListener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + bookItemListener.hashCode()
        return result
    }

    interface BookItemListener {
        fun onBookClick(book: BookWithDownload): Boolean
        fun onBookLongClick(book: BookWithDownload): Boolean
        fun onDownloadRequested(book: BookWithDownload)
    }
}
