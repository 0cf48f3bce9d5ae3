package app.reader.downloadlog;

import checks.ParamChecksKt;

import core.UnitValue;

import coroutines.DispatcherPool;
import coroutines.TaskDispatcher;

import jp.co.talvaza.activity.data.token.entity.Token;

import suspension.SuspendState;

/**
 * Saves tokens on the shared background dispatcher rather than the caller's thread.
 */
public final class DefaultTokenSaver implements TokenSaver {
    public final DownloadLogContext context;
    public final TaskDispatcher dispatcher;

    public DefaultTokenSaver(DownloadLogContext context) {
        kotlinx.coroutines.scheduling.b_2 io = DispatcherPool.background;
        // Fails fast if the pool's background dispatcher is null.
        ParamChecksKt.checkParameter(io, "dispatcher");
        this.context = context;
        this.dispatcher = io;
    }

    @Override
    public final Object saveToken(Token token, int totalPage, String mediaCode, String macAddress, ContinuationHandle continuation) {
        Object result = androidx.emoji2.text.b_2.d1(continuation, dispatcher, new DownloadLogContinuation(this, token, totalPage, mediaCode, macAddress, null));
        // A suspended result must be passed straight back so the caller resumes later; otherwise
        // completion is reported as unit.
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.instance;
    }
}
