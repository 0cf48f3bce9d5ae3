/*
 * Saves a token through DownloadLogsApi by running a DownloadLogContinuation block on the IO
 * dispatcher, suspending the caller until that block finishes.
 */
package app.reader.downloadlog;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import jp.co.talvaza.activity.data.token.entity.Token;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DefaultTokenSaver implements TokenSaver {
    public final DownloadLogsApi api;
    public final CoroutineDispatcher dispatcher;

    public DefaultTokenSaver(DownloadLogsApi api) {
        // The dispatcher is always Dispatchers.IO; callers cannot pass in another one.
        CoroutineDispatcher io = Dispatchers.getIO();
        Intrinsics.checkNotNullParameter(io, "dispatcher");
        this.api = api;
        this.dispatcher = io;
    }

    @Override
    public final Object saveToken(Token token, int totalPage, String mediaCode, String macAddress, Continuation<? super Unit> continuation) {
        Object result = BuildersKt.withContext(dispatcher, new DownloadLogContinuation(this, token, totalPage, mediaCode, macAddress, null), continuation);
        // If withContext suspended, the suspension marker is returned so the caller resumes later;
        // otherwise the block's value is discarded and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
