/*
 * Checks the generated data bindings of two PDF toolbars and the cover picker layout. Each test
 * builds a real AppCompatActivity under Robolectric, so the views get a themed context and a
 * lifecycle. It then wires a listener or a LiveData, applies pending bindings at once and checks
 * the shown text or which handler a click reached. The last test checks that the app's binder
 * mapper throws when handed a view from a different layout than the one requested.
 */
package jp.co.talvaza.activity.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.databinding.PageListBinding
import app.databinding.PleaseSelectCoverBinding
import app.databinding.ToolbarBlankCutBinding
import jp.co.talvaza.activity.DataBinderMapperImpl
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.common.ObservableScrollView
import jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutToolbarView
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderToolbarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The plain Application hosts the resources.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {

    /**
     * Fake presenter: owns the margin LiveData the toolbar observes and records each button press
     * in the order it happens.
     */
    private class Toolbar : PDFBlankCutToolbarView.ToolbarCallbacks {
        override val marginIndexLiveData = MutableLiveData<Int>()
        val clicks = mutableListOf<String>()
        override fun onCancelClicked() { clicks += "cancel" }
        override fun onCompletionClicked() { clicks += "done" }
    }

    @Test
    fun blankCutToolbarShowsTheMarginAndReportsItsButtons() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = PDFBlankCutToolbarView(activity, null)
        val presenter = Toolbar()
        // The lifecycle owner must be set, or the binding would not observe marginIndexLiveData
        // and the text would not follow later values.
        view.setLifecycleOwner(activity)
        view.setListener(presenter)
        // The toolbar view inflates its layout as its first child; getBinding returns the binding
        // attached to that root and fails the non-null assertion if none is attached.
        val binding = DataBindingUtil.getBinding<ToolbarBlankCutBinding>(view.getChildAt(0))!!
        presenter.marginIndexLiveData.value = 3
        // Bindings otherwise wait for the next frame; executing them now makes the text assertion
        // independent of frame scheduling.
        binding.executePendingBindings()
        assertEquals("Margin 3", binding.scaleText.text.toString())
        // The observed LiveData reaches the text without another set of the presenter.
        presenter.marginIndexLiveData.value = 5
        binding.executePendingBindings()
        assertEquals("Margin 5", binding.scaleText.text.toString())
        // The right button maps to completion and the left to cancel, so the recorded order is
        // done, then cancel.
        binding.rightButton.performClick()
        binding.leftButton.performClick()
        assertEquals(listOf("done", "cancel"), presenter.clicks)
    }

    @Test
    fun coverPickerInflatesThroughTheAppMapper() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        // Inflated through DataBindingUtil with attachToParent set, so the result comes from the
        // app's generated mapper for this layout id.
        val binding = DataBindingUtil.inflate<PageListBinding>(LayoutInflater.from(activity), R.layout.view_pdf_select_cover, parent, true)
        assertTrue(binding is PleaseSelectCoverBinding)
        assertTrue(binding.scrollView is ObservableScrollView)
        // The scroll view is the layout's root, and findBinding from the inner recycler view walks
        // up to that root and finds the same binding object.
        assertSame(binding.root, binding.scrollView)
        assertSame(binding, DataBindingUtil.findBinding<PageListBinding>(binding.recyclerView))
    }

    @Test
    fun readerToolbarShowsTheTitleAndSendsEachButtonToItsHandler() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val view = PDFReaderToolbarView(activity, null)
        view.setListener(object : PDFReaderToolbarView.ToolbarListener {
            override fun navigateBack() { calls += "back" }
            override fun showPageJump() { calls += "jump" }
            override fun onBookmarkButtonClicked() { calls += "bookmark" }
            override fun onSearchButtonClicked() { calls += "search" }
            override fun onReaderButtonClicked() { calls += "reader" }
        })
        // The reader toolbar exposes the binding it inflated; setTitle plus executePendingBindings
        // writes the title into reader_title right away.
        val binding = view.binding
        binding.setTitle("Book A")
        binding.executePendingBindings()
        assertEquals("Book A", view.findViewById<TextView>(R.id.reader_title)!!.text.toString())
        // Button to handler, in click order: search to search, menu to page jump, bookmark to
        // bookmark, share to reader, back to navigate back.
        listOf(binding.searchButton, binding.menuButton, binding.bookmarkButton, binding.shareButton, binding.backButton).forEach { it.performClick() }
        assertEquals(listOf("search", "jump", "bookmark", "reader", "back"), calls)
    }

    @Test(expected = IllegalArgumentException::class)
    fun mapperRejectsAViewOfAnotherLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A view inflated without a parent from a different layout; asking the mapper for
        // view_pdf_select_cover's binder with it must throw IllegalArgumentException.
        val other = LayoutInflater.from(activity).inflate(R.layout.view_pdf_page_list_cover_label, null) as TextView
        DataBinderMapperImpl().getDataBinder(null, other, R.layout.view_pdf_select_cover)
    }
}
