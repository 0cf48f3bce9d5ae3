/*
 * Plays the audio of the book passed in TextReaderArgs, keeping the view model in the
 * audioPlayFragment back-stack entry. onViewCreated links the position bar to the player, the
 * buttons to the view model and the second bar to the music stream volume, then selects the track
 * by book id. While resumed, a timer copies volume changes made elsewhere into viewModel.progress,
 * and onDestroy releases the player.
 */
package jp.co.talvaza.activity.ui.audio

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.audio.AudioPlayViewModelImpl
import app.audio.HiltAudioPlayBaseFragment
import app.databinding.AudioPlayToolbarBinding2
import app.pdf2.EventObserver
import jp.co.talvaza.activity.R
import app.ui.textreader.TextReaderArgs
import java.util.Timer
import java.util.TimerTask

class AudioPlayFragment : HiltAudioPlayBaseFragment() {

    private var binding: AudioPlayToolbarBinding2? = null
    /**
     * Resolved lazily on first use of viewModel; getBackStackEntry throws if that destination is
     * not on the back stack at that moment.
     */
    private val navBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.audioPlayFragment) }
    val viewModel: AudioPlayViewModel by createViewModelLazy(
        AudioPlayViewModelImpl::class,
        { navBackStackEntry.viewModelStore },
        { defaultViewModelProviderFactory }
    )

    companion object {
        const val INITIAL_VALUE = 0
    }

    private val navArgs: TextReaderArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding field is kept across view recreation: it is inflated only on the first call
        // and reused afterwards, so the lifecycle owner is reassigned below because each new view
        // has a new viewLifecycleOwner.
        if (binding == null) {
            binding = AudioPlayToolbarBinding2.inflate(
                inflater,
                container,
                false
            )
            binding?.apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@AudioPlayFragment.viewModel
            }
        }
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped through the view model before the shared player is released.
        viewModel.pause()
        viewModel.mediaPlayer.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delivered state value is ignored; any event leaves this screen.
        viewModel.state.observe(viewLifecycleOwner, EventObserver { state ->
            findNavController().navigateUp()
        })
        val binding = binding ?: throw RuntimeException("binding is null")

        binding.progressBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek; changes made to the bar by code arrive with fromUser false
                // and are ignored. The position goes to both the player and the view model.
                if(fromUser) {
                    viewModel.mediaPlayer.seekTo(progress)
                    viewModel.seekTo(progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.repeatButton.setOnClickListener {
            viewModel.repeat()
        }
        binding.forwardButton.setOnClickListener {
            viewModel.goForward()
        }

        binding.backButton.setOnClickListener {
            viewModel.goBack()
        }

        val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // 表示処理呼び出し
        viewModel.speed.value = maxVolume
        viewModel.progress.value = currentVolume

        binding.seekBar.setOnSeekBarChangeListener(object:
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
            {
                if (fromUser) {
                    val currentVolume = seekBar.progress
                    // Flags 0 changes the volume without showing the system volume UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        viewModel.selectTrack(navArgs.book.id)
    }

    /**
     * A cancelled Timer can't be scheduled again, so onResume replaces it with a new one after
     * each onPause cancel.
     */
    private var volumeTimer: Timer = Timer()

    override fun onPause() {
        super.onPause()
        volumeTimer.cancel()
    }
    override fun onResume() {
        super.onResume()
        //シークバーと音量の同期取得
        volumeTimer = Timer()
        // Runs on the timer's background thread, first after 1000 ms and then every 500 ms, which
        // is why postValue is used instead of setting value.
        volumeTimer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    val binding = binding ?: throw RuntimeException("binding is null")
                    val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // Posts only when the stream differs from the volume bar, e.g. hardware keys
                    // raise the volume to 8 while the bar shows 6, so 8 is posted.
                    if (currentVolume != binding.seekBar.progress) {
                        viewModel.progress.postValue(currentVolume)
                    }
                }
            }, 1000, 500
        )
    }
}
