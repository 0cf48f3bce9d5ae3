/*
 * Error type for the splash screen: from() turns any throwable into a SplashUiError, or null, and
 * toStringRes() turns that error into a string resource id for display.
 */
package jp.co.talvaza.activity.ui.splash.model

import errors.ErrorMapper
import jp.co.talvaza.activity.data.error.entity.AppError

sealed class SplashUiError : RuntimeException {

  constructor() : super()

  constructor(message: String?) : super(message)

  constructor(message: String?, cause: Throwable?) : super(message, cause)

  constructor(cause: Throwable?) : super(cause)

  /**
   * The only subclass; it wraps an AppError and uses the no-argument super constructor, so it
   * carries no message or cause.
   */
  class UnknownException(val appError: AppError) : SplashUiError()

  /**
   * This when has no else branch, so every subclass needs its own branch here.
   */
  fun toStringRes(): Int = when (this) {
    is UnknownException -> ErrorMapper.stringResOf(appError)
  }

  companion object {
    /**
     * An existing SplashUiError is returned unchanged; anything else is wrapped only when
     * ErrorMapper.appErrorOf gives a non-null AppError, otherwise the result is null.
     */
    fun from(cause: Throwable?): SplashUiError? = when (cause) {
      is SplashUiError -> cause
      else -> ErrorMapper.appErrorOf(cause)
          ?.let { UnknownException(it) }
    }
  }
}
