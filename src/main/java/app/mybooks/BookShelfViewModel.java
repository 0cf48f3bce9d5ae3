package app.mybooks;

import androidx.lifecycle.LiveData;

import java.util.List;

import usecase.BookRepository;
import bookdata.SettingRepository;
import usecase.bookshelf.ObserveCurrentBookShelf;
import app.download2.CancelUseCase;
import app.download2.CancelUseCaseImpl;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import settings.CountRepository;
import settings.MenuRepository;
import settings.SortRepository;
import app.sync.ProgressTracker;
import sync.ProgressTrackerImpl;
import sync.ThemeRepository;
import sync.ThemeRepositoryImpl;

/**
 * Shelf screen view model; its four derived LiveData values are created lazily on first access,
 * not in the constructor.
 */
public final class BookShelfViewModel extends MyBooksViewModel {
    public final MenuRepository bookDataSource;
    public final ProgressTracker bookRepository;
    public final CountRepository bookStore;
    public final ThemeRepository downloadRepository;
    public final SettingRepository downloadDao;
    public final ObserveCurrentBookShelf observeCurrentBookShelf;
    public final qd.l_2 shelfLiveData;
    public final CancelUseCase shelfRepository;
    public final SortRepository shelfDataSource;
    public final qd.l_2 shelfEmptyLiveData;
    public final qd.l_2 booksLiveData;
    public final qd.l_2 sortedBooksLiveData;
    public final BookRepository preferences;

    public BookShelfViewModel(ObserveCurrentBookShelf getCurrentBookShelfUseCase, SettingRepository bookShelfDao, MenuRepository bookDao, SortRepository sortTypeDao, CountRepository userMenuDao, CancelUseCaseImpl cancelUseCase, ProgressTrackerImpl downloadRepository, ThemeRepositoryImpl themeRepository, BookRepository bookRepository) {
        this.observeCurrentBookShelf = getCurrentBookShelfUseCase;
        this.downloadDao = bookShelfDao;
        this.bookDataSource = bookDao;
        this.shelfDataSource = sortTypeDao;
        this.bookStore = userMenuDao;
        this.shelfRepository = cancelUseCase;
        this.bookRepository = downloadRepository;
        this.downloadRepository = themeRepository;
        this.preferences = bookRepository;
        // sortedBooksLiveData reads shelfLiveData, so shelfLiveData must stay declared; laziness
        // makes the order of these lines irrelevant.
        this.shelfLiveData = androidx.emoji2.text.b_2.m0(new ShelfProvider(this));
        this.sortedBooksLiveData = androidx.emoji2.text.b_2.m0(new ShelfBooksMerger(this));
        this.booksLiveData = androidx.emoji2.text.b_2.m0(new BooksProvider(this));
        this.shelfEmptyLiveData = androidx.emoji2.text.b_2.m0(new ShelfEmptyProvider(this));
    }

    @Override
    public final LiveData<List<BookWithDownload>> getDownloadedBooks() {
        // Unchecked cast from the lazy holder; the provider must produce a LiveData of book lists.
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
    public final SettingRepository getSettingRepository() {
        return this.downloadDao;
    }

    @Override
    public final SortRepository getSortRepository() {
        return this.shelfDataSource;
    }

    /**
     * Field names do not match their types here; this returns the progress tracker despite the
     * accessor name.
     */
    @Override
    public final ProgressTracker getDownloadRepository() {
        return this.bookRepository;
    }

    @Override
    public final CancelUseCase getShelfRepository() {
        return this.shelfRepository;
    }

    @Override
    public final ThemeRepository getThemeRepository() {
        return this.downloadRepository;
    }
}
