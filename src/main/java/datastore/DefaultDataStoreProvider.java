/*
 * Reads and writes one DataStore looked up from the holder's context. getDataFlow wraps the
 * store's data flow in an AlriViaFlow, and emitEvent hands the value to updateData inside a
 * SaveAction.
 */
package datastore;

import androidx.datastore.core.DataStore;

import app.settings.proto.AlriVia;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

import store.ContextHolder;
import app.datastore2.AlriViaFlow;
import store.DataStores;
import store.SaveAction;

public final class DefaultDataStoreProvider implements DataStoreProvider {
    public final ContextHolder holder;

    public DefaultDataStoreProvider(ContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public AlriViaFlow getDataFlow() {
        Flow flow = DataStores.getAlriViaDataStore(this.holder.context).getData();
        return new AlriViaFlow(flow);
    }

    @Override
    public Object emitEvent(AlriVia.ThemeMode value, Continuation<? super Unit> data) {
        Object result = DataStores.getAlriViaDataStore(this.holder.context).updateData(new SaveAction(value, null), (Continuation) data);
        // updateData returns COROUTINE_SUSPENDED when it cannot finish at once. That marker is
        // passed back so the caller is resumed later, and any finished result is reduced to Unit.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
