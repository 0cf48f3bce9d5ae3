/*
 * Holds the blank-cut screen's state: the book setting being edited, the auto-cut flag and
 * one-shot Event streams for commands, margins, button state and completion. setBook loads a
 * book's setting and publishes it with its page key, updateSettings folds edits into that copy,
 * and onCompletionClicked saves it before signalling completion, while cancel signals completion
 * without saving. Toggling auto-cut emits commands only when the flag actually changes.
 */
package jp.co.talvaza.activity.ui.pdf_blank_cut

import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData as g0_2
import androidx.lifecycle.LiveData as j_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel as w0_2
import app.pdf.key.PdfPageKey
import app.pdf2.Event
import logging.AppLogger
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import usecase.ModuleProviderC

class PDFBlankCutViewModelImpl(
    private val repository: ModuleProviderC,
) : w0_2(), PDFBlankCutViewModel {

    /**
     * Stays null until setBook's coroutine has run; until then updateSettings leaves it null and
     * onCompletionClicked does nothing.
     */
    private var bookSetting: BookSetting? = null

    private val _marginIndexLiveData = g0_2<Int>()
    override val marginIndexLiveData: g0_2<Int>
        get() = _marginIndexLiveData

    /**
     * setAutoBlankCutEnabled compares new values against this flow's current value, and observers
     * read it through the LiveData below.
     */
    private val autoBlankCutFlow = MutableStateFlow(false)
    override val autoBlankCutLiveData: j_2<Boolean> = autoBlankCutFlow.asLiveData()

    private val _commandEventsLiveData = g0_2<Event<PDFBlankCutViewModel.Command>>()
    override val commandEventsLiveData: g0_2<Event<PDFBlankCutViewModel.Command>>
        get() = _commandEventsLiveData

    private val _marginValueLiveData = g0_2<Event<Pair<PdfPageKey, BookSetting>>>()
    override val marginValueLiveData: g0_2<Event<Pair<PdfPageKey, BookSetting>>>
        get() = _marginValueLiveData

    private val _completionEvents = g0_2<Event<Unit>>()
    override val completionEvents: g0_2<Event<Unit>>
        get() = _completionEvents

    private val _buttonStateEvents = g0_2<Event<PDFBlankCutViewModel.ButtonState>>()
    override val buttonStateEvents: g0_2<Event<PDFBlankCutViewModel.ButtonState>>
        get() = _buttonStateEvents

    fun setAutoBlankCutEnabled(value: Boolean) {
        val oldValue = autoBlankCutFlow.value
        // AUTO with ENABLE is emitted only on a false-to-true change and AUTO_DISABLE with DISABLE
        // only on true-to-false; passing the current value emits nothing but still writes the
        // flow.
        when {
            value && !oldValue -> {
                _commandEventsLiveData.postValue(Event(PDFBlankCutViewModel.Command.AUTO))
                _buttonStateEvents.postValue(Event(PDFBlankCutViewModel.ButtonState.ENABLE))
            }
            !value && oldValue -> {
                _commandEventsLiveData.postValue(Event(PDFBlankCutViewModel.Command.AUTO_DISABLE))
                _buttonStateEvents.postValue(Event(PDFBlankCutViewModel.ButtonState.DISABLE))
            }
            else -> {}
        }
        autoBlankCutFlow.value = value
    }

    override fun setBook(book: BookWithDownload, page: Int) {
        viewModelScope.launch {
            val setting = book.getSetting()
            bookSetting = setting
            // Assigned directly, so loading a book updates the flag without emitting AUTO commands
            // or button states.
            autoBlankCutFlow.value = setting.autoBlankCut
            _marginValueLiveData.postValue(Event(
                Pair(
                    PdfPageKey(book.downloadedFilePath ?: "", page),
                    setting
                )
            ))
        }
    }

    override fun scaleUp() {
        _commandEventsLiveData.postValue(Event(PDFBlankCutViewModel.Command.SCALE_UP))
    }

    override fun scaleDown() {
        _commandEventsLiveData.postValue(Event(PDFBlankCutViewModel.Command.SCALE_DOWN))
    }

    override fun updateSettings(
        autoBlankCut: Boolean, marginLRate: Float, marginRRate: Float, marginTRate: Float, marginBRate: Float, marginIndex: Int
    ) {
        bookSetting = bookSetting?.copy(
            marginLRate = marginLRate,
            marginRRate = marginRRate,
            marginTRate = marginTRate,
            marginBRate = marginBRate,
            autoBlankCut = autoBlankCut
        )
        // Unlike the postValue calls elsewhere, setValue updates at once and must run on the main
        // thread.
        _marginIndexLiveData.setValue(marginIndex)
        setAutoBlankCutEnabled(autoBlankCut)
    }

    override fun reset() {
        _commandEventsLiveData.postValue(Event(PDFBlankCutViewModel.Command.RESET))
    }

    override fun toggleAutoBlankCut() {
        setAutoBlankCutEnabled(!autoBlankCutFlow.value)
    }

    override fun onCancelClicked() {
        _completionEvents.postValue(Event(Unit))
    }

    override fun onCompletionClicked() {
        // If no setting has been loaded, nothing is saved and no completion is posted; if the save
        // fails, the error is logged and completion is not posted.
        bookSetting?.let {
            viewModelScope.launch {
                runCatching {
                    repository.bookSettingService.save(it)
                }.onSuccess {
                    _completionEvents.postValue(Event(Unit))
                }.onFailure { e ->
                    AppLogger.e(e)
                }
            }
        }
    }
}
