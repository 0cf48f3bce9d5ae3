/*
 * Backs a reading-settings panel for the currently selected book. The `book` LiveData comes from
 * the delegated `BookDelegate`. It feeds one shared `bookSettingFlow`, from which the
 * cover-orientation, monochrome and blank-cut states are derived as LiveData. Radio clicks and a
 * finished brightness drag take the latest setting from that flow, copy it with one field changed,
 * and write it through `moduleProvider.repository`. Section expand flags and one-shot click events
 * are plain `MutableLiveData` held here.
 */
package jp.co.talvaza.activity.ui.pdf_setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.pdf2.Event
import app.pdfreader.directions.BookDelegate
import app.pdfreader.directions.BookDelegateImpl
import app.zensatec.flow.BlankCutEnabledFlow
import app.zensatec.flow.BookSettingFlow
import app.zensatec.flow.LeftHandedOpeningFlow
import app.zensatec.flow.MonochromeBlackFlow
import app.zensatec.flow.MonochromeWhiteFlow
import zensatec.ZensaTecViewModel
import app.zensatec.flow.RightHandedOpeningFlow
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import usecase.ModuleProviderC

/**
 * Members of `BookDelegate`, such as `book`, are forwarded to `bookDelegate`, so `setBookId` here
 * and the delegate act on the same instance.
 */
class ZensaTecViewModelImpl(
    val moduleProvider: ModuleProviderC,
    private val bookDelegate: BookDelegateImpl,
) : ViewModel(),
    ZensaTecViewModel,
    BookDelegate by bookDelegate {
    /**
     * Built on first access and shared by the five option flows and by both update handlers that
     * call `first()` on it.
     */
    private val bookSettingFlow by lazy {
        BookSettingFlow(book.asFlow())
    }

    /** 右開き에 대한 View input 데이터 */
    private val rightHandedOpening by lazy {
        // The flow is collected in `viewModelScope`'s context only while the resulting LiveData
        // has active observers.
        RightHandedOpeningFlow(bookSettingFlow).asLiveData(viewModelScope.coroutineContext)
    }

    /** 左開き에 대한 View input 데이터 */
    private val leftHandedOpening by lazy {
        LeftHandedOpeningFlow(bookSettingFlow).asLiveData(viewModelScope.coroutineContext)
    }

    /** 白黒에 대한 View input 데이터 */
    private val monochromeWhite by lazy {
        MonochromeWhiteFlow(bookSettingFlow).asLiveData(viewModelScope.coroutineContext)
    }

    /** モノクロ에 대한 View input 데이터 */
    private val monochromeBlack by lazy {
        MonochromeBlackFlow(bookSettingFlow).asLiveData(viewModelScope.coroutineContext)
    }

    /** 空白カット에 대한 View input 데이터 */
    private val blankCutEnabled by lazy {
        BlankCutEnabledFlow(bookSettingFlow).asLiveData(viewModelScope.coroutineContext)
    }

    /** メモ에 대한 View input 데이터 */
    private val memoEnabled by lazy {
        // Unlike the other options, this maps each `book` emission directly through
        // `EmptyMemoFilter` rather than going through `bookSettingFlow`.
        book.map(EmptyMemoFilter)
    }

    /**
     * All four section flags start as true, so every section shows expanded until it is toggled.
     */
    private val toolExpanded = MutableLiveData(true)
    private val coverOrientationExpanded = MutableLiveData(true)
    private val monochromeExpanded = MutableLiveData(true)
    private val brightnessExpanded = MutableLiveData(true)

    /**
     * Has no initial value, so `dragBrightness` emits nothing until the first in-progress drag.
     */
    private val brightnessData = MutableLiveData<Float>()
    override val dragBrightness: LiveData<Float>
        get() = brightnessData

    private val sliderValueData = MutableLiveData<Float>()
    override val sliderValue: LiveData<Float> = sliderValueData

    private val backEventData = MutableLiveData<Event<Unit>>()
    override val backEvent: LiveData<Event<Unit>> = backEventData

    private val pageListEventData = MutableLiveData<Event<Unit>>()
    override val pageListEvent = pageListEventData

    private val blankCutEventData = MutableLiveData<Event<Unit>>()
    override val blankCutEvent = blankCutEventData

    private val memoEventData = MutableLiveData<Event<Unit>>()
    override val memoEvent = memoEventData

    override fun onBackClicked() {
        // Each click posts a new `Event` instance, so two clicks in a row produce two distinct
        // values.
        backEventData.value = Event(Unit)
    }

    /**
     * Each case returns the same stored LiveData on every call, so observers see later toggles.
     */
    override fun expandedState(configuration: ZensaTecItem): LiveData<Boolean> {
        return when (configuration) {
            ZensaTecItem.ToolItem -> toolExpanded
            ZensaTecItem.CoverOrientationItem -> coverOrientationExpanded
            ZensaTecItem.MonochromeItem -> monochromeExpanded
            ZensaTecItem.BrightnessItem -> brightnessExpanded
        }
    }

    /**
     * Any item other than these two gets a new LiveData fixed at false on each call.
     */
    override fun toolEnabledState(configuration: PDFToolItem): LiveData<Boolean> {
        return when (configuration) {
            PDFToolItem.BlankCutToolItem -> blankCutEnabled
            PDFToolItem.MemoToolItem -> memoEnabled
            else -> MutableLiveData(false)
        }
    }

    override fun readingModeEnabled(configuration: ReadingModeSetting): LiveData<Boolean> {
        return when (configuration) {
            ReadingModeSetting.CoverOrientationOption.RightHandedOption -> rightHandedOpening
            ReadingModeSetting.CoverOrientationOption.LeftHandedOption -> leftHandedOpening
            ReadingModeSetting.MonochromeOption.WhiteModeOption -> monochromeWhite
            ReadingModeSetting.MonochromeOption.BlackModeOption -> monochromeBlack
        }
    }

    override fun onToolClicked(configuration: PDFToolItem) {
        when (configuration) {
            PDFToolItem.PageListToolItem -> pageListEventData.value = Event(Unit)
            PDFToolItem.BlankCutToolItem -> blankCutEventData.value = Event(Unit)
            PDFToolItem.MemoToolItem -> memoEventData.value = Event(Unit)
            else -> {}
        }
    }

    override fun setSliderValue(value: Float) {
        sliderValueData.value = value
    }

    override fun setBookId(bookId: String) {
        bookDelegate.setBookId(bookId)
    }

    override fun onClickRadioButtonItem(configuration: ReadingModeSetting) {
        viewModelScope.launch {
            // If the flow's first value is null, the click is dropped and nothing is written.
            val setting = bookSettingFlow.first() ?: return@launch
            // Cover options change only `coverOrientation` and monochrome options change only
            // `monochromeMode`; every other field is copied unchanged.
            val updatedSetting = when (configuration) {
                is ReadingModeSetting.CoverOrientationOption -> setting.copy(coverOrientation = configuration.orientation)
                is ReadingModeSetting.MonochromeOption -> setting.copy(monochromeMode = configuration.mode)
            }
            moduleProvider.repository.update(updatedSetting)

            // 表示中の本の設定にも表紙の向きを反映する
            if (configuration is ReadingModeSetting.CoverOrientationOption) {
                // This mutates the held book's setting in place without posting a new value, so
                // observers of `book` are not notified by this line. It does nothing if the book
                // or its setting is null.
                book.value?.setting?.coverOrientation = configuration.orientation
            }
        }
    }

    override fun toggleExpanded(configuration: ZensaTecItem) {
        when (configuration) {
            // Flips the flag only when it holds a value, which it always does since it starts as
            // true.
            ZensaTecItem.ToolItem -> toolExpanded.value?.let { toolExpanded.value = !it }
            ZensaTecItem.CoverOrientationItem -> coverOrientationExpanded.value?.let {
                coverOrientationExpanded.value = !it
            }
            ZensaTecItem.MonochromeItem -> monochromeExpanded.value?.let {
                monochromeExpanded.value = !it
            }
            ZensaTecItem.BrightnessItem -> brightnessExpanded.value?.let {
                brightnessExpanded.value = !it
            }
        }
    }

    /**
     * For example, dragging to 50 sets `dragBrightness` to 0.5. Releasing at 73.6 stores
     * brightness 73, because `toInt` truncates.
     */
    override fun onSliderValueChanged(value: Float, isChangeComplete: Boolean) {
        viewModelScope.launch {
            if (!isChangeComplete) {
                // In-progress values are only scaled for display. The repository is written only
                // once `isChangeComplete` is true.
                brightnessData.value = (value / 100)
            } else {
                val setting = bookSettingFlow.first() ?: return@launch
                val updatedSetting = setting.copy(brightness = value.toInt())
                moduleProvider.repository.update(updatedSetting)
            }
        }
    }
}
