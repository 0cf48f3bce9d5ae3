/*
 * Transforms the stored menu settings so that only the display part takes a new value. The data
 * store calls invoke with the current MyBooksMenuTypes. invoke makes a fresh instance through
 * create, which keeps the captured display state and stores the current value in L$0. It then runs
 * invokeSuspend, which copies that value into a builder and returns the rebuilt message without
 * suspending.
 */
package app.datastore;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import menu.MyBooksMenuTypes;

/**
 * Data store transform that replaces the display state and keeps the stored sort and filter states.
 */
@DebugMetadata(c = "jp.co.talvaza.activity.data.my_books.datastore.DisplayDataStore$save$2", f = "DisplayDataStore.kt", l = {}, m = "invokeSuspend")
public final class DisplayDataSaveFunction extends SuspendLambda implements Function2 {
    public final MyBooksMenuTypes.DisplayState $displayData;
    // Holds the current stored settings handed in by create. invokeSuspend reads them, so it must
    // run after create.
    public Object L$0;

    public DisplayDataSaveFunction(MyBooksMenuTypes.DisplayState displayState, Continuation<? super DisplayDataSaveFunction> continuation) {
        super(2, (Continuation) continuation);
        this.$displayData = displayState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DisplayDataSaveFunction displayDataSaveFunction = new DisplayDataSaveFunction(this.$displayData, (Continuation) continuation);
        displayDataSaveFunction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) displayDataSaveFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DisplayDataSaveFunction) (Object) create((MyBooksMenuTypes) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure; a normal result is ignored.
        ResultKt.throwOnFailure(obj);
        MyBooksMenuTypes myBooksMenuTypes = (MyBooksMenuTypes) this.L$0;
        GeneratedMessageLite.Builder builder = (MyBooksMenuTypes.Builder) myBooksMenuTypes.toBuilder();
        MyBooksMenuTypes.SortState sortState = myBooksMenuTypes.getSortState();
        // Each write is preceded by copyOnWrite, so the builder changes its own copy and not the
        // message it was built from.
        builder.copyOnWrite();
        MyBooksMenuTypes.setSortState((MyBooksMenuTypes) builder.instance, sortState);
        MyBooksMenuTypes.FilterState filterState = myBooksMenuTypes.getFilterState();
        builder.copyOnWrite();
        MyBooksMenuTypes.setFilterState((MyBooksMenuTypes) builder.instance, filterState);
        builder.copyOnWrite();
        MyBooksMenuTypes.setDisplayState((MyBooksMenuTypes) builder.instance, this.$displayData);
        return builder.build();
    }
}
