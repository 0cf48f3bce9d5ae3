/*
 * Supplies a transform that ignores the currently stored settings and returns the captured
 * MyBooksMenuTypes as the new stored value. invoke creates a fresh instance through create and
 * runs invokeSuspend on it, which finishes at once without suspending.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.settings.proto.MyBooksMenuTypes;

/**
 * Data store transform that replaces the stored menu settings as a whole.
 */
@DebugMetadata(c = "jp.co.talvaza.activity.data.my_books.datastore.MyMenuSettingDataStore$save$2", f = "MyMenuSettingDataStore.kt", l = {}, m = "invokeSuspend")
public final class MyMenuSettingSaveFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyBooksMenuTypes $settings;

    public MyMenuSettingSaveFunction(MyBooksMenuTypes myBooksMenuTypes, Continuation<? super MyMenuSettingSaveFunction> continuation) {
        super(2, (Continuation) continuation);
        this.$settings = myBooksMenuTypes;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The current value passed in is dropped, unlike in the display, filter and sort save
        // functions, because the whole settings object is replaced.
        return (Continuation<Unit>) (Continuation) new MyMenuSettingSaveFunction(this.$settings, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MyMenuSettingSaveFunction) (Object) create((MyBooksMenuTypes) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure; otherwise the captured settings become the result.
        ResultKt.throwOnFailure(obj);
        return this.$settings;
    }
}
