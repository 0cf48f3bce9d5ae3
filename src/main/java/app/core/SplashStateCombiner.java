package app.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;

import jp.co.talvaza.activity.ui.splash.model.SplashUiError;
import jp.co.talvaza.activity.ui.splash.model.SplashUiModel;

import qd.w_2;

/**
 * Rebuilds the splash UI model from the current token task state once both values are present.
 */
public final class SplashStateCombiner extends de.l_2 implements ce.l_2 {
    public final e0_2 modelLiveData;
    public final LiveData tokenTaskLiveData;

    public SplashStateCombiner(e0_2 modelLiveData, g0_2 tokenTaskLiveData) {
        super(1);
        this.modelLiveData = modelLiveData;
        this.tokenTaskLiveData = tokenTaskLiveData;
    }

    /**
     * Does nothing until both the model and the token state hold values, so partial state never
     * reaches the UI.
     */
    @Override
    public final Object q(Object o) {
        e0_2 modelLiveData = this.modelLiveData;
        Object model = modelLiveData.d();
        Object tokenTaskState = tokenTaskLiveData.d();
        if (model != null && tokenTaskState != null) {
            SplashUiModel.TokenTaskState state = (SplashUiModel.TokenTaskState) tokenTaskState;
            // The previous model is not read; every field of the new model comes from the token
            // state.
            SplashUiModel currentModel = (SplashUiModel) model;
            modelLiveData.l(new SplashUiModel(state.isLoading(), state.isLoginCompleted(), state.isCompleted(), state.getHasToken(),
                    SplashUiError.Companion.from(state.getErrorIfExists())));
        }
        return w_2.a;
    }
}
