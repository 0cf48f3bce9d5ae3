/*
 * Holds the splash screen's state as flags plus an optional error. TokenTaskState models the token
 * task's stages and derives a flag or error from each stage under the same names as this model's
 * constructor parameters, so a stage can be mapped onto one.
 */
package jp.co.talvaza.activity.ui.splash.model

data class SplashUiModel(
  val isLoading: Boolean,
  val isLoginCompleted: Boolean,
  private val isCompleted: Boolean,
  private val hasToken: Boolean,
  val error: SplashUiError?
) {

  /**
   * True only when both private flags are set: isCompleted=false with hasToken=true still gives
   * false.
   */
  fun hasToken(): Boolean = isCompleted && hasToken

  companion object {
    /**
     * Starting state: nothing loading, nothing completed, no token and no error.
     */
    val EMPTY = SplashUiModel(
      isLoading = false,
      isLoginCompleted = false,
      isCompleted = false,
      hasToken = false,
      error = null
    )
  }

  /**
   * Each flag below is true for only the stages it names. Because hasToken is true only for
   * CompletedWithToken, which also counts as completed, hasToken implies isCompleted.
   */
  sealed class TokenTaskState {
    object NotStarted : TokenTaskState()
    object InProgress : TokenTaskState()
    object LoginCompleted : TokenTaskState()
    object CompletedWithoutToken : TokenTaskState()
    object CompletedWithToken : TokenTaskState()

    /**
     * The only stage that carries a throwable; errorIfExists returns it here and null for every
     * other stage.
     */
    class Error(val e: Throwable) : TokenTaskState()

    val isLoading: Boolean
      get() = when (this) {
        is InProgress -> true
        else -> false
      }

    val isLoginCompleted: Boolean
      get() = when (this) {
        is LoginCompleted -> true
        else -> false
      }

    /**
     * Both finished stages count as completed, whether or not a token was obtained.
     */
    val isCompleted: Boolean
      get() = when (this) {
        is CompletedWithToken, is CompletedWithoutToken -> true
        else -> false
      }

    val hasToken: Boolean
      get() = when (this) {
        is CompletedWithToken -> true
        else -> false
      }

    val errorIfExists: Throwable?
      get() = when (this) {
        is Error -> e
        else -> null
      }

  }
}
