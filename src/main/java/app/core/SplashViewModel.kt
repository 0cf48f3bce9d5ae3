/*
 * Holds the splash screen's services and repositories and exposes its state as LiveData. Extension
 * functions in the other files call these public properties, and the token and login ones write
 * tokenTaskState, which feeds uiState.
 */
package app.core

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import settings.SettingsDataSource
import settings.store.SettingsSource
import settings.store.SettingsSourceImpl
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.ui.splash.model.SplashUiModel
import jp.co.talvaza.activity.ui.splash.model.SplashUiModel.TokenTaskState
import app.auth.AuthRepository as SyncService
import kotlinx.coroutines.launch
import app.sync.ProgressTracker as BooksRefreshScheduler
import app.sync.BooksRefreshScheduler as BooksRefreshSchedulerImpl
import app.settings2.MyBooksBackgroundSettingPrefStore
import app.settings2.MyBooksBackgroundSettingStore
import app.book.repository.BookRepository
import app.book.repository.BookRepositoryImpl
import app.usecase.login.GetTokenState as TokenService

class SplashViewModel(
    val tokenRepository: TokenService,
    val loginService: SettingsDataSource,
    session: BooksRefreshSchedulerImpl,
    val syncService: SyncService,
    bookRepository: BookRepositoryImpl,
    displaySettingRepository: SettingsSourceImpl,
    backgroundSettingRepository: MyBooksBackgroundSettingPrefStore
) : ViewModel() {

    /**
     * Parameters without val are kept under their interface types, so callers only see the
     * narrower API.
     */
    val session: BooksRefreshScheduler = session

    val bookRepository: BookRepository = bookRepository

    val displaySettingRepository: SettingsSource = displaySettingRepository

    val backgroundSettingRepository: MyBooksBackgroundSettingStore = backgroundSettingRepository

    /**
     * Starts at NotStarted so uiState's source has a value before any token work runs.
     */
    val tokenTaskState = MutableLiveData<TokenTaskState>(TokenTaskState.NotStarted)

    /**
     * Seeded with EMPTY; each change to a listed source invokes a SplashStateCombiner built with
     * this mediator and tokenTaskState.
     */
    val uiState = MediatorLiveData<SplashUiModel>()
        .apply {
            value = SplashUiModel.EMPTY
            listOf(
                tokenTaskState,
            ).forEach { source ->
                addSource(source, SplashStateCombiner(this, tokenTaskState)::invoke)
            }
        }
        .distinctUntilChanged()

    fun addExtraBook(
        book: Book,
        title: String,
        maxVal: Int,
        page: Int,
        memo: String,
        tagArray: String
    ) {
        // Launched in viewModelScope, so the update is cancelled when the view model is cleared,
        // and the caller gets no result back.
        viewModelScope.launch {
            bookRepository.updateBook(
                book,
                title,
                maxVal,
                page,
                memo,
                tagArray
            )
        }
    }

}
