/*
 * A login view model: login launches LoginCoroutine in viewModelScope, so the work is cancelled
 * when the view model is cleared, and the screen watches uiModel, which maps every uiState value
 * to loading, completed or error flags. The file also adds a stored-book count to the book
 * repository that reads zero when the store gives null.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.pdf2.UiState
import app.sync.BooksRefreshScheduler
import app.sync.NewBooksRefreshScheduler
import app.usecase.BookRepository
import jp.co.talvaza.activity.ui.login.model.LoginUiError
import jp.co.talvaza.activity.ui.login.model.LoginUiModel
import kotlinx.coroutines.launch
import settings.SettingsDataSource

/**
 * The login screen: [login] runs LoginCoroutine, which logs in with the token repository of
 * [settingsDataSource], syncs the user through [sessionManager] and requests the book refresh, the
 * new books' ([statusLazy]) when books are stored already, else the full one ([authService]).
 */
class LoginViewModel(
    val settingsDataSource: SettingsDataSource,
    val authService: BooksRefreshScheduler,
    val statusLazy: NewBooksRefreshScheduler,
    val sessionManager: AuthRepository,
    val bookRepository: BookRepository,
) : ViewModel() {

    /** Loading while a login runs, then Idle when it is done or Failure with what went wrong. */
    val uiState = MutableLiveData<UiState>()

    /** The screen's model of [uiState]: a login that is done counts as completed. */
    val uiModel: LiveData<LoginUiModel> = uiState.map { state ->
        when (state) {
            is UiState.Loading -> LoginUiModel(isLoading = true, isLoginCompleted = false, error = null)
            is UiState.Idle -> LoginUiModel(isLoading = false, isLoginCompleted = true, error = null)
            is UiState.Failure -> LoginUiModel(isLoading = false, isLoginCompleted = false, error = LoginUiError.from(state.error))
            else -> LoginUiModel.EMPTY
        }
    }

    /**
     * Each call launches its own coroutine; a call made while another login runs is neither
     * dropped nor merged here.
     */
    fun login(email: String, password: String) {
        viewModelScope.launch {
            // LoginCoroutine is built with this view model and the credentials, then invoked at
            // once inside the launched coroutine.
            LoginCoroutine(this@LoginViewModel, email, password)()
        }
    }
}

/** The number of books stored on the device. */
suspend fun app.book.repository.BookRepository.count(): Int = countBooks() ?: 0
