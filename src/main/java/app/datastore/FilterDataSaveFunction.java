/*
 * Transforms the stored menu settings so that only the filter part takes a new value. The data
 * store passes the current MyBooksMenuTypes to invoke. invoke builds a new instance via create,
 * holding the captured filter state with the current value in L$0, and then calls invokeSuspend to
 * rebuild the message from that value.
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
 * Data store transform that replaces the filter state and keeps the stored display and sort states.
 */
@DebugMetadata(c = "jp.co.talvaza.activity.data.my_books.datastore.FilterDataStore$save$2", f = "FilterDataStore.kt", l = {}, m = "invokeSuspend")
public final class FilterDataSaveFunction extends SuspendLambda implements Function2 {
    public final MyBooksMenuTypes.FilterState $filterData;
    // Holds the stored settings given to create. invokeSuspend casts this to MyBooksMenuTypes, so
    // a value of another type fails there.
    public Object L$0;

    public FilterDataSaveFunction(MyBooksMenuTypes.FilterState filterState, Continuation<? super FilterDataSaveFunction> continuation) {
        super(2, (Continuation) continuation);
        this.$filterData = filterState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FilterDataSaveFunction filterDataSaveFunction = new FilterDataSaveFunction(this.$filterData, (Continuation) continuation);
        filterDataSaveFunction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) filterDataSaveFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterDataSaveFunction) (Object) create((MyBooksMenuTypes) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is thrown here before any building starts.
        ResultKt.throwOnFailure(obj);
        MyBooksMenuTypes myBooksMenuTypes = (MyBooksMenuTypes) this.L$0;
        GeneratedMessageLite.Builder builder = (MyBooksMenuTypes.Builder) myBooksMenuTypes.toBuilder();
        MyBooksMenuTypes.DisplayState displayState = myBooksMenuTypes.getDisplayState();
        // copyOnWrite before each setter keeps the source message untouched, so only the built
        // result holds the new filter.
        builder.copyOnWrite();
        MyBooksMenuTypes.setDisplayState((MyBooksMenuTypes) builder.instance, displayState);
        builder.copyOnWrite();
        // The captured filter replaces the current one, while display and sort are taken from the
        // stored value around it.
        MyBooksMenuTypes.setFilterState((MyBooksMenuTypes) builder.instance, this.$filterData);
        MyBooksMenuTypes.SortState sortState = myBooksMenuTypes.getSortState();
        builder.copyOnWrite();
        MyBooksMenuTypes.setSortState((MyBooksMenuTypes) builder.instance, sortState);
        return builder.build();
    }
}
