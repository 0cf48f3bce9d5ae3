package cover

import android.widget.ImageView
import app.pdf2.PDFPage
import com.bumptech.glide.Glide
import java.io.File
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookCover
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel

/**
 * Binds a book's cover into an image view, as the book's cover setting says: the front image from
 * the server, a page of the downloaded PDF, a picture from the gallery, or the navy cover. Used by
 * the search result rows and the body-search detail's header.
 */
object CoverBindingAdapter {
    @JvmStatic
    fun bindCover(view: ImageView, model: BookCoverUiModel?) {
        val book = model?.book ?: return
        val cover = book.getCover()
        when (cover.type) {
            BookCover.Type.FRONT -> Glide.with(view).load(book.thumbImage()).into(view)
            BookCover.Type.NAVY_BLUE -> view.setImageResource(R.drawable.tools3_cover_navy)
            BookCover.Type.GALLERY -> Glide.with(view).load(cover.galleryPath?.let { File(it) }).into(view)
            BookCover.Type.THUMBNAIL -> {
                // Without a downloaded file or a page there is nothing to draw.
                val path = book.downloadedFilePath ?: return
                val page = cover.page ?: return
                Glide.with(view).asBitmap().load(PDFPage(page, path, book.getSetting().shouldInvertColors())).into(view)
            }
        }
    }
}
