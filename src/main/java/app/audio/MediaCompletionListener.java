/*
 * When the media player finishes its track, sets the view model's playing value to false.
 */
package app.audio;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

  public final AudioPlayViewModelImpl viewModel;

  public MediaCompletionListener(AudioPlayViewModelImpl audioPlayViewModelImpl) {
    this.viewModel = audioPlayViewModelImpl;
  }

  @Override
  public final void onCompletion(MediaPlayer mp) {
    this.viewModel.getPlaying().setValue(Boolean.FALSE);
  }
}
