/*
 * Coroutine body run on each timer tick of the audio view model. It reads the player's current
 * position and passes it to the view model's seekTo. invoke builds a fresh instance through create
 * and runs invokeSuspend at once with Unit, so each launch has its own state. The body contains no
 * suspension point and returns Unit.
 */
package app.audio;

import functions.SuspendFunction2;

import core.ResultKt;
import core.Unit;

import scopes.CoroutineScope;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import continuations.DebugMetadata;
import continuations.SuspendLambda;

@DebugMetadata(c = "jp.co.talvaza.activity.ui.audio.AudioPlayViewModelImpl$timerTask$1$1", f = "AudioPlayViewModel.kt", l = {}, m = "invokeSuspend")
public final class PositionUpdateCoroutine extends SuspendLambda implements SuspendFunction2 {

  public final AudioPlayViewModelImpl viewModel;

  public PositionUpdateCoroutine(AudioPlayViewModelImpl audioPlayViewModelImpl, Continuation<? super PositionUpdateCoroutine> continuation) {
    super(2, (Continuation) continuation);
    this.viewModel = audioPlayViewModelImpl;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new PositionUpdateCoroutine(this.viewModel, (Continuation) continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the coroutine was resumed with a failure, before any work is done.
    ResultKt.throwOnFailure(obj);
    try {
      AudioPlayViewModelImpl audioPlayViewModelImpl = this.viewModel;
      audioPlayViewModelImpl.seekTo(audioPlayViewModelImpl.player.getCurrentPosition());
    } catch (Exception e) {
      // a player that cannot report its position is skipped for this tick
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((PositionUpdateCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }
}
