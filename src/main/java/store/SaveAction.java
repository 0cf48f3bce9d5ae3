/*
 * Acts as the suspend (setting) -> setting function that DataStore's updateData takes. invoke
 * makes a fresh instance holding the current setting, runs it at once and returns the new message.
 */
package store;

import app.settings.proto.AlriVia;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The DataStore update that stores a new design in the setting, keeping its other fields.
 */
public final class SaveAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The current AlriVia, set only by create; invokeSuspend casts it.
     */
    public Object state;
    public final AlriVia.ThemeMode design;

    public SaveAction(AlriVia.ThemeMode design, Continuation<? super SaveAction> continuation) {
        super(2, (Continuation) continuation);
        this.design = design;
    }

    @Override
    public final Object invoke(Object setting, Object continuation) {
        return ((SaveAction) (Object) create(setting, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SaveAction action = new SaveAction(this.design, (Continuation) continuation);
        action.state = obj;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws if the result it resumes with is a failure; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        // toBuilder copies every field, so only design changes, and the stored message itself
        // stays as it was.
        return ((AlriVia) this.state).toBuilder().setDesign(this.design).build();
    }
}
