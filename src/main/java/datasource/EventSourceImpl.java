package datasource;

import store.ClientFactory;
import store.FlowHolder;
import store.RequestWrapper;
import store.ServiceConfig;

import kotlinx.coroutines.flow.d0_2;

import model.ChapterInfo;

import lang.Unit;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

public final class EventSourceImpl implements EventSource {
    public final ServiceConfig client;

    public EventSourceImpl(ServiceConfig client) {
        this.client = client;
    }

    @Override // datasource.EventSource
    public final FlowHolder getFlow() {
        d0_2 flow = ClientFactory.getStore(this.client.source).getData();
        return new FlowHolder(flow);
    }

    @Override // datasource.EventSource
    public final Object emit(ChapterInfo.Request request, Continuation<? super Unit> continuation) {
        // Wraps the request with a null second argument and updates the store. The continuation is
        // cast because only completion matters, not the returned ChapterInfo.
        Object result = ClientFactory.getStore(this.client.source).updateData(new RequestWrapper(request, null), (Continuation<? super ChapterInfo>) (Continuation) continuation);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
        }
        // Returns the suspension marker unchanged so the caller suspends. Any finished result
        // becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
