/*
 * Once the media player has prepared a track, restores the saved position of the given book and
 * starts playback through the view model.
 */
package app.audio;

import android.media.MediaPlayer;


import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.download.entity.Download;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

  public final BookWithDownload holder;

  public final AudioPlayViewModelImpl viewModel;

  public MediaPreparedListener(BookWithDownload objectRef, AudioPlayViewModelImpl audioPlayViewModelImpl) {
    this.holder = objectRef;
    this.viewModel = audioPlayViewModelImpl;
  }

  @Override
  public final void onPrepared(MediaPlayer mp) {
    int lastPage;
    Download download;
    BookWithDownload bookWithDownload = this.holder;
    // resume from the saved position, or from the start when there is none
    if (bookWithDownload != null && (download = bookWithDownload.getDownload()) != null) {
      lastPage = download.getLastPage();
    } else {
      lastPage = 0;
    }

    AudioPlayViewModelImpl viewModel = this.viewModel;
    // The same lastPage value goes to the observable position and then to the player's seek.
    // Because play() comes last, playback starts from that point, for example 0 when the book or
    // its download is null.
    viewModel.getPosition().setValue(lastPage);
    viewModel.getMediaPlayer().seekTo(lastPage);
    viewModel.play();
  }
}
