/*
 * View model for the My Books list that holds its use cases and repositories and exposes lazily
 * built LiveData chains. Each chain is built the first time its Lazy is read. For example,
 * sortedShelvesLiveData comes from BookListMediatorFactory, which reads shelvesLiveData and the
 * sort order and merges them. The overridden getters hand the injected dependencies to
 * MyBooksViewModel, and each returns the field whose type matches its return type:
 * getShelfRepository, for instance, returns the CancelUseCase kept in downloadRepository.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.download2.CancelUseCase;
import app.download2.CancelUseCaseImpl;
import app.factory.CountRepository;
import app.factory.MenuRepository;
import app.factory.SortRepository;
import app.sync.BooksRefreshScheduler;
import app.sync.NewBooksRefreshScheduler;
import app.sync.ProgressTracker;
import app.sync.RefreshScheduler;
import kotlin.Lazy;
import app.usecase.BookRepository;
import app.usecase.BackgroundSettingUseCase;
import usecase.bookshelf.ObserveCurrentBookShelf;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

public final class MyBooksListViewModel extends MyBooksViewModel {
    public final ObserveCurrentBookShelf bookShelfRepository;
    public final BackgroundSettingUseCase bookShelfStore;
    public final MenuRepository bookStore;
    public final SortRepository downloadStore;
    public final CountRepository bookShelfDao;

    public final CancelUseCase downloadRepository;
    public final ProgressTracker bookDownloadStatusStore;
    public final RefreshScheduler bookShelfStatusStore;
    public final BookRepository settingsStore;

    /**
     * Built by ShelfFlowProvider on first read; BookListMediatorFactory reads it, so reading
     * sortedShelvesLiveData creates this one first.
     */
    public final Lazy shelvesLiveData = kotlin.LazyKt.lazy(new ShelfFlowProvider(this));
    public final Lazy sortedShelvesLiveData = kotlin.LazyKt.lazy(new BookListMediatorFactory(this));
    /**
     * SortedBooksProvider builds this on the first getDownloadedBooks call, and later calls return
     * the same LiveData.
     */
    public final Lazy booksLiveData = kotlin.LazyKt.lazy(new SortedBooksProvider(this));
    public final Lazy sortedBooksLiveData = kotlin.LazyKt.lazy(new ShelfSourceInit(this));
    public final Lazy bookShelfListLiveData = kotlin.LazyKt.lazy(new BookShelfSourceInit(this));
    /** The page's "has books" flag (the list is shown while the shelf has books). */
    public final Lazy emptyLiveData = emptySource;
    /** True from a pull to refresh until the sync ends; shows the loading panel. */
    public final MutableLiveData<Boolean> loadingStatus = new MutableLiveData<>(false);
    /**
     * Same object as loadingStatus exposed under the read-only type, so its observers see every
     * value set on loadingStatus, starting with false.
     */
    public final LiveData<Boolean> loadingLiveData = loadingStatus;

    /**
     * Stores each dependency unchanged; the concrete CancelUseCaseImpl and scheduler types are
     * kept under the CancelUseCase, ProgressTracker and RefreshScheduler field types.
     */
    public MyBooksListViewModel(ObserveCurrentBookShelf observeCurrentBookShelf, BackgroundSettingUseCase remoteConfigModule, MenuRepository menuStore, SortRepository sortStore, CountRepository countStore, CancelUseCaseImpl cancelUseCase, BooksRefreshScheduler bookRefreshScheduler, NewBooksRefreshScheduler shelfRefreshScheduler, BookRepository settingsRepository) {
        this.bookShelfRepository = observeCurrentBookShelf;
        this.bookShelfStore = remoteConfigModule;
        this.bookStore = menuStore;
        this.downloadStore = sortStore;
        this.bookShelfDao = countStore;
        this.downloadRepository = cancelUseCase;
        this.bookDownloadStatusStore = bookRefreshScheduler;
        this.bookShelfStatusStore = shelfRefreshScheduler;
        this.settingsStore = settingsRepository;
    }

    @Override
    public final CancelUseCase getShelfRepository() {
        return this.downloadRepository;
    }

    @Override
    public final LiveData<List<BookWithDownload>> getDownloadedBooks() {
        return (LiveData) this.booksLiveData.getValue();
    }

    @Override
    public final BookRepository getBookRepository() {
        return this.settingsStore;
    }

    @Override
    public final MenuRepository getMenuRepository() {
        return this.bookStore;
    }

    @Override
    public final CountRepository getCountRepository() {
        return this.bookShelfDao;
    }

    @Override
    public final BackgroundSettingUseCase getSettingRepository() {
        return this.bookShelfStore;
    }

    @Override
    public final SortRepository getSortRepository() {
        return this.downloadStore;
    }

    @Override
    public final ProgressTracker getDownloadRepository() {
        return this.bookDownloadStatusStore;
    }

    @Override
    public final RefreshScheduler getThemeRepository() {
        return this.bookShelfStatusStore;
    }
}
