/*
 * Defines a sealed hierarchy of unchecked exceptions, each able to wrap an optional cause.
 * ApiException groups seven subtypes that differ only by type, so callers tell failures apart with
 * when or is checks. Its toAppError reports which error to surface.
 */
package jp.co.talvaza.activity.data.error.entity

sealed class AppError : RuntimeException {
    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

    class UnknownException(throwable: Throwable?) : AppError(cause = throwable)

    sealed class ApiException(throwable: Throwable?) : AppError(cause = throwable) {
        // With no cause it returns a fresh outer UnknownException. If the cause is already an
        // AppError, it returns that cause. Otherwise it returns this exception itself, so a
        // NetworkException wrapping an IOException stays a NetworkException.
        fun toAppError(): AppError =
            when (cause) {
                null -> AppError.UnknownException(null)
                is AppError -> cause as AppError
                else -> this
            }

        class AuthenticationFailedException(throwable: Throwable?) :
            ApiException(throwable = throwable)

        class DownloadFailedException(throwable: Throwable?) :
            ApiException(throwable = throwable)

        class DownloadFailedSizeException(throwable: Throwable?) :
            ApiException(throwable = throwable)

        class NetworkException(throwable: Throwable?) :
            ApiException(throwable = throwable)

        class ServerException(throwable: Throwable?) :
            ApiException(throwable = throwable)

        class UnknownException(throwable: Throwable? = null) :
            ApiException(throwable = throwable)

        class MasterTokenExpiredException(throwable: Throwable?) :
            ApiException(throwable = throwable)
    }
}
