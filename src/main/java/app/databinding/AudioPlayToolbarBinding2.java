/*
 * Abstract data-binding class for an audio-player toolbar layout: it holds final references to the
 * layout's back, forward and repeat buttons, its title, time and duration texts, two seek bars and
 * the custom toolbar view, plus a view-model slot. A subclass must implement setViewModel, and the
 * static inflate method builds the binding from fragment_audio_play through the library's default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;

import jp.co.talvaza.activity.ui.audio.AudioPlayToolbarView;
import jp.co.talvaza.activity.ui.audio.AudioPlayViewModel;

public abstract class AudioPlayToolbarBinding2 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageButton backButton;

  public final ImageButton forwardButton;

  public final TextView titleText;

  public final TextView durationText;

  public final TextView timeText;

  public final SeekBar seekBar;

  public final SeekBar progressBar;

  public final ImageButton repeatButton;

  public final AudioPlayToolbarView playerToolbar;

  public AudioPlayViewModel mViewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters come in a different order from the field declarations and each is stored by name,
   * so a caller must pass the views in this parameter order; the 11 given to the base constructor
   * is the number of observable slots the base class reserves for registrations.
   */
  public AudioPlayToolbarBinding2(Object _bindingComponent, View _root,
      ImageButton backButton, ImageButton forwardButton, SeekBar seekBar, TextView titleText,
      AudioPlayToolbarView playerToolbar, ImageButton repeatButton, SeekBar progressBar,
      TextView durationText, TextView timeText) {
    super(_bindingComponent, _root, 11);
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.playerToolbar = playerToolbar;
    this.repeatButton = repeatButton;
    this.progressBar = progressBar;
    this.durationText = durationText;
    this.timeText = timeText;
  }

  public abstract void setViewModel(AudioPlayViewModel viewModel);

  public AudioPlayViewModel getViewModel() {
    return mViewModel;
  }

  /** Inflates fragment_audio_play through the app's binder mapper (an AudioPlayToolbarBinding2Impl). */
  public static AudioPlayToolbarBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
