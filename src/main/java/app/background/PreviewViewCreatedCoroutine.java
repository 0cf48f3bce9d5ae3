/*
 * Coroutine body that seeds the preview view model's live data with the current background setting
 * held by the main view model. It has no suspension point, so it finishes in one pass. create
 * makes a fresh copy bound to the same fragment, and invoke creates one and runs it at once.
 */
package app.background;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.main.MainViewModel;

@DebugMetadata(c = "jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundPreviewFragment$onViewCreated$2$1", f = "MyBooksBackgroundPreviewFragment.kt", l = {}, m = "invokeSuspend")
public final class PreviewViewCreatedCoroutine extends SuspendLambda implements Function2 {
    public final MyBooksBackgroundPreviewFragment previewFragment;

    public PreviewViewCreatedCoroutine(MyBooksBackgroundPreviewFragment previewFragment, Continuation<? super PreviewViewCreatedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.previewFragment = previewFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new PreviewViewCreatedCoroutine(this.previewFragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result; otherwise the value is
        // ignored.
        ResultKt.throwOnFailure(obj);
        int stableFlag = MyBooksBackgroundPreviewFragment.STABLE_FLAG;
        MyBooksBackgroundPreviewFragment fragment = this.previewFragment;
        MutableLiveData mutableLiveData = ((PreviewViewModel) fragment.backgroundViewModel.getValue()).settingLiveData;
        // Takes the flow's current value rather than waiting for a new one, so the preview starts
        // from whatever setting is already held.
        Object setting = ((MainViewModel) fragment.libraryViewModel.getValue()).getBackgroundSettingFlow().getValue();
        mutableLiveData.i(setting);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PreviewViewCreatedCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
