/*
 * Backs EventSource with a data store obtained from the client's context. getFlow wraps the
 * store's data flow in a LocaleSettingFlow, and emit runs a store update built from the request.
 */
package datasource;

import app.language.datastore.ClientFactory;
import app.ext.LocaleSettingFlow;
import app.language.datastore.SaveLanguageSuspendLambda;
import app.language.datastore.ServiceConfig;

import kotlinx.coroutines.flow.Flow;

import app.settings.proto.ChapterInfo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EventSourceImpl implements EventSource {
    public final ServiceConfig client;

    public EventSourceImpl(ServiceConfig client) {
        this.client = client;
    }

    @Override // datasource.EventSource
    public final LocaleSettingFlow getFlow() {
        Flow<ChapterInfo> flow = ClientFactory.getLanguageSettingDataStore(this.client.context).getData();
        return new LocaleSettingFlow(flow);
    }

    @Override // datasource.EventSource
    public final Object emit(ChapterInfo.Request request, Continuation<? super Unit> continuation) {
        // The store is looked up from client.context on every call, and the caller's continuation
        // is passed straight to updateData so the update can suspend in place of this call.
        Object result = ClientFactory.getLanguageSettingDataStore(this.client.context).updateData(new SaveLanguageSuspendLambda(request, null), (Continuation<? super ChapterInfo>) (Continuation) continuation);
        // The stored ChapterInfo is dropped: the suspension marker passes through so the caller
        // waits, and any finished result becomes Unit.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
        }
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
