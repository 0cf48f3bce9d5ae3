/*
 * Logs in and downloads one book through the application's server and gives the shadow media
 * player a length for its file. The player is then hosted alone in a hand-built two-destination
 * graph and driven through its views: the play button, the seek bar listener and the toolbar
 * action. The last step checks that the playback position was written back to the book's download
 * row.
 */
package jp.co.talvaza.activity.audio

import android.content.Context
import android.media.AudioManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.databinding.AudioPlayToolbarBinding2
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.text_reader.ReaderServerApplication
import jp.co.talvaza.activity.text_reader.waitFor
import jp.co.talvaza.activity.ui.audio.AudioPlayFragment
import jp.co.talvaza.activity.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.LocalDateTime

/** The audio player screen hosted in the app's nav host, on a downloaded mp3 book. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReaderServerApplication::class)
class AudioPlayFragmentTest {
    /**
     * The config makes Robolectric start ReaderServerApplication, whose server and book helpers
     * this test uses; close() shuts the server down after each test.
     */
    private val app = RuntimeEnvironment.getApplication() as ReaderServerApplication

    @After
    fun close() = app.server.shutdown()

    @Test
    fun showsTheTitlePlaysPausesSeeksAndSavesThePositionOnLeaving() {
        app.logInAndDownload("book_id_1004")
        val book = app.book("book_id_1004")!!
        // MediaInfo(60_000, 0) means a length of 60,000 ms and no preparation delay, so a player
        // opened on the downloaded path is prepared at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(book.downloadedFilePath), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // Read this week, so the current ("all") shelf lists it among the player's books.
        runBlocking { app.component.appDatabaseProvider.get().bookDao().updateLastReadAt(book.id, LocalDateTime.now()) }
        // LoginActivity serves only as a host with a nav_host_fragment; setup() takes it to
        // resumed so navigation transactions can run.
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val nav = host.navController
        // A graph of a blank start screen and the player (the main graph is another developer's).
        val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        // The graph starts at a plain Fragment destination, so the player is the only real screen,
        // and leaving it returns to loginFragment.
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(FragmentNavigator.Destination(fragments).apply { id = R.id.loginFragment; className = Fragment::class.java.name })
            addDestination(FragmentNavigator.Destination(fragments).apply { id = R.id.audioPlayFragment; className = AudioPlayFragment::class.java.name })
            startDestination = R.id.loginFragment
        }
        // Pushes the player above the blank start screen; the end of the test waits for that start
        // screen again.
        nav.navigate(R.id.audioPlayFragment, bundleOf("book" to book))
        waitFor { host.childFragmentManager.fragments.firstOrNull() is AudioPlayFragment }
        val fragment = host.childFragmentManager.fragments.first() as AudioPlayFragment
        // getBinding returns the binding the fragment inflated for its root view, and null if the
        // root did not come from data binding, hence the !!.
        val binding = DataBindingUtil.getBinding<AudioPlayToolbarBinding2>(fragment.requireView())!!
        val vm = fragment.viewModel

        // Opened, the book plays from its start, under its title; the volume bar is on the music stream.
        waitFor { vm.playing.value == true }
        waitFor { binding.titleText.text.toString() == book.getBookTitle() }
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The seek bar's range is the music stream's maximum volume, whereas the progress bar
        // below is measured in milliseconds.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), binding.seekBar.max)

        // Play/pause pauses, then plays again.
        val play = binding.root.findViewById<View>(R.id.playButton)!!
        play.performClick()
        // Each click flips the state: the first pauses both the player and the playing LiveData,
        // and the second starts the player again.
        assertFalse(vm.mediaPlayer.isPlaying)
        assertEquals(false, vm.playing.value)
        play.performClick()
        assertTrue(vm.mediaPlayer.isPlaying)

        // A drag of the seek bar moves the player; the labels follow: elapsed and remaining time.
        shadowOf(binding.progressBar).onSeekBarChangeListener.onProgressChanged(binding.progressBar, 20_000, true)
        // A drag reported with fromUser true at 20,000 ms seeks the player; because playback goes
        // on, any position up to 25,000 ms is accepted.
        waitFor { vm.mediaPlayer.currentPosition in 20_000..25_000 }
        // At about 20 s into a 60 s file, elapsed reads 00:00:2x and remaining about 00:00:40 or
        // just under it, so both labels are checked only by prefix.
        waitFor { binding.timeText.text.startsWith("00:00:2") && binding.durationText.text.startsWith("00:00:") }
        // The progress bar's maximum is the file length, 60,000 ms.
        assertEquals(60_000, binding.progressBar.max)

        // The toolbar's action leaves the player, which saves where it was.
        val at = vm.mediaPlayer.currentPosition
        // at is read before leaving, and saving can happen a little later, so the check below
        // accepts any saved value of at or more.
        binding.playerToolbar.findViewById<View>(R.id.actionButton)!!.performClick()
        waitFor { nav.currentDestination?.id == R.id.loginFragment }
        // For an audio book, lastPage holds the playback position in milliseconds and totalPage
        // holds the length, 60,000.
        waitFor { (app.book(book.id)!!.download!!.lastPage) >= at }
        assertEquals(60_000, app.book(book.id)!!.download!!.totalPage)
    }
}
