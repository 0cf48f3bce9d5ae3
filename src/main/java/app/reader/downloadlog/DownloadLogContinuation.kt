package app.reader.downloadlog

import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token

/**
 * Posts one download log entry, always tagged as the Android reader download type; returns nothing
 * on success.
 */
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
        if (!response.a.b()) {
            throw AppError.ApiException.UnknownException(null)
        }
        // エラーボディがあればネットワークエラー
        val errorBody = response.c
        if (errorBody != null) {
            throw AppError.ApiException.NetworkException(Exception(errorBody.toString()))
        }
    }catch (e: Throwable){
        // Every failure, including the two thrown just above, is rewrapped here, so callers only
        // see the converted UnknownException.
        throw AppError.ApiException.UnknownException(e).toAppError()
    }

}
