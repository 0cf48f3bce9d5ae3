/*
 * Builds the reading-settings view model and the reader view model from the app's generated
 * component, keyed by class name in hiltViewModelMap. Both run on the book downloaded in @Before.
 * The tests change settings through the settings model and then check the reader's thumbnailState
 * or the saved BookSetting. This shows that direction, black mode and brightness are stored per
 * book and read back. Every LiveData read is given an observeForever observer first, so that it is
 * active and gets values.
 */
package jp.co.talvaza.activity.pdf_reader

import androidx.lifecycle.SavedStateHandle
import app.di.AppComponent
import app.di.ViewModelComponent2
import jp.co.talvaza.activity.data.book.entity.BookSetting.CoverOrientation
import jp.co.talvaza.activity.data.book.entity.BookSetting.MonochromeMode
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderViewModel
import jp.co.talvaza.activity.ui.pdf_setting.PDFToolItem
import jp.co.talvaza.activity.ui.pdf_setting.ReadingModeSetting.CoverOrientationOption
import jp.co.talvaza.activity.ui.pdf_setting.ReadingModeSetting.MonochromeOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zensatec.ZensaTecViewModel

/** The reading settings (ZensaTec) view model, built by the app's DI, on a downloaded book. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReaderServerApplication::class)
class ZensaTecViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as ReaderServerApplication
    private val component = app.generatedComponent() as AppComponent
    /**
     * Each test class instance builds its own view model map with an empty SavedStateHandle.
     */
    private val viewModels = ViewModelComponent2(component, null).savedStateHandle(SavedStateHandle()).build().hiltViewModelMap

    @Before
    fun download() = app.logInAndDownload(component)

    @After
    fun close() = app.server.shutdown()

    private fun settings(): ZensaTecViewModel {
        // The map values create the view model; setBookId then selects the book. The method waits
        // until the book has loaded from the database.
        val vm = viewModels["jp.co.talvaza.activity.ui.pdf_setting.ZensaTecViewModelImpl"]!!.get() as ZensaTecViewModel
        vm.book.observeForever { }
        vm.setBookId(BOOK)
        awaitUntil { vm.book.value != null }
        return vm
    }

    private fun reader(): PDFReaderViewModel {
        val vm = viewModels["pdfreader.PDFReaderViewModelImpl"]!!.get() as PDFReaderViewModel
        vm.thumbnailState.observeForever { }
        vm.setBookId(BOOK)
        return vm
    }

    @Test
    fun directionAndBlackModeAreSavedForTheBookAndTheReaderReadsThem() {
        val vm = settings()
        val leftHanded = vm.observeSelected(CoverOrientationOption.LeftHandedOption).apply { observeForever { } }
        val black = vm.observeSelected(MonochromeOption.BlackModeOption).apply { observeForever { } }
        // A freshly downloaded book starts with neither left-handed direction nor black mode.
        awaitUntil { leftHanded.value == false && black.value == false }

        vm.onSelected(CoverOrientationOption.LeftHandedOption)
        awaitUntil { leftHanded.value == true }
        vm.onSelected(MonochromeOption.BlackModeOption)
        awaitUntil { black.value == true }

        val reader = reader()
        awaitUntil { reader.thumbnailState.value?.monochromeMode == MonochromeMode.BLACK }
        // Choosing the left-handed option is read back by the reader as LEFT_TO_RIGHT, and black
        // mode as inverted colours.
        assertEquals(CoverOrientation.LEFT_TO_RIGHT, reader.thumbnailState.value!!.coverOrientation)
        assertEquals(true, reader.thumbnailState.value!!.shouldInvertColors())
    }

    @Test
    fun brightnessFollowsTheDragAndIsSavedOnRelease() {
        val vm = settings()
        vm.focusedPage().observeForever { }
        // The value passed is on a 0..100 scale: 40 shows as 0.4. false marks it as a drag that is
        // not yet released.
        vm.onValueChanged(40f, false)
        awaitUntil { vm.focusedPage().value == 0.4f }
        // Dragging only shows the brightness.
        assertEquals(100, vm.book.value!!.getSetting().brightness)

        vm.onValueChanged(35.6f, true)
        // The released value 35.6 is saved as 35, with the fraction dropped.
        awaitUntil { vm.book.value!!.getSetting().brightness == 35 }
        val reader = reader()
        awaitUntil { reader.thumbnailState.value?.brightness == 35 }
    }

    @Test
    fun toolsOpenTheirScreensAndBlankCutShowsOnWhenTheBookHasMargins() {
        val vm = settings()
        val blankCut = vm.observeChecked(PDFToolItem.BlankCutToolItem).apply { observeForever { } }
        awaitUntil { blankCut.value == false }
        // The page-list item starts unchecked, and no reading-mode event has been sent yet.
        assertFalse(vm.observeChecked(PDFToolItem.PageListToolItem).value!!)
        assertNull(vm.readingMode().value)

        vm.onChecked(PDFToolItem.PageListToolItem)
        // Each tool posts a one-shot event with Unit content on its LiveData: page list on
        // readingMode, blank cut on coverOrientation, memo on loading.
        assertEquals(Unit, vm.readingMode().value!!.content)
        vm.onChecked(PDFToolItem.BlankCutToolItem)
        assertEquals(Unit, vm.coverOrientation().value!!.content)
        vm.onChecked(PDFToolItem.MemoToolItem)
        assertEquals(Unit, vm.loading().value!!.content)

        kotlinx.coroutines.runBlocking {
            // Giving the book a left margin rate of 0.1 is enough for the blank-cut item to show
            // as checked.
            component.createBooksRepository().updateBookSetting(vm.book.value!!.getSetting().copy(marginLRate = 0.1f))
        }
        awaitUntil { blankCut.value == true }
    }
}
