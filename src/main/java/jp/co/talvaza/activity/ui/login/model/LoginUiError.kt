/*
 * Turns a login failure into one of three UI error cases, each resolving to a string resource for
 * display. from() maps a throwable onto those cases through its suppressedAppError.
 */
package jp.co.talvaza.activity.ui.login.model

import errors.suppressedAppError
import errors.toStringRes
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.error.entity.AppError

sealed class LoginUiError : RuntimeException {

    private constructor() : super()

    private constructor(message: String?) : super(message)

    private constructor(message: String?, cause: Throwable?) : super(message, cause)

    private constructor(cause: Throwable?) : super(cause)

    object EmptyArgumentException : LoginUiError()

    object AuthenticationFailedException : LoginUiError()

    class UnknownException(val appError: AppError) : LoginUiError()

    /**
     * The when covers every sealed subclass without an else branch, so adding a subclass fails to
     * compile until it gets a string here.
     */
    fun toStringRes(): Int = when (this) {
        is EmptyArgumentException -> R.string.error_login_empty
        is AuthenticationFailedException -> R.string.error_login_authentication_failed
        is UnknownException -> appError.toStringRes()
    }

    companion object {

        fun from(cause: Throwable?): LoginUiError? {
            if (cause is LoginUiError) {
                return cause
            }
            // Returns null when no AppError comes from cause, so callers get no UI error. Only the
            // API authentication failure has its own case, and every other AppError is wrapped.
            val error = cause.suppressedAppError ?: return null
            return when (error) {
                is AppError.ApiException.AuthenticationFailedException -> AuthenticationFailedException
                else -> UnknownException(error)
            }
        }
    }
}
