/*
 * Reads a text aloud line by line with text-to-speech, moving a highlight and scroll position
 * along with the spoken line. It also exposes monochrome mode and an estimated remaining reading
 * time. setSpeechSource supplies the engine and text. startSpeaking then launches a main-thread
 * loop that publishes a range, speaks the line and suspends until the progress listener resumes
 * it. currentSentenceIndex and highlightRange are shared between that loop and the toggle and
 * pause calls, so a resumed session picks up at the last highlighted line.
 */
package app.ui.textreader

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.pdf2.Event
import app.pdfreader.directions.BookDelegate
import app.pdfreader.directions.BookDelegateImpl
import analytics.logEvent
import highlight.HighlightRange
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.ui.text_reader.TextReaderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import usecase.MarkBookAsReading

/**
 * Every speak call passes this same utterance id.
 */
private const val UTT_ID = "UTA"

class TextReaderViewModelImpl(
    private val coroutineScope: CoroutineScope,
    private val readingRecorder: MarkBookAsReading,
    private val bookRepository: BookDelegateImpl
) : ViewModel(), TextReaderViewModel, BookDelegate by bookRepository {

    /**
     * It starts empty at offset 0, and its start offset is where a resumed session continues.
     */
    private val highlightRange = MutableLiveData(HighlightRange(0, 0, 1))

    private val fontSize = MutableLiveData(18.0f)
    override fun getHighlightRange(): MutableLiveData<HighlightRange> {
        return highlightRange
    }

    private var textToSpeech: TextToSpeech? = null
    override fun pauseSpeaking() {
        startSpeaking(false)
    }

    override fun resumeSpeaking() {
        startSpeaking(true)
    }

    override fun isSpeechReady(): Boolean = textToSpeech != null

    override val scrollEvent = MutableLiveData<Event<HighlightRange>>()
    override val pageLiveData = MutableLiveData<Event<Unit>>()
    override val refreshLiveData = MutableLiveData<Event<Unit>>()

    override val monochromeMode = MutableLiveData(BookSetting.MonochromeMode.BLACK)
    /**
     * Once isSpeaking is false, the loop returns at its next check. Otherwise speaking resumes
     * from the saved line.
     */
    override fun toggleSpeaking() {
        if (isSpeaking.value == true) {
            textToSpeech?.stop()
            isSpeaking.value = false
        } else {
            startSpeaking(true)
        }
    }

    override val isSpeaking = MutableLiveData(false)

    private var currentText: String? = null
    private var currentSentenceIndex = 0
    /**
     * This must run before speaking starts, because startSpeaking returns without launching the
     * loop while currentText is null.
     */
    override fun setSpeechSource(tts: TextToSpeech, text: String) {
        this.textToSpeech = tts
        this.currentText = text
    }

    override fun getCurrentSentenceIndex(): Int = currentSentenceIndex

    /**
     * Stores the index that a resume starts from and replaces the highlight with the given
     * character range.
     */
    override fun updateHighlight(sentenceIndex: Int, start: Int, end: Int) {
        currentSentenceIndex = sentenceIndex
        highlightRange.value = HighlightRange(start, end, 1)
    }

    override fun emitPageEvent() {
        pageLiveData.value = Event(Unit)
    }

    override fun emitRefreshEvent() {
        refreshLiveData.value = Event(Unit)
    }

    /**
     * Runs on the injected scope and does nothing when no book is loaded or no text is set. The
     * text length is recorded as the total.
     */
    override fun markBookAsReading(context: Context, page: Int) {
        coroutineScope.launch {
            val book = bookRepository.book.value ?: return@launch
            val text = currentText ?: return@launch
            readingRecorder(book.id, page, text.length)
            logEvent(
                2, mapOf(
                    "bookId" to book.id,
                    "lastPage" to page.toString(),
                    "totalPage" to text.length.toString()
                )
            )
        }
    }

    private var speechRate = 1f
    override fun setSpeechRate(rate: Float) {
        speechRate = rate
    }

    override val monochromeEnabled = MutableLiveData(true)

    /**
     * The title shown is the book's downloaded file path, and repeated values are dropped.
     */
    override val titleLiveData: LiveData<String?> = bookRepository.book
        .map { it?.downloadedFilePath }
        .distinctUntilChanged()

    override val readingSpeed: MutableLiveData<Long?> = MutableLiveData(0L)

    /**
     * Speaking always switches monochrome off first.
     */
    private fun startSpeaking(resume: Boolean) {
        if (monochromeEnabled.value == true) {
            monochromeEnabled.value = false
        }
        isSpeaking.value = true
        val text = currentText ?: return
        viewModelScope.launch(Dispatchers.Main) {
            startSpeakingJob(isResume = resume, text)
        }
    }

    private suspend fun startSpeakingJob(
        isResume: Boolean,
        text: String
    ) {
        var index: Int =
            if (isResume) currentSentenceIndex else 0

        var last: Int = if (isResume) highlightRange.value?.start ?: 0 else 0

        readingSpeed.value = 0L
        val textLines = text.lines()
        // The loop normally ends through the currentLine < 0 branch. For "a\nb", the ranges are
        // 0..1 and then 2..3. Then last is 4, nothing remains, and the state is reset.
        while (index <= textLines.size) {
            val startTime = System.nanoTime()

            // This is checked before each line, so a stop from toggleSpeaking ends the loop.
            if (isSpeaking.value == false) return

            val currentSentence = textLines.getOrElse(index) { "" }

            // A final line without a trailing newline ends at the text length. Once no text
            // remains after last, highlight and scroll are reset to the start and speaking ends.
            val currentLine = text.indexOf("\n", last)
                .let { if (it < 0 && last < text.length) text.length else it }
            if (currentLine < 0) {
                currentSentenceIndex = 0
                val initState = HighlightRange(0, 0, 1)
                highlightRange.value = initState
                scrollEvent.value = Event(initState)
                isSpeaking.value = false
                break
            }
            currentSentenceIndex = index

            val currentRange = HighlightRange(last, currentLine, 1)
            highlightRange.value = currentRange
            scrollEvent.value = Event(currentRange)
            // Suspends until TtsProgressListener resumes with whether the line finished. The
            // listener is re-attached each time, and QUEUE_FLUSH drops any earlier pending
            // utterance.
            val isSpeechCompleted = suspendCoroutine<Boolean> { cont ->
                textToSpeech?.setOnUtteranceProgressListener(TtsProgressListener(cont))
                textToSpeech?.setSpeechRate(speechRate)
                textToSpeech?.speak(
                    currentSentence,
                    TextToSpeech.QUEUE_FLUSH, null, UTT_ID
                )
            }
            // An unfinished line ends the session but keeps currentSentenceIndex and the
            // highlight, so a resume continues there.
            if (!isSpeechCompleted) {
                isSpeaking.value = false
                break
            }

            val endTime = System.nanoTime()

            // Characters per second come from the elapsed nanoseconds, and the remaining
            // characters after the range end are divided by that rate. For example, a 30-character
            // line taking 2 s gives 15/s, and 300 remaining characters give 20.
            highlightRange.value?.let { range ->
                val readingSpeedPerSeconds =
                    currentSentence.length / ((endTime - startTime) * 0.000000001)
                try {
                    val remaining = currentText?.let { it.length - range.end }
                    readingSpeed.value = if (readingSpeedPerSeconds > 0.0) {
                        remaining?.let { (it / readingSpeedPerSeconds).toLong() }
                    } else {
                        0L
                    }
                } catch (e: java.lang.ArithmeticException) {
                    // the previous reading speed is kept
                }
            }
            // The next line starts just past the newline.
            last = currentLine + 1
            index++
        }
    }

    /**
     * After shutdown the engine cannot speak, so a new one must be supplied through
     * setSpeechSource.
     */
    override fun releaseSpeech() {
        textToSpeech?.shutdown()
    }

    /**
     * Any value other than BLACK, including null, becomes BLACK.
     */
    override fun toggleMonochromeMode() {
        monochromeMode.value = when (monochromeMode.value) {
            BookSetting.MonochromeMode.BLACK -> BookSetting.MonochromeMode.WHITE
            else -> BookSetting.MonochromeMode.BLACK
        }
    }

    override fun setMonochromeMode(newValue: BookSetting.MonochromeMode) {
        monochromeMode.value = newValue
    }
}
