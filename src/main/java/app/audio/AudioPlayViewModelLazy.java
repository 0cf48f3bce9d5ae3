/*
 * Lazily produces the bookshelf value for the audio view model. invoke runs the play repository's
 * observeBookShelf stream through FlowCollector.transform, passes that with null and 3 to m_2.b,
 * and hands the result with Mp3DownloadFilter's shared instance to v0_2.b.
 */
package app.audio;

import androidx.lifecycle.m_2;
import androidx.lifecycle.v0_2;

import functions.Function0;

import runtime.Function1Base;

import extensions.FlowCollector;

public final class AudioPlayViewModelLazy extends Function1Base implements Function0 {

  public final AudioPlayViewModelImpl viewModel;

  public AudioPlayViewModelLazy(AudioPlayViewModelImpl audioPlayViewModelImpl) {
    super(0);
    this.viewModel = audioPlayViewModelImpl;
  }

  @Override
  public final Object invoke() {
    return v0_2.b(
      m_2.b(
        FlowCollector.transform(this.viewModel.playRepository.observeBookShelf()), null, 3),
      Mp3DownloadFilter.instance
    );
  }
}
