/*
 * A Groupie item for the background preview that shows one cover. The private constructor allows
 * only two ways in: a drawable resource, or a book with its two image addresses. bind chooses by
 * imageRes: a resource is set directly, otherwise Glide loads an address into the view, tied to
 * the view's lifecycle.
 */
package bookshelf

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/**
 * One cover on the background preview's shelf: a bundled sample cover ([imageRes]) or a user's book, whose cover is
 * loaded from its thumbnail address, else its Amazon image address.
 */
class BookShelfItem private constructor(
    @DrawableRes private val imageRes: Int?,
    val thumbImageUrl: String?,
    val amazonImageUrl: String?,
    val book: BookWithDownload?
) : BindableItem<ViewBinding>() {

    constructor(@DrawableRes imageRes: Int) : this(imageRes, null, null, null)

    constructor(thumbImageUrl: String?, amazonImageUrl: String?, book: BookWithDownload) :
        this(null, thumbImageUrl, amazonImageUrl, book)

    override fun getLayout() = R.layout.item_preview_book

    /**
     * bind casts the root to ImageView, so the layout's root must be the ImageView itself; this
     * binding only wraps it.
     */
    override fun initializeViewBinding(view: View) = ViewBinding { view }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val cover = viewBinding.root as ImageView
        if (imageRes != null) {
            cover.setImageResource(imageRes)
        } else {
            // An empty thumbnail address counts the same as null, so the other address is used in
            // both cases.
            Glide.with(cover).load(if (thumbImageUrl.isNullOrEmpty()) amazonImageUrl else thumbImageUrl).into(cover)
        }
    }
}
