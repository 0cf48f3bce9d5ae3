package app.login

import app.pdf2.UiState
import jp.co.talvaza.activity.ui.login.model.LoginUiError

/** run lambda for login(). */
class LoginCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke() {
        try {
            // ローディング開始・入力チェック
            viewModel.uiState.value = UiState.Loading
            // Blank input throws into the catch below, so it ends in a Failure state rather than a
            // call to login.
            if (email.isBlank() || password.isBlank()) {
                throw LoginUiError.EmptyArgumentException
            }

            // ログイン
            viewModel.settingsDataSource.tokenRepository.login(email, password)
            // The session is refreshed before the count request, after login has succeeded.
            viewModel.sessionManager.refresh()

            // 件数によって処理を分ける
            val count = viewModel.bookRepository.remote.count()

            // With no remote books, only progress() is called here; its result is not collected.
            if (count > 0) {
                viewModel.statusLazy.refresh()
            } else {
                viewModel.authService.progress()
            }

            // ローディング終了
            viewModel.uiState.value = UiState.Idle
        } catch (e: Throwable) {
            // Catching Throwable turns any error, including the empty-input one, into a Failure
            // state.
            viewModel.uiState.value = UiState.Failure(e)
        }
    }

}
