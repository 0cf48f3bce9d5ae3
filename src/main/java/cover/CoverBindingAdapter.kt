/*
 * Exposes the cover binding as a static method for Java and binding code. A null model returns
 * before touching the view, so the view keeps whatever image it already had.
 */
package cover

import android.widget.ImageView
import app.cover.BookCoverLoader
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel

/**
 * The cover binding under the name the search result rows and the body-search detail's header
 * call: hands on to BookCoverLoader.bindCover (front image with its fallbacks, a page of the
 * downloaded PDF, a gallery picture or the navy cover).
 */
object CoverBindingAdapter {
    @JvmStatic
    fun bindCover(view: ImageView, model: BookCoverUiModel?) {
        BookCoverLoader.bindCover(view, model ?: return)
    }
}
