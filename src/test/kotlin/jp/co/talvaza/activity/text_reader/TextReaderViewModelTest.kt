/*
 * Gets TextReaderViewModelImpl from a ViewModelProvider on a created SplashActivity and hands it a
 * Robolectric TextToSpeech and a short text. It then lets the view model read aloud while LiveData
 * observers record highlight ranges and remaining-time estimates. Both tests read two four-letter
 * lines, one text ending with a newline and one without.
 */
package jp.co.talvaza.activity.text_reader

import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.lifecycle.ViewModelProvider
import app.ui.textreader.TextReaderViewModelImpl
import jp.co.talvaza.activity.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The text reader's view model, as the app's view-model factory builds it. */
@RunWith(RobolectricTestRunner::class)
class TextReaderViewModelTest {

    @Test
    fun speakingReadsLineByLineHighlightsAndEstimatesTheRemainingSeconds() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val vm = ViewModelProvider(activity)[TextReaderViewModelImpl::class.java]
        val tts = TextToSpeech(activity) {}
        val text = "abcd\nefgh\n"
        vm.setSpeechSource(tts, text)
        val remaining = mutableListOf<Long?>()
        val ranges = mutableListOf<Pair<Int, Int>>()
        // Every estimate is kept, nulls included, so the largest can be picked below.
        vm.readingSpeed.observeForever { remaining += it }
        vm.getHighlightRange().observeForever { ranges += it.start to it.end }

        vm.toggleSpeaking()
        val looper = shadowOf(Looper.getMainLooper())
        // The first line is handed to the engine; it takes about a second before it reports done.
        while (shadowOf(tts).lastSpokenText == null) looper.runOneTask()
        Thread.sleep(1000)
        looper.idle()

        assertEquals(listOf("abcd", "efgh"), shadowOf(tts).spokenTextList)
        // Each range ends just before its newline: "abcd" covers 0..4 and "efgh" covers 5..9.
        assertTrue(ranges.containsAll(listOf(0 to 4, 5 to 9)))
        // 4 characters took about 1 s, so the 6 after the first line take about 1.5 s.
        val afterFirstLine = remaining.filterNotNull().maxOrNull()!!
        assertTrue("remaining $afterFirstLine s", afterFirstLine in 1L..2L)
        // After the last line the highlight returns to the start and speaking stops.
        assertEquals(0 to 0, ranges.last())
        assertEquals(false, vm.isSpeaking.value)
    }

    @Test
    fun aLastLineWithoutANewlineIsSpokenToo() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val vm = ViewModelProvider(activity)[TextReaderViewModelImpl::class.java]
        val tts = TextToSpeech(activity) {}
        vm.setSpeechSource(tts, "abcd\nefgh")
        val ranges = mutableListOf<Pair<Int, Int>>()
        vm.getHighlightRange().observeForever { ranges += it.start to it.end }

        vm.toggleSpeaking()
        shadowOf(Looper.getMainLooper()).idle()
        // Runs the looper one task at a time while the view model still reports speaking.
        while (vm.isSpeaking.value == true) shadowOf(Looper.getMainLooper()).runOneTask()

        assertEquals(listOf("abcd", "efgh"), shadowOf(tts).spokenTextList)
        // With no final newline, the last range ends at the text's length, 9.
        assertTrue(ranges.contains(5 to 9))
    }
}
