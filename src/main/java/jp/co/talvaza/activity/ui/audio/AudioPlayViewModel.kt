package jp.co.talvaza.activity.ui.audio

import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import app.pdf2.Event
import app.pdfreader.directions.BookDelegate
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/**
 * State and actions of the audio player: the book's mp3 in a MediaPlayer, elapsed and remaining
 * time, and the downloaded mp3 books just before and after it.
 */
interface AudioPlayViewModel : BookDelegate, AudioPlayToolbarView.ToolbarListener {
    val mediaPlayer: MediaPlayer
    val title: MutableLiveData<String>
    val author: MutableLiveData<String>
    val position: MutableLiveData<Int>
    val duration: MutableLiveData<Int>
    val progress: MutableLiveData<Int>
    val playing: MutableLiveData<Boolean>
    val looping: MutableLiveData<Boolean>
    val hasPreviousBook: MutableLiveData<Boolean>
    val hasNextBook: MutableLiveData<Boolean>
    val state: MutableLiveData<Event<Unit>>

    /** Highest volume of the music stream, the volume bar's maximum. */
    val speed: MutableLiveData<Int>
    fun getPreviousBook(): BookWithDownload
    fun getNextBook(): BookWithDownload
    fun play()
    fun pause()
    fun seekTo(secondsPair: Int)
    override fun onAction()
    fun selectTrack(playBookId: String)

    /** Turns looping of the current track on or off. */
    fun repeat()

    /** Pauses (saving the position) and opens the downloaded mp3 book listed before this one. */
    fun goBack()

    /** Pauses (saving the position) and opens the downloaded mp3 book listed after this one. */
    fun goForward()
}
