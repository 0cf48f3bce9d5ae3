/*
 * Extends the row interfaces and answers each of their methods with a default that calls one of
 * the view model's own abstract members. An implementation therefore writes only those members,
 * and the rows and the sheet reach them through the adapter names. Brightness lives in two
 * streams: sliderValue for the slider position and dragBrightness for the live dimming.
 */
package zensatec

import androidx.lifecycle.LiveData
import app.pdf2.Event
import app.pdfreader.directions.BookDelegate
import app.zensatec.BrightnessAdjustmentItem
import app.zensatec.HeaderItem
import app.zensatec.RadioButtonItem
import app.zensatec.ToolItem
import jp.co.talvaza.activity.ui.pdf_setting.PDFToolItem
import jp.co.talvaza.activity.ui.pdf_setting.ReadingModeSetting
import jp.co.talvaza.activity.ui.pdf_setting.ZensaTecItem

/**
 * 閲覧設定のViewModel.
 * What the reading-settings sheet and its rows use; the rows' names (observeOpen, onSelected,
 * observeChecked, getBrightness ...) are answered by the view model's own.
 */
interface ZensaTecViewModel :
    BookDelegate,
    HeaderItem.HeaderViewModel,
    RadioButtonItem.RadioViewModel,
    ToolItem.ToolViewModel,
    BrightnessAdjustmentItem.BrightnessViewModel {

    /** Brightness while the slider is dragged, 0 to 1: the reader's dimmer follows it. */
    val dragBrightness: LiveData<Float>

    /** Position of the brightness slider, 0 to 100. */
    val sliderValue: LiveData<Float>

    /**
     * Each carries an Event whose handled flag the sheet's observers set on first delivery, so
     * every click is acted on once even if the LiveData redelivers.
     */
    val backEvent: LiveData<Event<Unit>>
    val pageListEvent: LiveData<Event<Unit>>
    val blankCutEvent: LiveData<Event<Unit>>
    val memoEvent: LiveData<Event<Unit>>

    fun onBackClicked()
    /**
     * Each returns a LiveData for one item, so every row observes only its own state.
     */
    fun expandedState(configuration: ZensaTecItem): LiveData<Boolean>
    fun toolEnabledState(configuration: PDFToolItem): LiveData<Boolean>
    fun readingModeEnabled(configuration: ReadingModeSetting): LiveData<Boolean>
    fun onToolClicked(configuration: PDFToolItem)
    fun setSliderValue(value: Float)
    fun onClickRadioButtonItem(configuration: ReadingModeSetting)
    fun toggleExpanded(configuration: ZensaTecItem)
    fun onSliderValueChanged(value: Float, isChangeComplete: Boolean)

    /**
     * Each override below passes its arguments unchanged to the view model's own member of the
     * same role, so renaming a member means changing only its line here.
     */
    override fun observeOpen(item: ZensaTecItem): LiveData<Boolean> = expandedState(item)
    override fun toggle(item: ZensaTecItem) = toggleExpanded(item)
    override fun observeSelected(item: ReadingModeSetting): LiveData<Boolean> = readingModeEnabled(item)
    override fun onSelected(item: ReadingModeSetting) = onClickRadioButtonItem(item)
    override fun observeChecked(item: PDFToolItem): LiveData<Boolean> = toolEnabledState(item)
    override fun onChecked(item: PDFToolItem) = onToolClicked(item)
    override fun onValueChanged(f: Float, z: Boolean) = onSliderValueChanged(f, z)

    /** The slider shows [sliderValue]. */
    override fun getBrightness(): LiveData<Float> = sliderValue

    // The settings sheet's names for the events it hands on to the reader.
    fun readingMode(): LiveData<Event<Unit>> = pageListEvent
    /**
     * Like readingMode above, each of these names is bound by its body alone: coverOrientation
     * gives blank-cut events, loading gives memo events, currentPageNumber gives back events and
     * focusedPage gives the dragged brightness. Changing a body changes what an observer under
     * that name reacts to.
     */
    fun coverOrientation(): LiveData<Event<Unit>> = blankCutEvent
    fun loading(): LiveData<Event<Unit>> = memoEvent
    fun currentPageNumber(): LiveData<Event<Unit>> = backEvent
    fun focusedPage(): LiveData<Float> = dragBrightness

    /** Sets the slider's position (0 to 100). */
    fun setBrightness2(value: Float) = setSliderValue(value)
}
