/*
 * Downloads a text book from the stub server and shows TextReaderFragment in the login screen's
 * nav host, under a two-destination graph. The test drives the screen through its view model and
 * data bindings. It checks the vertical layout, reading aloud from the start with line highlights,
 * and that each toolbar and footer button holds its label. It also checks the play/pause toggle
 * and that closing returns to the start destination. LiveData observers record every highlight
 * range, and Robolectric's TextToSpeech shadow records every spoken line.
 */
package jp.co.talvaza.activity.text_reader

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ReadingFooterBinding
import app.databinding.TextReaderBindingBase
import app.databinding.TextReaderFooterBinding
import app.databinding.TextReaderToolbarBinding
import androidx.databinding.DataBindingUtil
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.login.LoginActivity
import jp.co.talvaza.activity.ui.text_reader.TextReaderFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech

/** The text reader screen hosted in the app's nav host, on a downloaded .txt book; its buttons' words. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReaderServerApplication::class)
class TextReaderFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as ReaderServerApplication

    /**
     * Shuts the stub server down after each test, so the next test starts its own.
     */
    @After
    fun close() = app.server.shutdown()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsTheTextReadsAloudWithTheHighlightStopsAndGoesBack() {
        app.logInAndDownload("book_id_1003")
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // A graph of a blank start screen and the reader (the main graph is another developer's).
        val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(FragmentNavigator.Destination(fragments).apply { id = R.id.loginFragment; className = Fragment::class.java.name })
            addDestination(FragmentNavigator.Destination(fragments).apply { id = R.id.textReaderFragment; className = TextReaderFragment::class.java.name })
            startDestination = R.id.loginFragment
        }
        // The book argument is the stored record read back after the download, so the reader
        // receives the downloaded file's details.
        nav.navigate(R.id.textReaderFragment, bundleOf("book" to app.book("book_id_1003")))
        // Navigation commits the fragment asynchronously, so the test waits until the nav host's
        // child is the reader.
        waitFor { screen.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() is TextReaderFragment }
        val root = (screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.first().requireView()
        // The !! fails if the view was not inflated through data binding.
        val binding = DataBindingUtil.getBinding<TextReaderBindingBase>(root)!!
        // The text arrives after the view is shown, so the test waits until its first line is
        // displayed.
        waitFor { binding.contentText.text.startsWith("Spring: the tomatoes went in today.") }
        // The text fills the screen from the toolbar's bottom to the footer's top, the footer at the window's bottom.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // Each pair compares two edges: the toolbar's bottom with the scroll view's top, the
        // scroll view's bottom with the footer's top, and the window's height with the footer's
        // bottom.
        assertEquals(listOf(top(binding.toolbar) + binding.toolbar.height, top(binding.scrollView) + binding.scrollView.height, screen.window.decorView.height),
            listOf(top(binding.scrollView), top(binding.initialFooter), top(binding.initialFooter) + binding.initialFooter.height))
        assertTrue(binding.scrollView.height > 0 && binding.contentText.height > 0)

        // "From the start" on the initial footer reads line by line, highlighting each line read.
        val vm = binding.viewModel!!
        val ranges = mutableListOf<Pair<Int, Int>>()
        // observeForever needs no lifecycle, so every range set during the test is kept in order.
        vm.getHighlightRange().observeForever { ranges += it.start to it.end }
        val initial = DataBindingUtil.getBinding<TextReaderFooterBinding>(binding.initialFooter.getChildAt(0))!!
        initial.previousButton.performClick()
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The wait needs at least one spoken line as well, so a false value from before reading
        // started cannot end it.
        waitFor { vm.getIsReading().value == false && shadowOf(tts).spokenTextList.isNotEmpty() }
        // Every line is read, the server's text file ending with a newline as text files do; then the highlight goes back to the start.
        assertEquals(listOf("Spring: the tomatoes went in today.", "", "Summer: the garden gate needs paint."), shadowOf(tts).spokenTextList)
        // Worked example: the text is a 35-character line, a newline, an empty line, a newline and
        // a 36-character line. The three lines therefore cover 0..35, 36..36 and 37..73, each
        // range ending just before its newline.
        assertTrue(ranges.containsAll(listOf(0 to 35, 36 to 36, 37 to 73)))
        assertEquals(0 to 0, ranges.last())
        assertEquals(View.VISIBLE, binding.readingFooter.visibility)

        val toggle = DataBindingUtil.getBinding<ReadingFooterBinding>(binding.readingFooter.getChildAt(0))!!.toggleReadingButton
        // Each icon button lies inside the window, its word inside it.
        fun View.box() = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }
        val bar = DataBindingUtil.getBinding<TextReaderToolbarBinding>(binding.toolbar.getChildAt(0))!!
        for ((button, text) in listOf(bar.closeButton to R.string.art_word_close, bar.fontButton to R.string.art_word_go_to_line,
                bar.settingsButton to R.string.pdf_setting_monochrome, toggle to R.string.art_word_play_pause)) {
            val parent = button.parent as ViewGroup
            // single fails unless exactly one sibling of the button shows the word.
            val word = (0 until parent.childCount).map { parent.getChildAt(it) }.single { (it as? TextView)?.text?.toString() == screen.getString(text) }
            // The word itself is the assertion message, so a failure names the button.
            assertTrue(screen.getString(text), Rect(0, 0, screen.window.decorView.width, screen.window.decorView.height).contains(button.box()) && button.box().contains(word.box()))
        }

        // Play/pause on the reading footer starts and stops reading; stopped, nothing more is spoken.
        toggle.performClick()
        assertEquals(true, vm.getIsReading().value)
        toggle.performClick()
        // Lets the work posted by the second click run before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, vm.getIsReading().value)
        assertEquals(3, shadowOf(tts).spokenTextList.size)

        // Close leaves the reader.
        DataBindingUtil.getBinding<TextReaderToolbarBinding>(binding.toolbar.getChildAt(0))!!.closeButton.performClick()
        // Waits for the pop back to the blank start destination.
        waitFor { nav.currentDestination?.id == R.id.loginFragment }
    }
}
