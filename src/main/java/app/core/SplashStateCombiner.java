/*
 * Recomputes the splash UI model each time a watched source emits. It ignores the emitted
 * argument, reads the current model and token-task state, and replaces the model with one built
 * wholly from that state.
 */
package app.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import jp.co.talvaza.activity.ui.splash.model.SplashUiError;
import jp.co.talvaza.activity.ui.splash.model.SplashUiModel;

import kotlin.Unit;

/**
 * Rebuilds the splash UI model from the current token task state once both values are present.
 */
public final class SplashStateCombiner extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Object, Unit> {
    public final MediatorLiveData modelLiveData;
    public final LiveData tokenTaskLiveData;

    public SplashStateCombiner(MediatorLiveData modelLiveData, MutableLiveData tokenTaskLiveData) {
        super(1);
        this.modelLiveData = modelLiveData;
        this.tokenTaskLiveData = tokenTaskLiveData;
    }

    @Override
    public final Unit invoke(Object o) {
        MediatorLiveData modelLiveData = this.modelLiveData;
        Object model = modelLiveData.getValue();
        Object tokenTaskState = tokenTaskLiveData.getValue();
        // If either value is still null nothing is set, so the model LiveData needs an initial
        // value before any token state reaches the screen.
        if (model != null && tokenTaskState != null) {
            SplashUiModel.TokenTaskState state = (SplashUiModel.TokenTaskState) tokenTaskState;
            SplashUiModel currentModel = (SplashUiModel) model;
            // The error is mapped through SplashUiError.from. LiveData's setValue must be called
            // on the main thread.
            modelLiveData.setValue(new SplashUiModel(state.isLoading(), state.isLoginCompleted(), state.isCompleted(), state.getHasToken(),
                    SplashUiError.Companion.from(state.getErrorIfExists())));
        }
        return Unit.INSTANCE;
    }
}
