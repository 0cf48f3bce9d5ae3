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
interface TextReaderViewModel : BookDelegate {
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
}
