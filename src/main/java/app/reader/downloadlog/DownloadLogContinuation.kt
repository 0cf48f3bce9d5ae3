/*
 * Posts one download log for a user, file and asin through the repository's api, turning failures
 * into AppError exceptions. DownloadLogContinuation wraps that call as a (CoroutineScope,
 * Continuation<Unit>) function so it can be started as a coroutine block.
 */
package app.reader.downloadlog

import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun downloadLog(repository: DefaultTokenSaver,
                        token: Token,
                        userId: Int,
                        filename: String,
                        asin: String) {

    try {
        val response = repository.api.postDownloadLog(
            token.accessToken,
            userId,
            filename,
            asin,
            "android_talvaza_reader"
        )
        // 生のレスポンスが失敗なら不明エラー
        if (!response.isSuccessful) {
            throw AppError.ApiException.UnknownException(null)
        }
        // エラーボディがあればネットワークエラー
        val errorBody = response.errorBody()
        if (errorBody != null) {
            throw AppError.ApiException.NetworkException(Exception(errorBody.toString()))
        }
    }catch (e: Throwable){
        // The catch also receives the two exceptions thrown above, so every failure leaves as an
        // UnknownException wrapping its cause, passed through toAppError().
        throw AppError.ApiException.UnknownException(e).toAppError()
    }

}

/**
 * The block DefaultTokenSaver.saveToken runs on its dispatcher: one download log for the token.
 */
class DownloadLogContinuation(
    private val saver: DefaultTokenSaver,
    private val token: Token,
    private val userId: Int,
    private val filename: String,
    private val asin: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The scope is ignored; downloadLog runs at once on the caller's thread. It returns Unit if it
     * never suspends, otherwise COROUTINE_SUSPENDED, with continuation resumed later.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { downloadLog(saver, token, userId, filename, asin) }
            .startCoroutineUninterceptedOrReturn(continuation)
}
