/*
 * View model that stores nine injected collaborators and returns eight of them through the getter
 * overrides of MyBooksViewModel. It also builds its book streams lazily. sortedBooksLiveData
 * (ShelfBooksMerger) pulls in shelfLiveData and merges it with the sort order. booksLiveData, the
 * value of getDownloadedBooks, comes from SortedBooksMediatorFactory, and shelfEmptyLiveData comes
 * from BookShelfsLiveDataFactory. No stream in the chain is built until it is first read.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.usecase.BookRepository;
import app.usecase.BackgroundSettingUseCase;
import usecase.bookshelf.ObserveCurrentBookShelf;
import app.download2.CancelUseCase;
import app.download2.CancelUseCaseImpl;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import app.factory.CountRepository;
import app.factory.MenuRepository;
import app.factory.SortRepository;
import app.sync.ProgressTracker;
import app.sync.BooksRefreshScheduler;
import app.sync.RefreshScheduler;
import app.sync.NewBooksRefreshScheduler;

public final class BookShelfViewModel extends MyBooksViewModel {
    /**
     * Field names do not follow their types; each getter below returns the field set from the
     * constructor parameter of the matching type, so go by the assignments, not the names.
     */
    public final MenuRepository bookDataSource;
    public final ProgressTracker bookRepository;
    public final CountRepository bookStore;
    public final RefreshScheduler downloadRepository;
    public final BackgroundSettingUseCase downloadDao;
    public final ObserveCurrentBookShelf observeCurrentBookShelf;
    public final kotlin.Lazy shelfLiveData;
    public final CancelUseCase shelfRepository;
    public final SortRepository shelfDataSource;
    public final kotlin.Lazy shelfEmptyLiveData;
    public final kotlin.Lazy booksLiveData;
    public final kotlin.Lazy sortedBooksLiveData;
    public final BookRepository preferences;
    /** The page's shelf header state; any scroll collapses it. */
    public final androidx.lifecycle.MutableLiveData<Boolean> isExpanded = new androidx.lifecycle.MutableLiveData<>(false);

    /** The list is shown while the shelf has books (MyBooksDownloadBinding reads the flag under this name). */
    public final kotlin.Lazy loadingLiveData = emptySource;
    /** True from a pull to refresh until the sync ends; shows the loading panel (MyBooksDownloadBinding). */
    public final androidx.lifecycle.MutableLiveData<Boolean> menuLiveData = new androidx.lifecycle.MutableLiveData<>(false);

    /** The downloaded page's shelf (the name the page reads it under). */
    public final LiveData<jp.co.talvaza.activity.ui.my_books.model.BookShelf> getShelf() {
        // Adds no logic of its own; it returns whatever the inherited getBookShelf returns.
        return getBookShelf();
    }

    public BookShelfViewModel(ObserveCurrentBookShelf getCurrentBookShelfUseCase, BackgroundSettingUseCase bookShelfDao, MenuRepository bookDao, SortRepository sortTypeDao, CountRepository userMenuDao, CancelUseCaseImpl cancelUseCase, BooksRefreshScheduler downloadRepository, NewBooksRefreshScheduler themeRepository, BookRepository bookRepository) {
        this.observeCurrentBookShelf = getCurrentBookShelfUseCase;
        this.downloadDao = bookShelfDao;
        this.bookDataSource = bookDao;
        this.shelfDataSource = sortTypeDao;
        this.bookStore = userMenuDao;
        this.shelfRepository = cancelUseCase;
        // The BooksRefreshScheduler lands in bookRepository, which getDownloadRepository returns
        // as a ProgressTracker, while the NewBooksRefreshScheduler lands in downloadRepository,
        // which getThemeRepository returns.
        this.bookRepository = downloadRepository;
        this.downloadRepository = themeRepository;
        this.preferences = bookRepository;
        // kotlin.LazyKt.lazy with a single function uses synchronized initialization, so each
        // factory runs at most once even if two threads read the value together.
        this.shelfLiveData = kotlin.LazyKt.lazy(new BookShelfLiveDataFactory(this));
        // ShelfBooksMerger reads shelfLiveData.getValue(), so building the sorted stream also
        // builds the shelf stream first.
        this.sortedBooksLiveData = kotlin.LazyKt.lazy(new ShelfBooksMerger(this));
        this.booksLiveData = kotlin.LazyKt.lazy(new SortedBooksMediatorFactory(this));
        this.shelfEmptyLiveData = kotlin.LazyKt.lazy(new BookShelfsLiveDataFactory(this));
    }

    @Override
    public final LiveData<List<BookWithDownload>> getDownloadedBooks() {
        // The first call runs SortedBooksMediatorFactory; later calls return the same LiveData
        // instance.
        return (LiveData) this.booksLiveData.getValue();
    }

    @Override
    public final BookRepository getBookRepository() {
        return this.preferences;
    }

    @Override
    public final MenuRepository getMenuRepository() {
        return this.bookDataSource;
    }

    @Override
    public final CountRepository getCountRepository() {
        return this.bookStore;
    }

    @Override
    public final BackgroundSettingUseCase getSettingRepository() {
        return this.downloadDao;
    }

    @Override
    public final SortRepository getSortRepository() {
        return this.shelfDataSource;
    }

    @Override
    public final ProgressTracker getDownloadRepository() {
        return this.bookRepository;
    }

    @Override
    public final CancelUseCase getShelfRepository() {
        return this.shelfRepository;
    }

    @Override
    public final RefreshScheduler getThemeRepository() {
        return this.downloadRepository;
    }
}
