/*
 * Maps a throwable to an AppError by type checks and a walk down its cause chain, and maps each
 * AppError subtype to a string resource, falling back to an unknown-error message.
 * suppressedAppError widens the search to suppressed exceptions when the cause chain yields none.
 */
package errors

import java.io.IOException
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.error.entity.AppError

/**
 * Turns a failure into the AppError the screens show, and an AppError into its message.
 */
object ErrorMapper {

    /**
     * An AppError as it is (an ApiException unwrapped to the AppError it carries), the first AppError
     * among its causes, an I/O failure as a network error; null for anything else.
     */
    @JvmStatic
    fun appErrorOf(cause: Throwable?): AppError? = when (cause) {
        // ApiException is matched before the general AppError case so that it gets unwrapped. For
        // example, a RuntimeException wrapping an IOException becomes a NetworkException through
        // the cause branch, and a throwable that is its own cause ends at null.
        null -> null
        is AppError.ApiException -> cause.toAppError()
        is AppError -> cause
        is IOException -> AppError.ApiException.NetworkException(cause)
        else -> cause.cause?.takeIf { it !== cause }?.let { appErrorOf(it) }
    }

    /**
     * Any AppError not listed here, including other ApiException subtypes, gets the unknown-error
     * message.
     */
    @JvmStatic
    fun stringResOf(appError: AppError): Int = when (appError) {
        is AppError.ApiException.AuthenticationFailedException -> R.string.remote_error_authentication_failed
        is AppError.ApiException.MasterTokenExpiredException -> R.string.remote_error_master_token_expired
        is AppError.ApiException.NetworkException -> R.string.remote_error_network
        is AppError.ApiException.ServerException -> R.string.remote_error_server
        is AppError.ApiException.DownloadFailedException -> R.string.remote_error_download_failed
        is AppError.ApiException.DownloadFailedSizeException -> R.string.remote_error_download_failed_size
        else -> R.string.remote_error_unknown
    }
}

/** The AppError this failure carries, itself or among the exceptions suppressed into it. */
val Throwable?.suppressedAppError: AppError?
    get() = ErrorMapper.appErrorOf(this) ?: this?.suppressed?.firstNotNullOfOrNull { ErrorMapper.appErrorOf(it) }
