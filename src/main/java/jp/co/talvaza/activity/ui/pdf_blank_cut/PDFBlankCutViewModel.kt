/*
 * Declares the state and events that the blank cut fragment observes, and maps the binding's
 * generic button callbacks onto this screen's actions.
 */
package jp.co.talvaza.activity.ui.pdf_blank_cut

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pdf.key.PdfPageKey
import app.pdf2.Event
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/** The blank cut screen's view model: the page and setting to show, the crop commands and the save. */
interface PDFBlankCutViewModel : PdfBlankCutListener {
    /** Commands for the crop view. */
    enum class Command { AUTO, AUTO_DISABLE, SCALE_UP, SCALE_DOWN, RESET }

    /** State of the auto-crop button. */
    enum class ButtonState { ENABLE, DISABLE }

    /**
     * Read by the binding through getAutoCropState.
     */
    val autoBlankCutLiveData: LiveData<Boolean>
    /**
     * These streams wrap their values in Event, whose handled flag the fragment sets so that each
     * event acts once.
     */
    val commandEventsLiveData: MutableLiveData<Event<Command>>
    val marginValueLiveData: MutableLiveData<Event<Pair<PdfPageKey, BookSetting>>>
    val completionEvents: MutableLiveData<Event<Unit>>
    val buttonStateEvents: MutableLiveData<Event<ButtonState>>

    fun setBook(book: BookWithDownload, page: Int)
    fun scaleUp()
    fun scaleDown()
    /**
     * Called on every change of the crop frame; PDFBlankCutFragment passes the crop view's zoom as
     * marginIndex.
     */
    fun updateSettings(
        autoBlankCut: Boolean, marginLRate: Float, marginRRate: Float, marginTRate: Float, marginBRate: Float, marginIndex: Int
    )
    fun reset()
    fun toggleAutoBlankCut()

    // The screen's buttons (PdfBlankCutBindingImpl): the one showing the auto-crop icon (the
    // binding's "back" button, which calls onCancelClick) turns auto crop on and off; the other
    // three scale the crop frame up and down and reset it. Cancel and done are on the toolbar.
    override fun getAutoCropState(): LiveData<Boolean> = autoBlankCutLiveData
    /**
     * These bodies live in the interface, so an implementation supplies only the five actions and
     * inherits this button mapping.
     */
    override fun onCancelClick() = toggleAutoBlankCut()
    override fun onAutoCropClick() = scaleUp()
    override fun onCropClick() = scaleDown()
    override fun onNextClick() = reset()
}
