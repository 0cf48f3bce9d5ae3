/*
 * Click handler for the audio play screen that pauses the fragment's view model and then selects a
 * track on it. The action fixed at construction decides whether that track is the target book's id
 * or the current book's id.
 */
package app.audio;

import android.view.View;

import jp.co.talvaza.activity.ui.audio.AudioPlayFragment;

import runtime.ParamChecksKt;

public final class AudioPlayClickListener implements View.OnClickListener {

  public final AudioPlayFragment fragment;

  public final int action;

  public AudioPlayClickListener(AudioPlayFragment fragment, int i) {
    this.action = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    AudioPlayFragment audioPlayFragment;
    // the action index tells which button this listener serves
    switch (this.action) {
      // Action 0 selects the target book, after pausing, by passing its id to selectTrack.
      case 0:
        audioPlayFragment = this.fragment;
        int i2 = AudioPlayFragment.INITIAL_VALUE;
        ParamChecksKt.checkNotNullParameter(audioPlayFragment, "this$0");
        audioPlayFragment.getViewModel().pause();
        audioPlayFragment.getViewModel().selectTrack(audioPlayFragment.getViewModel().getTargetBook().getId());
        return;
      // Any action other than 0 lands here and selects the current book's id instead.
      default:
        audioPlayFragment = this.fragment;
        int i3 = AudioPlayFragment.INITIAL_VALUE;
        ParamChecksKt.checkNotNullParameter(audioPlayFragment, "this$0");
        audioPlayFragment.getViewModel().pause();
        audioPlayFragment.getViewModel().selectTrack(audioPlayFragment.getViewModel().getCurrentBook().getId());
    }
  }
}
