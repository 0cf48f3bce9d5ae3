/*
 * Transforms the stored menu settings so that only the sort part takes a new value. invoke
 * receives the current MyBooksMenuTypes and lets create produce a new instance that keeps the
 * captured sort state, with the current value in L$0. It then runs invokeSuspend on that instance,
 * which returns the rebuilt message in one step without suspending.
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
 * Data store transform that replaces the sort state and keeps the stored display and filter states.
 */
@DebugMetadata(c = "jp.co.talvaza.activity.data.my_books.datastore.SortDataStore$save$2", f = "SortDataStore.kt", l = {}, m = "invokeSuspend")
public final class SortDataSaveFunction extends SuspendLambda implements Function2 {
    public final MyBooksMenuTypes.SortState $sortData;
    // Holds the current settings set by create and read by invokeSuspend. It stays null on an
    // instance that create did not produce.
    public Object L$0;

    public SortDataSaveFunction(MyBooksMenuTypes.SortState sortState, Continuation<? super SortDataSaveFunction> continuation) {
        super(2, (Continuation) continuation);
        this.$sortData = sortState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SortDataSaveFunction sortDataSaveFunction = new SortDataSaveFunction(this.$sortData, (Continuation) continuation);
        sortDataSaveFunction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) sortDataSaveFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SortDataSaveFunction) (Object) create((MyBooksMenuTypes) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Surfaces a failure result as an exception before L$0 is read.
        ResultKt.throwOnFailure(obj);
        MyBooksMenuTypes myBooksMenuTypes = (MyBooksMenuTypes) this.L$0;
        GeneratedMessageLite.Builder builder = (MyBooksMenuTypes.Builder) myBooksMenuTypes.toBuilder();
        MyBooksMenuTypes.DisplayState displayState = myBooksMenuTypes.getDisplayState();
        // copyOnWrite gives the builder its own copy before each setter, so the stored message is
        // not mutated.
        builder.copyOnWrite();
        MyBooksMenuTypes.setDisplayState((MyBooksMenuTypes) builder.instance, displayState);
        MyBooksMenuTypes.FilterState filterState = myBooksMenuTypes.getFilterState();
        builder.copyOnWrite();
        MyBooksMenuTypes.setFilterState((MyBooksMenuTypes) builder.instance, filterState);
        builder.copyOnWrite();
        // Written last, the captured sort state is the one change; display and filter keep their
        // stored values.
        MyBooksMenuTypes.setSortState((MyBooksMenuTypes) builder.instance, this.$sortData);
        return builder.build();
    }
}
