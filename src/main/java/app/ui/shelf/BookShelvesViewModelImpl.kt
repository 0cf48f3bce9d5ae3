/*
 * Backs the bookshelf list screen. Three repository flows are each made distinct, turned into
 * LiveData and fed into one MediatorLiveData, whose observers use a ShelfListCombiner to rebuild
 * the shelf UI list. A user flow supplies the premium flag. Clicks reach the view as Event values
 * on navigationEvent and urlEvent; the view-all clicks first store the chosen shelf id through the
 * settings source. Each derived LiveData is lazy, so no flow is collected until its property is
 * first read.
 */
package app.ui.shelf

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import domain.UseCase
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.AppLogger
import androidx.lifecycle.Observer
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks
import jp.co.talvaza.activity.data.user.entity.User
import app.pdf2.Event
import settings.SettingsDataSource
import app.bookshelf.sync.BookShelfRepository
import app.usecase.BookRepository
import app.usecase.BookRepository as BookShelfUseCase

class BookShelvesViewModelImpl(
    application: Application,
    private val bookShelfRepository: BookShelfUseCase,
    private val userRepository: BookRepository,
    private val premiumRepository: UseCase<List<BookShelfWithBooks>>,
    private val bookShelfService: SettingsDataSource,
    private val libraryRepository: UseCase<User>
) : AndroidViewModel(application), BookShelvesViewModel {

    private val navigationEvent = MutableLiveData<Event<Unit>>()
    private val urlEvent = MutableLiveData<Event<String>>()

    /**
     * Because this is lazy and built with asLiveData, the user flow is collected only while
     * premiumState is observed, and its value stays null until the first user is emitted.
     */
    override val premiumState: LiveData<Boolean> by lazy {
        libraryRepository.observe().distinctUntilChanged().asLiveData().map { it.isPremium }
    }

    /**
     * Reading this property forces the three lazy sources below, so their later declaration does
     * not matter. Each source gets its own Observer with a ShelfListCombiner that holds all three,
     * so an emission from any one of them rebuilds the list from all three.
     */
    override val shelves: LiveData<List<BookShelfListUiModel>> by lazy {
        val result = MediatorLiveData<List<BookShelfListUiModel>>().apply {
            // Seeds the list with an empty value, delivered on the main thread through postValue.
            postValue(emptyList())
        }
        // Rebuilds the list whenever one of the sources changes
        listOf(shelfCount, settingsState, bookCount).forEach { source ->
            result.addSource(source, Observer(ShelfListCombiner(result, shelfCount, settingsState, bookCount, application)))
        }
        result.distinctUntilChanged()
    }

    private val shelfCount by lazy {
        bookShelfRepository.remote.observeLibraryBooks().distinctUntilChanged().asLiveData()
    }
    private val settingsState by lazy {
        userRepository.remote.observeAllBooks().distinctUntilChanged().asLiveData()
    }

    private val bookCount by lazy {
        premiumRepository.observe().distinctUntilChanged().asLiveData()
    }

    override fun getNavigationEvent() = navigationEvent

    override fun newBookshelfClicked() {
        viewModelScope.launch {
            // Premium users get the bookshelf page, everyone else the premium page
            urlEvent.value = Event(if (premiumState.value == true) "https://system.service.example/mypage/mybookshelf.php" else "https://system.service.example/mypage/premium_paypal_on.php")
        }
    }

    override fun onGridViewAllClicked(bookShelf: BookShelf) {
        viewModelScope.launch {
            // The cast and the store both run inside runCatching. If source is not a
            // BookShelfRepository or the write throws, the error is logged and no navigation event
            // is sent.
            runCatching {
                (bookShelfService.source as BookShelfRepository).setLastBookShelfId(bookShelf.id)
            }.onSuccess {
                navigationEvent.value = Event(Unit)
            }.onFailure(AppLogger::e)
        }
    }

    override fun getUrlEvent() = urlEvent

    /**
     * Follows the same path as onGridViewAllClicked: the shelf id is stored first, and navigation
     * fires only if that succeeds.
     */
    override fun onRowViewAllClicked(bookShelf: BookShelf) {
        viewModelScope.launch {
            runCatching {
                (bookShelfService.source as BookShelfRepository).setLastBookShelfId(bookShelf.id)
            }.onSuccess {
                navigationEvent.value = Event(Unit)
            }.onFailure(AppLogger::e)
        }
    }
}
