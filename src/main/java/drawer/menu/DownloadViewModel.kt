/*
 * Converts repository flows into LiveData for the drawer. The user flow gives the e-mail, the sync
 * settings give a formatted last-sync time, the refresh state gives a running flag, and the
 * language and theme flows pass through with duplicates dropped. Row clicks are wrapped in Event
 * for the activity. A sync click counts the remote books to choose which refresh work to enqueue,
 * and logout runs the logout use case before setting the logged-out flag. All work runs in
 * viewModelScope and is cancelled when the view model is cleared.
 */
package drawer.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.booksync.BookSyncUseCase
import app.datastore2.AlriViaFlow
import app.pdf2.Event
import app.settings.proto.AlriVia
import app.settings.proto.ChapterInfo
import app.sync.BooksRefreshScheduler
import app.sync.NewBooksRefreshScheduler
import app.sync.RefreshState
import app.sync.WorkManagerRefreshStateSource
import app.sync2.SyncRepository
import app.usecase.BookRepository
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import user.api.UserRepository

/**
 * The drawer's view model (shared by MainActivity and the drawer fragment): the header's e-mail,
 * last sync time and refresh state, the rows' clicks handed to the activity as events, the sync row
 * starting a book refresh, the logout, and the language and design settings the activity applies.
 */
class DownloadViewModel(
    private val refreshScheduler: BooksRefreshScheduler,
    private val newRefreshScheduler: NewBooksRefreshScheduler,
    val refreshStateSource: WorkManagerRefreshStateSource,
    private val authRepository: AuthRepository,
    userRepository: UserRepository,
    private val logoutUseCase: BookSyncUseCase,
    syncRepository: SyncRepository,
    languageUseCase: app.base.UseCase,
    designFlow: AlriViaFlow,
    private val bookRepository: BookRepository,
) : ViewModel(), DrawerViewModel {

    /**
     * asLiveData collects the user flow only while something observes the resulting LiveData, so
     * the e-mail is not produced until the header observes it.
     */
    private val user = userRepository.getUserFlow().asLiveData()

    // The account's e-mail, empty while no user is stored.
    private val email: LiveData<String> = user.map { it?.email ?: "" }

    // The last sync time as "yyyy/MM/dd HH:mm", empty before the first sync.
    private val lastSync: LiveData<String> = syncRepository.observeSettings()
        .map { it.lastSyncAt?.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")) ?: "" }
        .asLiveData()

    /**
     * Any state other than Running counts as not refreshing, and distinctUntilChanged stops
     * repeated Running states from notifying the header again.
     */
    private val refreshing: LiveData<Boolean> = refreshStateSource.observe()
        .map { it is RefreshState.Running }
        .distinctUntilChanged()
        .asLiveData()

    /**
     * The use case is invoked once, at construction. Because duplicates are dropped, the activity
     * sees a new value only when the setting really changes.
     */
    private val language: LiveData<ChapterInfo> = languageUseCase().distinctUntilChanged().asLiveData()

    private val design: LiveData<AlriVia> = designFlow.distinctUntilChanged().asLiveData()

    /**
     * Written through value, so onItemClick must run on the main thread.
     */
    private val itemClick = MutableLiveData<Event<DrawerItem>>()

    // false after the person logged out (not an API error): MainActivity restarts the start screen.
    private val loggedOut = MutableLiveData<Boolean>()

    /**
     * Checked only by onSyncClick. It starts true, so sync clicks work until setSyncEnabled(false)
     * is called.
     */
    private var syncEnabled = true

    override fun getEmailText(): LiveData<String> = email

    override fun getUserState(): LiveData<ChapterInfo> = language

    override fun getSyncState(): LiveData<AlriVia> = design

    override fun getLoggedOut(): LiveData<Boolean> = loggedOut

    override fun isRefreshing(): LiveData<Boolean> = refreshing

    override fun getItemClickEvent(): LiveData<Event<DrawerItem>> = itemClick

    /**
     * Returns the same e-mail LiveData as getEmailText.
     */
    override fun getUserName(): LiveData<String> = email

    /**
     * Returns the formatted last-sync time, not an e-mail address.
     */
    override fun getUserEmail(): LiveData<String> = lastSync

    override fun setSyncEnabled(enabled: Boolean) {
        syncEnabled = enabled
    }

    /** A row of the list: the activity opens its screen or asks to log out. */
    override fun onItemClick(item: DrawerItem) {
        itemClick.value = Event(item)
    }

    /** The header's sync row: new books are refreshed when books are stored, all of them otherwise. */
    override fun onSyncClick() {
        // Returns before launching anything, so a disabled sync row makes no network call.
        if (!syncEnabled) return
        viewModelScope.launch {
            // A null count or any exception becomes 0. For example, 5 remote books enqueue the
            // new-books work, while a failed count falls back to the full refresh.
            val count = try {
                bookRepository.remote.countBooks() ?: 0
            } catch (e: Exception) {
                Timber.e(e)
                0
            }
            if (count > 0) newRefreshScheduler.enqueueNewBooksWork() else refreshScheduler.enqueueRefreshWork()
        }
    }

    /** The header's account row shows the account; it opens nothing. */
    override fun onAccountClick() {}

    /** Fetches the signed-in user from the server again (the activity calls it on resume when online). */
    override fun syncUser() {
        viewModelScope.launch {
            try {
                // Failures are only logged, so a failing server call shows the person nothing.
                authRepository.sync()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /** The confirmed logout: the account's data is cleared, then the activity goes back to the start. */
    override fun logout() {
        viewModelScope.launch {
            try {
                logoutUseCase()
            } catch (e: Exception) {
                Timber.e(e)
            }
            // Set even when the logout use case threw, so a failed cleanup still sends the
            // activity back to the start.
            loggedOut.value = false
        }
    }
}
