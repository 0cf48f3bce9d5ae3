/*
 * Timer callback for the audio view model. Given the running TimerTask, it passes the view model's
 * scope, two nulls, a new PositionUpdateCoroutine and 3 to b_2.k0, then returns Unit.
 */
package app.audio;

import extensions.ViewModelScopeProvider;

import java.util.TimerTask;

import functions.Function1;

import runtime.ParamChecksKt;
import runtime.Function1Base;

import core.Unit;

public final class TimerTaskLauncher extends Function1Base implements Function1 {

  public final AudioPlayViewModelImpl viewModel;

  public TimerTaskLauncher(AudioPlayViewModelImpl audioPlayViewModelImpl) {
    super(1);
    this.viewModel = audioPlayViewModelImpl;
  }

  @Override
  public final Object invoke(Object obj) {
    TimerTask timerTask = (TimerTask) obj;
    // The task argument must be non-null even though only the view model is used afterwards.
    ParamChecksKt.checkNotNullParameter(timerTask, "$this$null");
    AudioPlayViewModelImpl audioPlayViewModelImpl = this.viewModel;
    androidx.emoji2.text.b_2.k0(
      ViewModelScopeProvider.viewModelScope(
        audioPlayViewModelImpl),
      null,
      null,
      new PositionUpdateCoroutine(audioPlayViewModelImpl, null),
      3
    );
    return Unit.INSTANCE;
  }
}
