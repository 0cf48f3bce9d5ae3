/*
 * Contract for reading a settings flow and saving one value through a suspending call.
 */
package datastore;

import app.AlriVia;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import store.DataFlow;

public interface DataStoreProvider {
    DataFlow getDataFlow();
    Object emitEvent(AlriVia.Value value, Continuation<? super Unit> data);
}
