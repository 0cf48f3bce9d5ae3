/*
 * Pairs a readable flow holder with a suspending emit that writes a ChapterInfo request.
 */
package datasource;

import store.FlowHolder;

import model.ChapterInfo;

import lang.Unit;

import continuation.Continuation;

public interface EventSource {
    Object emit(ChapterInfo.Request request, Continuation<? super Unit> continuation);

    FlowHolder getFlow();
}
