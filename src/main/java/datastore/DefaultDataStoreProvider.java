package datastore;

import androidx.datastore.core.DataStore;

import app.AlriVia;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

import store.ContextHolder;
import store.DataFlow;
import store.DataStores;
import store.SaveAction;

public final class DefaultDataStoreProvider implements DataStoreProvider {
    public final ContextHolder holder;

    public DefaultDataStoreProvider(ContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public DataFlow getDataFlow() {
        Flow flow = ((DataStore) DataStores.dataStoreDelegate.getValue(this.holder.context, DataStores.delegatedProperties[0])).getData();
        return new DataFlow(flow);
    }

    @Override
    public Object emitEvent(AlriVia.Value value, Continuation<? super Unit> data) {
        // The store is resolved on every call through the delegate with the holder's context, so
        // reads and writes go to the same store.
        Object result = ((DataStore) DataStores.dataStoreDelegate.getValue(this.holder.context, DataStores.delegatedProperties[0])).updateData(new SaveAction(value, null), data);
        // Any result other than the suspend marker means the update has already finished, so the
        // caller gets Unit instead of the store's new data.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
        }
        // The suspend marker must be handed back unchanged so the coroutine machinery resumes the
        // caller later.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
