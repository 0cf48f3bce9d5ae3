/*
 * Declares the text reader's state holder and implements the toolbar and both footer listeners
 * through its own abstract members, so an implementation supplies only the speech, highlight and
 * event methods. Several members are default aliases that return the same LiveData, or call the
 * same method, under the name a view or binding expects. resumeFrom turns a saved character offset
 * into a line index and a character span.
 */
package jp.co.talvaza.activity.ui.text_reader

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pdf2.Event
import app.pdfreader.directions.BookDelegate
import highlight.HighlightRange
import jp.co.talvaza.activity.data.book.entity.BookSetting

/**
 * State and actions of the text reader: the book's text file, speech with its highlighted line,
 * remaining reading time, monochrome mode and the reading position.
 */
interface TextReaderViewModel : BookDelegate, TextReaderToolbarView.Listener, TextReaderFooterInitialView.Listener,
    TextReaderFooterReadingView.Listener {
    fun getHighlightRange(): MutableLiveData<HighlightRange>
    fun pauseSpeaking()
    fun resumeSpeaking()
    fun isSpeechReady(): Boolean
    val scrollEvent: LiveData<Event<HighlightRange>>
    val pageLiveData: LiveData<Event<Unit>>
    val refreshLiveData: LiveData<Event<Unit>>
    val monochromeMode: LiveData<BookSetting.MonochromeMode>
    fun toggleSpeaking()
    val isSpeaking: LiveData<Boolean>
    fun setSpeechSource(tts: TextToSpeech, text: String)
    fun getCurrentSentenceIndex(): Int
    fun updateHighlight(sentenceIndex: Int, start: Int, end: Int)
    fun emitPageEvent()
    fun emitRefreshEvent()
    fun markBookAsReading(context: Context, page: Int)
    fun setSpeechRate(rate: Float)
    val monochromeEnabled: LiveData<Boolean>

    /** Path of the book's downloaded text file. */
    val titleLiveData: LiveData<String?>

    /** Estimated seconds left to read aloud the text after the current line. */
    val readingSpeed: LiveData<Long?>
    fun releaseSpeech()
    fun toggleMonochromeMode()
    fun setMonochromeMode(newValue: BookSetting.MonochromeMode)

    /** The close button's event (the fragment leaves). */
    val backButtonEvent: LiveData<Event<Unit>> get() = pageLiveData

    /** The "scroll to the line being read" event. */
    val refreshEvent: LiveData<Event<Unit>> get() = refreshLiveData

    /** Whether a speech engine is already held, so the screen creates one only once. */
    val hasTextToSpeech: Boolean get() = isSpeechReady()

    fun getIsReading(): LiveData<Boolean> = isSpeaking

    /** The initial footer shows until speaking starts. */
    fun getShowInitialFooter(): LiveData<Boolean> = monochromeEnabled

    /** Estimated seconds left (see readingSpeed). */
    fun getRemainTime(): LiveData<Long?> = readingSpeed

    /** Index of the line read last; the resume button shows only when it is past the first. */
    fun getLineOfReading(): Int = getCurrentSentenceIndex()

    /**
     * Reopened at a saved position ([offset], the character offset read to, which the reader gets as
     * its "rowNum"): the line of [text] holding it becomes the line read last, so "Resume" reads on
     * from its start.
     */
    fun resumeFrom(text: String, offset: Int) {
        // Searches back from the character before the offset, so an offset right at a line start
        // stays on that line, and the cap keeps an offset past the end on the last line. With text
        // ab, newline, cd, newline, ef: offsets 3 and 4 give start 3, offset 0 or any negative
        // gives 0, and offset 100 gives 6.
        val start = text.lastIndexOf('\n', offset.coerceAtMost(text.length) - 1) + 1
        // The line runs to the next newline, or to the end of the text for the last line; for
        // start 3 in the example, end is 5, so the span is cd.
        val end = text.indexOf('\n', start).let { if (it < 0) text.length else it }
        // The line index is the number of newlines before start, counted from 0 (1 in the
        // example). Counting rescans the prefix, so the cost grows with the offset.
        updateHighlight(text.substring(0, start).count { it == '\n' }, start, end)
    }

    /**
     * Close and the font button go to the two emitters whose aliases, backButtonEvent and
     * refreshEvent, the screen observes.
     */
    override fun onCloseClicked() = emitPageEvent()

    override fun onFontClicked() = emitRefreshEvent()

    /**
     * The settings button only flips monochrome mode; setMonochromeMode sets a chosen mode
     * directly.
     */
    override fun onSettingsClicked() = toggleMonochromeMode()

    override fun onToggleReading() = toggleSpeaking()

    /** Initial footer: read from the first line. */
    override fun onPreviousClicked() = pauseSpeaking()

    /** Initial footer: go on from the line read last. */
    override fun onNextClicked() = resumeSpeaking()
}
