/*
 * Supplies the audio player's toolbar binding as a no-argument function. invoke passes a
 * LayoutInflater built from the stored context, the view_audio_player_toolbar layout, the stored
 * toolbar view and true to a helper, and casts the result to AudioPlayToolbarBinding.
 */
package app.audio;

import android.content.Context;
import android.view.LayoutInflater;

import app.databinding.AudioPlayToolbarBinding;

import functions.Function0;

import runtime.Function1Base;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.audio.AudioPlayToolbarView;

public final class AudioPlayToolbarInflater
  extends Function1Base
  implements Function0 {

  public final Context context;

  public final AudioPlayToolbarView toolbarView;

  public AudioPlayToolbarInflater(Context context, AudioPlayToolbarView audioPlayToolbarView) {
    // The 0 given to the base lines up with invoke taking no arguments.
    super(0);
    this.context = context;
    this.toolbarView = audioPlayToolbarView;
  }

  @Override
  public final Object invoke() {
    return (AudioPlayToolbarBinding) androidx.databinding.g_2.b(
        LayoutInflater.from(this.context),
        R.layout.view_audio_player_toolbar,
        this.toolbarView,
        true,
        null
      );
  }
}
