/*
 * Checks under Robolectric with native graphics that book covers are drawn with the right image.
 * The screen tests log in, build the main screen and compare each cover's centre pixel with the
 * colour of the server's PNG for that book, polling with waitUntil because covers load
 * asynchronously through Glide. The loader tests call BookCoverLoader.bindCover on bare, laid-out
 * ImageViews with hand-built books to check the defaults, the navy cover and the fallback from a
 * failing front image. Glide is torn down after every test so that images cached by one test never
 * satisfy another test's wait.
 */
package jp.co.talvaza.activity.mybooks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.cover.BookCoverLoader
import app.mybooks.MyBooksFragment2
import book.list.MyBooksRowItem
import brirolia.BookShelfListGridBookItem
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieViewHolder
import jp.co.talvaza.activity.ui.book_shelves.BookShelfListGridView
import com.bumptech.glide.Glide
import java.io.File
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.book.entity.BookCover
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.mainscreen.mainScreenController
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.shelves.logInAndSync
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.my_books.BookShelfRecyclerView
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.BookFiles

/** Book covers in My books and the book shelves, and BookCoverLoader's choice of image and its fallbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookCoverTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Resets Glide's process-wide instance and caches after each test; paths and colours repeat
     * across tests.
     */
    @After
    fun forgetLoadedImages() = Glide.tearDown()

    /**
     * Walks the tree depth-first and lists the view itself first if it is a [type], then each
     * child's matches in child order. A view that is not a ViewGroup adds only itself, or nothing.
     * For example, a FrameLayout holding a TextView and an ImageView, searched for ImageView,
     * gives just that ImageView.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it), type) } } ?: emptyList())

    /**
     * Reads one pixel, (30, 42) for a 60×84 bitmap, which is enough because every compared image
     * is a single colour.
     */
    private fun BitmapDrawable.centre() = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)

    @Test
    fun myBooksCellsShowTheirCoversFromTheServer() {
        // Logs in and syncs before the activity is built, so the list has books to show.
        logInAndSync(EMAIL, PASSWORD)
        val controller = mainScreenController(app)
        try {
            val main = controller.get()
            // The My books list sits two fragment levels below the nav host, inside the primary
            // navigation fragment's children.
            val host = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
            // Searched again on every call, because the fragment and its views may only appear
            // while waitUntil is polling. Gives null until a MyBooksFragment2 with a
            // BookShelfRecyclerView is shown.
            fun list() = host.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.filterIsInstance<MyBooksFragment2>()?.firstOrNull()?.view?.let { all(it, BookShelfRecyclerView::class.java).firstOrNull() }
            // Each shown book's title and the colour of the server's cover image for it.
            fun expected(): Map<String, Int> {
                // Gives an empty map until the list and its adapter exist.
                val adapter = list()?.groupAdapter ?: return emptyMap()
                // Only MyBooksRowItem rows carry books, and blank books have no server image.
                // Entries are keyed by the title the cell shows, so two books with the same title
                // keep only the last one's colour.
                return (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<MyBooksRowItem>()
                    .flatMap { row -> row.items.filter { !it.model.isBlankBook } }
                    .associate { item -> BookCoverUiModel(item.model.book).bookTitle to serverColour(item.model.book) }
            }
            // Cells with empty author text are left out, so only cells that show a title are
            // compared.
            fun cells() = list()?.let { all(it, View::class.java) }.orEmpty().filter { it.id == R.id.book_item_content }
                .filter { it.requireViewById<TextView>(R.id.book_item_author_text).text.isNotEmpty() }
            // Gives null while the cover is not a bitmap, which keeps the wait going.
            fun View.shows() = (requireViewById<ImageView>(R.id.book_item_cover_image).drawable as? BitmapDrawable)?.centre()
            fun View.title() = requireViewById<TextView>(R.id.book_item_author_text).text.toString()
            // Passes only when there is at least one cell and every titled cell's centre equals
            // the server colour for its title. Cells and expectations are recomputed on each poll.
            waitUntil("the books' covers") { cells().isNotEmpty() && cells().all { it.shows() == expected()[it.title()] } }
        } finally {
            // Runs even when the wait fails, so the activity never outlives the test.
            controller.pause().stop().destroy()
        }
    }

    /** The colour of the server's cover image for [book]. */
    private fun serverColour(book: BookWithDownload): Int {
        // Takes the number from the last path segment of the thumb address, so ".../12.png" gives
        // 12, and fetches the bytes BookFiles holds for it. Throws if the address is null or the
        // name is not a number.
        val png = BookFiles.png(book.thumbImageUrl!!.substringAfterLast('/').removeSuffix(".png").toInt())
        // Pixel (0, 0) matches the centre pixel of the shown cover only for a single-colour image.
        return BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(0, 0)
    }

    @Test
    fun theBookShelvesBlocksShowTheirBooksCovers() {
        logInAndSync(EMAIL, PASSWORD)
        val controller = mainScreenController(app)
        try {
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Executing the pending transactions makes the shelves screen the primary navigation
            // fragment before requireView is called.
            host.navController.navigate(R.id.bookShelvesFragment)
            host.childFragmentManager.executePendingTransactions()
            val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            // Each cover shown in a shelf block, with the book it stands for.
            fun covers() = all(screen, BookShelfListGridView::class.java).map { it.requireViewById<RecyclerView>(R.id.shelfList) }
                .flatMap { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as GroupieViewHolder } }
                .map { (it.item as BookShelfListGridBookItem).uiModel to it.itemView as ImageView }
            // The blank book of an empty shelf stays blank.
            waitUntil("the shelves' covers") {
                // Waits for more than three bound covers. Blank books must be fully transparent,
                // and every other cover must match its server colour.
                covers().size > 3 && covers().all { (book, view) -> if (book.isBlankBook) view.alpha == 0f else view.shows() == serverColour(book.book) }
            }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /**
     * Only the image addresses and cover type vary between books; the book id 7 matches the
     * BookCover's "7".
     */
    private fun book(thumb: String? = null, amazon: String? = null, cover: BookCover.Type = BookCover.Type.FRONT) =
        BookWithDownload(
            Book(bookId = 7, userId = 1, apiFilename = "a book.pdf", optimizeType = "", ocrFlg = 0, orderId = 1,
                amazonImageUrl = amazon, thumbImageUrl = thumb, downloadUrl = "", regDate = null),
            null, _cover = BookCover("7", cover, null, null))

    /** Binds [model] into a laid-out image view and gives the view once [done] holds for it. */
    private fun bound(model: BookCoverUiModel, done: (ImageView) -> Boolean = { it.shows() != null && it.shows() != PLACEHOLDER }): ImageView {
        // Layout gives the loader a 60×84 target, and the default covers' heights below follow
        // from these bounds.
        val view = ImageView(app).apply { layout(0, 0, 60, 84) }
        // The default [done] waits for any bitmap other than the placeholder.
        BookCoverLoader.bindCover(view, model)
        waitUntil("the cover") { done(view) }
        return view
    }

    /**
     * Throws ClassCastException if the view holds no BitmapDrawable.
     */
    private fun shown(view: ImageView) = view.drawable as BitmapDrawable

    private fun ImageView.shows() = (drawable as? BitmapDrawable)?.centre()

    /**
     * Writes a 1×1 PNG of [colour] into the files directory and returns its path, for use as an
     * image address. PNG is lossless, so the quality argument has no effect.
     */
    private fun png(name: String, colour: Int): String {
        val file = File(app.filesDir, name)
        file.outputStream().use { Bitmap.createBitmap(intArrayOf(colour), 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    @Test
    fun aBookWithoutCoverAddressesShowsTheDefaultForItsPlaceAndNavyBooksTheNavyCover() {
        // On a shelf with a title: the tall default; elsewhere the square one.
        val onShelf = shown(bound(BookCoverUiModel(book(), isBookShelf = true)))
        // The tall default matches the view height (84); the square one below matches its width
        // (60).
        assertEquals(NO_IMAGE, onShelf.centre())
        assertEquals(84, onShelf.bitmap.height)
        assertEquals(60, shown(bound(BookCoverUiModel(book()))).bitmap.height)
        assertEquals(Color.rgb(0x1F, 0x2A, 0x56), shown(bound(BookCoverUiModel(book(cover = BookCover.Type.NAVY_BLUE)))).centre())
        // A page cover of a book not downloaded leaves the view as it is.
        val page = ImageView(app).apply { layout(0, 0, 60, 84) }
        // THUMBNAIL with no download.
        BookCoverLoader.bindCover(page, BookCoverUiModel(book(cover = BookCover.Type.THUMBNAIL)))
        // The condition is already true, so this returns as soon as waitUntil first checks it.
        waitUntil("the main thread idle") { true }
        assertNull(page.drawable)
    }

    @Test
    fun aFailingFrontImageFallsBackToTheSecondAddressThenToTheDefault() {
        // A path with no file, so loading the front image fails.
        val missing = File(app.filesDir, "missing.png").path
        val second = book(thumb = missing, amazon = png("second.png", Color.RED))
        // Waits for RED itself, since the default done would also accept NO_IMAGE.
        assertEquals(Color.RED, shown(bound(BookCoverUiModel(second, isBookShelf = true)) { it.shows() == Color.RED }).centre())
        // The main image failed but the second address succeeded, so only isNoCoverMain is set.
        assertTrue(second.isNoCoverMain)
        assertFalse(second.isNoCover)

        val none = book(thumb = missing, amazon = File(app.filesDir, "missing too.png").path)
        // With both addresses failing, this waits until the book is flagged isNoCover and the view
        // shows the default art.
        bound(BookCoverUiModel(none, isBookShelf = true)) { none.isNoCover && it.shows() == NO_IMAGE }
        assertTrue(none.isNoCoverMain)
    }

    private companion object {
        /** The colours of the placeholder and default cover art. */
        val PLACEHOLDER = Color.rgb(0xE0, 0xE0, 0xE0)
        /**
         * Compared with centre pixels: PLACEHOLDER in bound's default wait, NO_IMAGE as the
         * default cover.
         */
        val NO_IMAGE = Color.rgb(0x9E, 0x9E, 0x9E)
    }
}
