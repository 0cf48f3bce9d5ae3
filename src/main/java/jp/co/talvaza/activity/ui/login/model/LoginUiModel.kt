/*
 * Immutable login screen state. EMPTY is the idle starting state: not loading, not completed and
 * with no error.
 */
package jp.co.talvaza.activity.ui.login.model

data class LoginUiModel(
        val isLoading: Boolean,
        val isLoginCompleted: Boolean,
        val error: LoginUiError?
) {

    companion object {
        val EMPTY = LoginUiModel(
                isLoading = false,
                isLoginCompleted = false,
                error = null
        )
    }
}
