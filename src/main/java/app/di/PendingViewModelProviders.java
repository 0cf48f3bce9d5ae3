/*
 * Turns a view-model id into a newly built view model: get() switches on the id, assembles each
 * dependency graph by hand from two AppComponent references, and casts the finished object to the
 * caller's type. get() holds no state between calls, so calling it twice with one id builds two
 * separate graphs of repositories, use cases and wrappers. The static methods after it build
 * pieces on their own: a MarkBookAsReading and a BookDelegateImpl from the singleton component,
 * and two repositories from AppComponent's database and search API providers.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import auth.remote.AccountFetcherImpl;
import app.auth.AuthRepository;
import app.base.UseCase;
import app.book.BooksRepository;
import app.book.CategoryRepository;
import app.bookdata.BookSettingsHolder;
import app.bookshelf.sync.BookShelfRepository;
import app.booksync.BookSyncUseCase;
import app.common.SettingsDataSource;
import datasource.EventSourceImpl;
import app.datastore.DataStoreFactory;
import datastore.DefaultDataStoreProvider;
import app.datetime.DateTimeConverter;
import app.alrivia.DataStoreSettingsRepository;
import app.download.DownloadRepository;
import app.download2.CancelUseCaseImpl;
import app.download2.DownloadEnqueuerImpl;
import app.download2.DownloadStateSourceImpl;
import app.download2.DownloadUseCaseImpl;
import app.download2.WorkerQueueChecker;
import app.language.ServiceConfig;
import app.languagesetting.LanguageRepository;
import app.localbooks.CheckLocalBooks;
import app.localbooks.ClearLocalStorage;
import app.localbooks.GetLocalStorageSize;
import app.localbooks.ObserveLocalBooks;
import app.localbooks.ObserveStorageUsage;
import app.localbooks.RemoveLocalBooks;
import app.news.NewsApi;
import app.news.NewsDataSource;
import app.news.NewsRepositoryImpl;
import app.readinglog.ReadingLogsRepository;
import app.refresh.RefreshWorkEnqueuer;
import app.remote.RemoteApi;
import app.remote.RemoteRepository;
import app.remotedata.RemoteDataSource;
import app.remoteusecase.FetchRemoteItems;
import app.remoteusecase.RefreshRemoteItems;
import app.remoteusecase.UserRemoteUseCase;
import app.search.SearchRepository;
import app.settings2.MyBooksBackgroundSettingPrefStore;
import app.settings2.PdfPageSettingPrefStore;
import app.storage.LocalStorage;
import app.sync.BooksRefreshScheduler;
import app.sync.NewBooksRefreshScheduler;
import app.sync.WorkManagerRefreshStateSource;
import app.sync2.SyncRepositoryImpl;
import token.TokenRepository;
import app.tokenusecase.TokenUseCase;
import usecase.AddJumpPosition;
import app.usecase.BackgroundSettingUseCase;
import app.usecase.BookRepository;
import app.usecase.BookSettingUseCase;
import app.usecase.BookUpdateUseCase;
import app.usecase.CategoryUseCase;
import usecase.DeleteLocalBook;
import app.usecase.JumpHistoryUseCase;
import usecase.LastPageUseCase;
import usecase.MarkBookAsReading;
import usecase.ToggleBookBookmark;
import usecase.bookshelf.ObserveCurrentBookShelf;
import usecase.search.SaveSearchWord;
import app.user.UserRepository;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.Contexts;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import java.util.Map;
import jp.co.talvaza.activity.data.setting.entity.PdfPageSettingPref;
import com.squareup.moshi.Moshi;
import retrofit2.Retrofit;

/**
 * Left out of the build (pom.xml): the first commit's view-model provider cases of
 * ApplicationComponent2, kept as they are written. ApplicationComponent2.ComponentProvider.get()
 * now builds each of these view models on the classes that are built; only id 18 (key dc.m, a view
 * model no file holds) still throws there.
 */
final class PendingViewModelProviders {

    /**
     * Dependencies are drawn from both singleton and component.singletonComponent, mixed within
     * single cases. The (T) cast is unchecked under erasure, so requesting the wrong type compiles
     * and fails with ClassCastException only where the caller first uses the result as T. Every
     * dependency is a constructor or provider call made during this invocation.
     */
    @SuppressWarnings("unchecked")
    static <T> T get(AppComponent singleton, ApplicationComponent2 component, int id) {
            // Arrow-form cases never fall through: each id runs one block, and every block ends by
            // returning or throwing, so a new case needs its own return.
            switch (id) {
                // Id 2 builds AlriViaViewModelImpl. checkNotNullFromProvides throws
                // NullPointerException if the application context is null, so a missing context
                // stops the build before any DataStoreFactory is made.
                case 2 -> {
                    AppComponent appComponent = component.singletonComponent;
                    Context context = appComponent.applicationContextModule.applicationContext;
                    Preconditions.checkNotNullFromProvides(context);
                    // Like the other getClass() calls, this only fails fast when dataStoreModule
                    // is null. The DataStoreFactory below is built directly from the context, not
                    // through that module.
                    appComponent.dataStoreModule.getClass();
                    // Two separate factory and provider chains are built in this case: one backs
                    // the UseCase and one backs the settings repository.
                    DataStoreFactory dataStoreFactory = new DataStoreFactory(context);
                    DefaultDataStoreProvider dataStoreProvider = new DefaultDataStoreProvider(dataStoreFactory);
                    UseCase dataStoreUseCase = new UseCase(dataStoreProvider);
                    AppComponent appComponent2 = component.singletonComponent;
                    Context context2 = appComponent2.applicationContextModule.applicationContext;
                    Preconditions.checkNotNullFromProvides(context2);
                    appComponent2.dataStoreModule.getClass();
                    DataStoreFactory dataStoreFactory2 = new DataStoreFactory(context2);
                    DefaultDataStoreProvider dataStoreProvider2 = new DefaultDataStoreProvider(dataStoreFactory2);
                    DataStoreSettingsRepository settingsRepository = new DataStoreSettingsRepository(dataStoreProvider2);
                    return (T) new app.alrivia.AlriViaViewModelImpl(dataStoreUseCase, settingsRepository);
                }
                // Id 3 gives drawer.menu.DownloadViewModel eleven arguments in this order: two
                // refresh schedulers, the refresh state source, auth, the user use case, book
                // sync, the refresh enqueuer, the sync data source, the language and DataStore use
                // cases, and the BookRepository.
                case 3 -> {
                    // The scheduler and state sources come from the singleton component, while the
                    // repositories below are requested through component.singletonComponent. Both
                    // refer to the same AppComponent, passed in by the outer constructor.
                    BooksRefreshScheduler refreshScheduler = AppComponent.provideBooksRefreshScheduler(singleton);
                    NewBooksRefreshScheduler newRefreshScheduler =
                            AppComponent.provideNewBooksRefreshScheduler(singleton);
                    // This WorkManager backs only the state source; the enqueuer built later takes
                    // its own getWorkManager() result.
                    androidx.work.WorkManager workManager = singleton.getWorkManager();
                    DateTimeConverter dateTimeConverter = singleton.dateTimeConverter;
                    // Only a null check. The converter itself is never passed to the sources built
                    // in this case.
                    dateTimeConverter.getClass();
                    WorkManagerRefreshStateSource refreshStateSource = new WorkManagerRefreshStateSource(workManager);
                    AppComponent appComponent = component.singletonComponent;
                    TokenRepository tokenRepository = appComponent.createTokenRepository();
                    // provideUserRepository is called three times in this case, for
                    // authRepository, userUseCase and BookSyncUseCase, and each result goes only
                    // into the object built right after it.
                    UserRepository userRepository = AppComponent.provideUserRepository(appComponent);
                    // AuthRepository takes the token repository first and the user repository
                    // second; BookSyncUseCase below requests its own token and user repositories
                    // instead of reusing these.
                    AuthRepository authRepository = new AuthRepository(tokenRepository, userRepository);
                    AppComponent appComponent2 = component.singletonComponent;
                    UserRepository userRepository2 = AppComponent.provideUserRepository(appComponent2);
                    UseCase userUseCase = new UseCase(userRepository2);
                    TokenRepository tokenRepository2 = appComponent2.createTokenRepository();
                    UserRepository userRepository3 = AppComponent.provideUserRepository(appComponent2);
                    // The bookshelf, books and category repositories feed only BookSyncUseCase;
                    // none of them reaches the view model directly.
                    BookShelfRepository bookShelfRepository = appComponent2.createBookShelfRepository();
                    BooksRepository booksRepository = appComponent2.createBooksRepository();
                    CategoryRepository categoryRepository = AppComponent.provideCategoryRepository(appComponent2);
                    // createSyncRepository is called twice in this case, once for the sync use
                    // case and once for the data source.
                    SyncRepositoryImpl syncRepository = appComponent2.createSyncRepository();
                    // The order is token, user, bookshelf, books, category, sync, all taken from
                    // component.singletonComponent.
                    BookSyncUseCase bookSyncUseCase = new BookSyncUseCase(tokenRepository2, userRepository3,
                            bookShelfRepository, booksRepository, categoryRepository, syncRepository);
                    androidx.work.WorkManager workManager2 = singleton.getWorkManager();
                    dateTimeConverter.getClass();
                    // The enqueuer and the state source are separate objects, each holding the
                    // WorkManager from its own getWorkManager() call.
                    RefreshWorkEnqueuer refreshWorkEnqueuer = new RefreshWorkEnqueuer(workManager2);
                    SyncRepositoryImpl syncRepository2 = appComponent2.createSyncRepository();
                    // SettingsDataSource is one class that also wraps local storage, download,
                    // search and PDF page-setting stores in cases 12, 14, 24, 26 and 27; here it
                    // wraps the second sync repository, so what it reads depends on the object
                    // passed in.
                    SettingsDataSource syncDataSource = new SettingsDataSource(syncRepository2);
                    Context context = appComponent2.applicationContextModule.applicationContext;
                    Preconditions.checkNotNullFromProvides(context);
                    appComponent2.languageModule.getClass();
                    // The language chain runs from the application context to ServiceConfig,
                    // EventSourceImpl and a UseCase; case 27 builds the identical chain.
                    ServiceConfig serviceConfig = new ServiceConfig(context);
                    EventSourceImpl eventSource = new EventSourceImpl(serviceConfig);
                    UseCase languageUseCase = new UseCase(eventSource);
                    Context context2 = appComponent2.applicationContextModule.applicationContext;
                    Preconditions.checkNotNullFromProvides(context2);
                    appComponent2.dataStoreModule.getClass();
                    DataStoreFactory dataStoreFactory = new DataStoreFactory(context2);
                    DefaultDataStoreProvider dataStoreProvider = new DefaultDataStoreProvider(dataStoreFactory);
                    // userUseCase, languageUseCase and dataStoreUseCase are all declared UseCase,
                    // so swapping any two of them at the return still compiles; only their
                    // positions tell the view model which is which.
                    UseCase dataStoreUseCase = new UseCase(dataStoreProvider);
                    // Uses the shared helper, so this BookRepository gets 0 as its second
                    // argument.
                    BookRepository bookRepository = ApplicationComponent2.provideBookRepository(component);
                    return (T) new drawer.menu.DownloadViewModel(refreshScheduler, newRefreshScheduler, refreshStateSource, authRepository,
                            userUseCase, bookSyncUseCase, refreshWorkEnqueuer, syncDataSource, languageUseCase,
                            dataStoreUseCase, bookRepository);
                }
                // Id 7 needs two objects: a CategoryUseCase over the category repository from
                // component.singletonComponent, and a books repository taken directly from
                // singleton.
                case 7 -> {
                    CategoryRepository categoryRepository =
                            AppComponent.provideCategoryRepository(component.singletonComponent);
                    CategoryUseCase categoryUseCase = new CategoryUseCase(categoryRepository);
                    BooksRepository booksRepository = singleton.createBooksRepository();
                    return (T) new app.main.MainViewModelImpl(categoryUseCase, booksRepository);
                }
                // Id 8 builds app.mybooks.BookShelfViewModel from nine arguments; its sixth is a
                // CancelUseCaseImpl over a WorkManager, passed under the local name
                // downloadStateSource.
                case 8 -> {
                    // Case 11 below builds the same nine dependencies in the same order. Changes
                    // to one constructor call usually need mirroring in the other.
                    ObserveCurrentBookShelf observeCurrentBookShelf =
                            ApplicationComponent2.provideObserveCurrentBookShelf(component);
                    AppComponent appComponent = component.singletonComponent;
                    MyBooksBackgroundSettingPrefStore backgroundSettings =
                            AppComponent.provideBackgroundSettings(appComponent);
                    // The 0 here matches case 24's BackgroundSettingUseCase, so both view models
                    // get this use case configured identically over the background settings store.
                    BackgroundSettingUseCase backgroundSettingUseCase =
                            new BackgroundSettingUseCase(backgroundSettings, 0);
                    // Three LocalStorage values are requested for the three local-book use cases.
                    // Whether they are the same instance depends on provideLocalStorage.
                    LocalStorage localStorage = AppComponent.provideLocalStorage(appComponent);
                    ObserveLocalBooks observeLocalBooks = new ObserveLocalBooks(localStorage);
                    LocalStorage localStorage2 = AppComponent.provideLocalStorage(appComponent);
                    CheckLocalBooks checkLocalBooks = new CheckLocalBooks(localStorage2);
                    LocalStorage localStorage3 = AppComponent.provideLocalStorage(appComponent);
                    RemoveLocalBooks removeLocalBooks = new RemoveLocalBooks(localStorage3);
                    androidx.work.WorkManager workManager = singleton.getWorkManager();
                    singleton.dateTimeConverter.getClass();
                    CancelUseCaseImpl downloadStateSource = new CancelUseCaseImpl(workManager);
                    BooksRefreshScheduler refreshScheduler = AppComponent.provideBooksRefreshScheduler(singleton);
                    NewBooksRefreshScheduler newRefreshScheduler =
                            AppComponent.provideNewBooksRefreshScheduler(singleton);
                    // This is the helper case 3 and case 24 use too; cases 12, 17, 18, 19, 20 and
                    // 27 instead build their BookRepository inline with 5, 2, 6, 7, 1 and 4.
                    BookRepository bookRepository = ApplicationComponent2.provideBookRepository(component);
                    return (T) new app.mybooks.BookShelfViewModel(observeCurrentBookShelf, backgroundSettingUseCase, observeLocalBooks,
                            checkLocalBooks, removeLocalBooks, downloadStateSource, refreshScheduler,
                            newRefreshScheduler, bookRepository);
                }
                // Id 12 is one of two cases, with 27, that pass the Application itself;
                // Contexts.getApplication resolves it from the stored application context, and the
                // null check stops the build if that yields null.
                case 12 -> {
                    Application application = Contexts.getApplication(singleton.applicationContextModule.applicationContext);
                    Preconditions.checkNotNullFromProvides(application);
                    // Four LocalStorage requests feed four wrappers. The BookRepository at the end
                    // uses 5 as its second argument.
                    LocalStorage localStorage = AppComponent.provideLocalStorage(component.singletonComponent);
                    // The four wrappers are built in the order the view model takes them after the
                    // Application: data source, usage observer, clearer, size getter.
                    SettingsDataSource localStorageDataSource = new SettingsDataSource(localStorage);
                    AppComponent appComponent = component.singletonComponent;
                    LocalStorage localStorage2 = AppComponent.provideLocalStorage(appComponent);
                    ObserveStorageUsage observeStorageUsage = new ObserveStorageUsage(localStorage2);
                    LocalStorage localStorage3 = AppComponent.provideLocalStorage(appComponent);
                    ClearLocalStorage clearLocalStorage = new ClearLocalStorage(localStorage3);
                    LocalStorage localStorage4 = AppComponent.provideLocalStorage(appComponent);
                    GetLocalStorageSize getLocalStorageSize = new GetLocalStorageSize(localStorage4);
                    BooksRepository booksRepository = appComponent.createBooksRepository();
                    BookRepository bookRepository = new BookRepository(booksRepository, 5);
                    return (T) new app.mybooks.MyBooksMenuViewModelImpl(application, localStorageDataSource, observeStorageUsage, clearLocalStorage,
                            getLocalStorageSize, bookRepository);
                }
                // Id 13 returns app.ui.toolbar.BookShelfViewModel, a different class from case 8's
                // app.mybooks.BookShelfViewModel; only the fully qualified name at the return
                // decides which one is built.
                case 13 -> {
                    ObserveCurrentBookShelf observeCurrentBookShelf =
                            ApplicationComponent2.provideObserveCurrentBookShelf(component);
                    return (T) new app.ui.toolbar.BookShelfViewModel(observeCurrentBookShelf);
                }
                // Id 14 builds MyBooksViewModel3 from four WorkManager-backed download parts plus
                // DeleteLocalBook; only the enqueuer also needs Moshi.
                case 14 -> {
                    androidx.work.WorkManager workManager = singleton.getWorkManager();
                    // The provider result is checked for null (named "moshi") before it reaches
                    // the download enqueuer.
                    Moshi moshi = singleton.moshiProvider.get();
                    DateTimeConverter dateTimeConverter = singleton.dateTimeConverter;
                    dateTimeConverter.getClass();
                    Intrinsics.checkNotNullParameter(moshi, "moshi");
                    DownloadEnqueuerImpl downloadEnqueuer = new DownloadEnqueuerImpl(workManager, moshi);
                    // Four getWorkManager() calls feed four separate download components.
                    androidx.work.WorkManager workManager2 = singleton.getWorkManager();
                    // This download repository comes from singleton, while the one DeleteLocalBook
                    // gets below comes from component.singletonComponent through a second
                    // createDownloadRepository() call.
                    DownloadRepository downloadRepository = singleton.createDownloadRepository();
                    SettingsDataSource downloadDataSource = new SettingsDataSource(downloadRepository);
                    dateTimeConverter.getClass();
                    // DownloadUseCaseImpl takes a WorkManager and the SettingsDataSource above, in
                    // that order; case 24 builds it the same way.
                    DownloadUseCaseImpl downloadUseCase = new DownloadUseCaseImpl(workManager2, downloadDataSource);
                    androidx.work.WorkManager workManager3 = singleton.getWorkManager();
                    dateTimeConverter.getClass();
                    WorkerQueueChecker queueChecker = new WorkerQueueChecker(workManager3);
                    androidx.work.WorkManager workManager4 = singleton.getWorkManager();
                    dateTimeConverter.getClass();
                    // The view model takes the parts in the order enqueuer, use case, queue
                    // checker, this DownloadStateSourceImpl, then DeleteLocalBook; the
                    // DownloadStateSourceImpl travels under the local name cancelUseCase.
                    DownloadStateSourceImpl cancelUseCase = new DownloadStateSourceImpl(workManager4);
                    AppComponent appComponent = component.singletonComponent;
                    DownloadRepository downloadRepository2 = appComponent.createDownloadRepository();
                    BooksRepository booksRepository = appComponent.createBooksRepository();
                    // DeleteLocalBook takes the download repository first and the books repository
                    // second, both from component.singletonComponent.
                    DeleteLocalBook deleteLocalBook = new DeleteLocalBook(downloadRepository2, booksRepository);
                    return (T) new app.mybooks.MyBooksViewModel3(downloadEnqueuer, downloadUseCase, queueChecker, cancelUseCase,
                            deleteLocalBook);
                }
                // Ids 16 and 22 both build BookSettingUseCase with 1, case 18 with 2 and case 24
                // with 3; the int is the only difference between those constructions.
                case 16 -> {
                    BooksRepository booksRepository = component.singletonComponent.createBooksRepository();
                    BookSettingUseCase bookSettingUseCase = new BookSettingUseCase(booksRepository, 1);
                    return (T) new jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutViewModelImpl(bookSettingUseCase);
                }
                // Id 17 needs only a BookRepository over a fresh books repository from
                // component.singletonComponent.
                case 17 -> {
                    BooksRepository booksRepository = component.singletonComponent.createBooksRepository();
                    // Uses 2 as the BookRepository argument. Cases 18 and 19 use 6 and 7.
                    BookRepository bookRepository = new BookRepository(booksRepository, 2);
                    return (T) new dortelix.DorteLixViewModelImpl(bookRepository);
                }
                // Id 18 pairs the shared delegate with a setting use case (2) and a BookRepository
                // (6), each over its own createBooksRepository() result; the delegate holds a
                // further BookRepository built with 1.
                case 18 -> {
                    app.pdfreader.directions.BookDelegateImpl bookDelegate = ApplicationComponent2.provideBookDelegateImpl(component);
                    AppComponent appComponent = component.singletonComponent;
                    BooksRepository booksRepository = appComponent.createBooksRepository();
                    BookSettingUseCase bookSettingUseCase = new BookSettingUseCase(booksRepository, 2);
                    BooksRepository booksRepository2 = appComponent.createBooksRepository();
                    BookRepository bookRepository = new BookRepository(booksRepository2, 6);
                    return (T) new dc.m_2(bookDelegate, bookSettingUseCase, bookRepository);
                }
                // Id 19 passes the delegate, the BookRepository and the bookmark toggle in that
                // order; the repository and the toggle each get a separate createBooksRepository()
                // result.
                case 19 -> {
                    app.pdfreader.directions.BookDelegateImpl bookDelegate = ApplicationComponent2.provideBookDelegateImpl(component);
                    AppComponent appComponent = component.singletonComponent;
                    BooksRepository booksRepository = appComponent.createBooksRepository();
                    BookRepository bookRepository = new BookRepository(booksRepository, 7);
                    BooksRepository booksRepository2 = appComponent.createBooksRepository();
                    ToggleBookBookmark toggleBookBookmark = new ToggleBookBookmark(booksRepository2);
                    return (T) new pagelist.PDFPageListViewModelImpl(bookDelegate, bookRepository, toggleBookBookmark);
                }
                // Id 20 builds pdfreader.PDFReaderViewModelImpl and is the only case in get() that
                // creates a coroutine scope; get() never cancels it, so its lifetime is up to the
                // object that receives it.
                case 20 -> {
                    // The scope built next uses a SupervisorJob with no parent job, so it is tied
                    // to no outer scope, and a failing child coroutine cancels neither the scope
                    // nor its other children.
                    singleton.coroutineModule.getClass();
                    // Like cases 0 and 30, this builds a new scope for each view model instance.
                    kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob$default(null, 1, null));
                    // MarkBookAsReading comes from ApplicationComponent2's helper; the
                    // provideMarkBookAsReading at the end of this class builds the same type from
                    // token, reading-log and books repositories.
                    MarkBookAsReading markBookAsReading = ApplicationComponent2.provideMarkBookAsReading(component);
                    AppComponent appComponent = component.singletonComponent;
                    BooksRepository booksRepository = appComponent.createBooksRepository();
                    ToggleBookBookmark toggleBookBookmark = new ToggleBookBookmark(booksRepository);
                    TokenRepository tokenRepository = appComponent.createTokenRepository();
                    ReadingLogsRepository readingLogsRepository =
                            AppComponent.provideReadingLogsRepository(appComponent);
                    // LastPageUseCase takes a token repository and the reading-log repository,
                    // each from its own call on component.singletonComponent.
                    LastPageUseCase lastPageUseCase = new LastPageUseCase(tokenRepository, readingLogsRepository);
                    CategoryRepository categoryRepository = AppComponent.provideCategoryRepository(appComponent);
                    // AddJumpPosition and both JumpHistoryUseCase objects each wrap a separate
                    // provideCategoryRepository() result; the provideCategoryRepository at the end
                    // of this class returns a JumpHistoryRepositoryImpl over jumpHistoryDao.
                    AddJumpPosition addJumpPosition = new AddJumpPosition(categoryRepository);
                    CategoryRepository categoryRepository2 = AppComponent.provideCategoryRepository(appComponent);
                    // Two JumpHistoryUseCase objects with different int arguments are built. The
                    // one with 0 goes into the delegate, and the one with 1 goes to the view model
                    // directly.
                    JumpHistoryUseCase jumpHistoryUseCase = new JumpHistoryUseCase(categoryRepository2, 1);
                    BooksRepository booksRepository2 = appComponent.createBooksRepository();
                    // Built inline with 1, matching the argument used in provideBookDelegateImpl,
                    // rather than through provideBookRepository, which uses 0.
                    BookRepository bookRepository = new BookRepository(booksRepository2, 1);
                    CategoryRepository categoryRepository3 = AppComponent.provideCategoryRepository(appComponent);
                    JumpHistoryUseCase jumpHistoryUseCase2 = new JumpHistoryUseCase(categoryRepository3, 0);
                    // Building the jump-history delegate here, instead of through
                    // provideBookDelegateImpl, lets it combine the shared SavedStateHandle with
                    // this case's own BookRepository and jump-history use case.
                    SavedStateHandle savedState = component.savedStateFactory;
                    // Shares the component-wide savedStateFactory with every BookDelegateImpl
                    // built here.
                    app.pdfreader.directions.BookJumpHistoryDelegateImpl jumpHistoryDelegate =
                            new app.pdfreader.directions.BookJumpHistoryDelegateImpl(savedState, bookRepository, jumpHistoryUseCase2);
                    return (T) new pdfreader.PDFReaderViewModelImpl(scope, markBookAsReading, toggleBookBookmark, lastPageUseCase,
                            addJumpPosition, jumpHistoryUseCase, jumpHistoryDelegate);
                }
                // Id 21, like case 7, takes its books repository from singleton rather than from
                // component.singletonComponent.
                case 21 -> {
                    BooksRepository booksRepository = singleton.createBooksRepository();
                    return (T) new jp.co.talvaza.activity.ui.pdf_memo.ObbeVanViewModel(booksRepository);
                }
                // Id 22 passes the setting use case before the delegate, whereas case 18 puts the
                // delegate first.
                case 22 -> {
                    BooksRepository booksRepository = component.singletonComponent.createBooksRepository();
                    BookSettingUseCase bookSettingUseCase = new BookSettingUseCase(booksRepository, 1);
                    app.pdfreader.directions.BookDelegateImpl bookDelegate = ApplicationComponent2.provideBookDelegateImpl(component);
                    return (T) new jp.co.talvaza.activity.ui.pdf_setting.ZensaTecViewModelImpl(bookSettingUseCase, bookDelegate);
                }
                // Id 24 builds the largest graph, nineteen arguments for SearchResultViewModel.
                // The first block assembles a BookShelfDownloadsViewModel from an enqueuer, a
                // queue checker and a download use case, all over appComponent's WorkManager; the
                // later WorkManager parts switch to singleton.
                case 24 -> {
                    AppComponent appComponent = component.singletonComponent;
                    androidx.work.WorkManager workManager = appComponent.getWorkManager();
                    Moshi moshi = appComponent.moshiProvider.get();
                    DateTimeConverter dateTimeConverter = appComponent.dateTimeConverter;
                    dateTimeConverter.getClass();
                    // A null from moshiProvider makes this throw NullPointerException naming
                    // moshi, after the provider has already been called and before any download
                    // object exists.
                    Intrinsics.checkNotNullParameter(moshi, "moshi");
                    DownloadEnqueuerImpl downloadEnqueuer = new DownloadEnqueuerImpl(workManager, moshi);
                    androidx.work.WorkManager workManager2 = appComponent.getWorkManager();
                    dateTimeConverter.getClass();
                    WorkerQueueChecker queueChecker = new WorkerQueueChecker(workManager2);
                    androidx.work.WorkManager workManager3 = appComponent.getWorkManager();
                    DownloadRepository downloadRepository = appComponent.createDownloadRepository();
                    SettingsDataSource downloadDataSource = new SettingsDataSource(downloadRepository);
                    dateTimeConverter.getClass();
                    DownloadUseCaseImpl downloadUseCase = new DownloadUseCaseImpl(workManager3, downloadDataSource);
                    // This object is built inline and passed as a dependency, not obtained through
                    // a registered provider.
                    app.mybooks.BookShelfDownloadsViewModel bookShelfDownloads =
                            new app.mybooks.BookShelfDownloadsViewModel(downloadEnqueuer, queueChecker, downloadUseCase);
                    // From the same helper that cases 8 and 13 use.
                    ObserveCurrentBookShelf observeCurrentBookShelf =
                            ApplicationComponent2.provideObserveCurrentBookShelf(component);
                    AppComponent appComponent2 = component.singletonComponent;
                    // The search repository's only consumer in this case is SaveSearchWord; case
                    // 26 wraps the same kind of repository three ways.
                    SearchRepository searchRepository = AppComponent.provideSearchRepository(appComponent2);
                    SaveSearchWord saveSearchWord = new SaveSearchWord(searchRepository);
                    MyBooksBackgroundSettingPrefStore backgroundSettings =
                            AppComponent.provideBackgroundSettings(appComponent2);
                    BackgroundSettingUseCase backgroundSettingUseCase =
                            new BackgroundSettingUseCase(backgroundSettings, 0);
                    // ObserveLocalBooks, CheckLocalBooks and RemoveLocalBooks each get their own
                    // provideLocalStorage() call, spread across the block to follow the
                    // constructor's argument order.
                    LocalStorage localStorage = AppComponent.provideLocalStorage(appComponent2);
                    ObserveLocalBooks observeLocalBooks = new ObserveLocalBooks(localStorage);
                    BooksRepository booksRepository = appComponent2.createBooksRepository();
                    // 3 is used for BookSettingUseCase only in this case.
                    BookSettingUseCase bookSettingUseCase = new BookSettingUseCase(booksRepository, 3);
                    BooksRepository booksRepository2 = appComponent2.createBooksRepository();
                    // BookUpdateUseCase gets a second books repository, separate from the one
                    // inside the setting use case.
                    BookUpdateUseCase bookUpdateUseCase = new BookUpdateUseCase(booksRepository2);
                    TokenRepository tokenRepository = appComponent2.createTokenRepository();
                    RemoteRepository remoteRepository = AppComponent.provideRemoteRepository(appComponent2);
                    // FetchRemoteItems and RefreshRemoteItems each pair a token repository and a
                    // remote repository from their own calls, so get() hands them no shared
                    // instance.
                    FetchRemoteItems fetchRemoteItems = new FetchRemoteItems(tokenRepository, remoteRepository);
                    TokenRepository tokenRepository2 = appComponent2.createTokenRepository();
                    RemoteRepository remoteRepository2 = AppComponent.provideRemoteRepository(appComponent2);
                    RefreshRemoteItems refreshRemoteItems = new RefreshRemoteItems(tokenRepository2, remoteRepository2);
                    // The account fetcher gets its own token repository and a RemoteDataSource
                    // wrapping createRemoteApi(). The remote repository used above comes from
                    // provideRemoteRepository instead.
                    TokenRepository tokenRepository3 = appComponent2.createTokenRepository();
                    RemoteApi remoteApi = appComponent2.createRemoteApi();
                    // This check runs after createRemoteApi() has already been called, so a null
                    // remoteModule is caught only once the API exists.
                    appComponent2.remoteModule.getClass();
                    RemoteDataSource remoteDataSource = new RemoteDataSource(remoteApi);
                    AccountFetcherImpl accountFetcher = new AccountFetcherImpl(tokenRepository3, remoteDataSource);
                    UserRepository userRepository = AppComponent.provideUserRepository(appComponent2);
                    UserRemoteUseCase userRemoteUseCase = new UserRemoteUseCase(userRepository);
                    androidx.work.WorkManager workManager4 = singleton.getWorkManager();
                    DateTimeConverter dateTimeConverter2 = singleton.dateTimeConverter;
                    dateTimeConverter2.getClass();
                    // The remaining WorkManager parts take singleton's getWorkManager() and
                    // converter, read here into dateTimeConverter2, instead of appComponent's.
                    CancelUseCaseImpl cancelUseCase = new CancelUseCaseImpl(workManager4);
                    LocalStorage localStorage2 = AppComponent.provideLocalStorage(appComponent2);
                    CheckLocalBooks checkLocalBooks = new CheckLocalBooks(localStorage2);
                    LocalStorage localStorage3 = AppComponent.provideLocalStorage(appComponent2);
                    RemoveLocalBooks removeLocalBooks = new RemoveLocalBooks(localStorage3);
                    androidx.work.WorkManager workManager5 = singleton.getWorkManager();
                    dateTimeConverter2.getClass();
                    // Both this DownloadStateSourceImpl and the CancelUseCaseImpl above wrap a
                    // single WorkManager; at the return they are the fifteenth and twelfth
                    // arguments.
                    DownloadStateSourceImpl downloadStateSource = new DownloadStateSourceImpl(workManager5);
                    DownloadRepository downloadRepository2 = appComponent2.createDownloadRepository();
                    BooksRepository booksRepository3 = appComponent2.createBooksRepository();
                    // Built the same way as in case 14, from a download repository and a books
                    // repository of the same AppComponent.
                    DeleteLocalBook deleteLocalBook = new DeleteLocalBook(downloadRepository2, booksRepository3);
                    // The two refresh schedulers and the provideBookRepository result close the
                    // argument list in the same order as case 8's.
                    BooksRefreshScheduler refreshScheduler = AppComponent.provideBooksRefreshScheduler(singleton);
                    NewBooksRefreshScheduler newRefreshScheduler =
                            AppComponent.provideNewBooksRefreshScheduler(singleton);
                    BookRepository bookRepository = ApplicationComponent2.provideBookRepository(component);
                    // The argument order must match the constructor's parameter order. Several
                    // parameters share a type, so a swap would still compile.
                    return (T) new app.ui.searchresult.SearchResultViewModel(bookShelfDownloads, observeCurrentBookShelf, saveSearchWord,
                            backgroundSettingUseCase, observeLocalBooks, bookSettingUseCase, bookUpdateUseCase,
                            fetchRemoteItems, refreshRemoteItems, accountFetcher, userRemoteUseCase, cancelUseCase,
                            checkLocalBooks, removeLocalBooks, downloadStateSource, deleteLocalBook, refreshScheduler,
                            newRefreshScheduler, bookRepository);
                }
                // Id 26 wraps three separate provideSearchRepository() results as a
                // SaveSearchWord, a UseCase and a SettingsDataSource, passed in that order.
                case 26 -> {
                    SearchRepository searchRepository = AppComponent.provideSearchRepository(component.singletonComponent);
                    SaveSearchWord saveSearchWord = new SaveSearchWord(searchRepository);
                    AppComponent appComponent = component.singletonComponent;
                    SearchRepository searchRepository2 = AppComponent.provideSearchRepository(appComponent);
                    UseCase searchUseCase = new UseCase(searchRepository2);
                    SearchRepository searchRepository3 = AppComponent.provideSearchRepository(appComponent);
                    SettingsDataSource searchDataSource = new SettingsDataSource(searchRepository3);
                    return (T) new app.search.SearchHistoryViewModel(saveSearchWord, searchUseCase, searchDataSource);
                }
                // Id 27 builds SettingsViewModelImpl from nine arguments: it repeats case 3's
                // language and DataStore chains and adds two PdfPageSettingPref chains, a settings
                // holder, a BookRepository built with 4, one scheduler and the Application.
                case 27 -> {
                    AppComponent appComponent = component.singletonComponent;
                    Context context = appComponent.applicationContextModule.applicationContext;
                    Preconditions.checkNotNullFromProvides(context);
                    appComponent.pdfPageSettingModule.getClass();
                    // Two separate PdfPageSettingPref chains are built from the same context: one
                    // backs the data source and one backs the UseCase.
                    PdfPageSettingPref pref = new PdfPageSettingPref(context);
                    PdfPageSettingPrefStore prefStore = new PdfPageSettingPrefStore(pref);
                    SettingsDataSource prefDataSource = new SettingsDataSource(prefStore);
                    AppComponent appComponent2 = component.singletonComponent;
                    MyBooksBackgroundSettingPrefStore backgroundSettings =
                            AppComponent.provideBackgroundSettings(appComponent2);
                    // BookSettingsHolder gets 1; cases 8 and 24 wrap the same kind of background
                    // settings store in BackgroundSettingUseCase with 0 instead.
                    BookSettingsHolder settingsHolder = new BookSettingsHolder(backgroundSettings, 1);
                    Context context2 = appComponent2.applicationContextModule.applicationContext;
                    Preconditions.checkNotNullFromProvides(context2);
                    appComponent2.pdfPageSettingModule.getClass();
                    PdfPageSettingPref pref2 = new PdfPageSettingPref(context2);
                    PdfPageSettingPrefStore prefStore2 = new PdfPageSettingPrefStore(pref2);
                    UseCase prefUseCase = new UseCase(prefStore2);
                    // userUseCase wraps a user repository the same way as in case 3; the view
                    // model takes it right after the page-setting UseCase.
                    UserRepository userRepository = AppComponent.provideUserRepository(appComponent2);
                    UseCase userUseCase = new UseCase(userRepository);
                    Context context3 = appComponent2.applicationContextModule.applicationContext;
                    Preconditions.checkNotNullFromProvides(context3);
                    appComponent2.languageModule.getClass();
                    ServiceConfig serviceConfig = new ServiceConfig(context3);
                    EventSourceImpl eventSource = new EventSourceImpl(serviceConfig);
                    UseCase languageUseCase = new UseCase(eventSource);
                    Context context4 = appComponent2.applicationContextModule.applicationContext;
                    Preconditions.checkNotNullFromProvides(context4);
                    appComponent2.dataStoreModule.getClass();
                    DataStoreFactory dataStoreFactory = new DataStoreFactory(context4);
                    DefaultDataStoreProvider dataStoreProvider = new DefaultDataStoreProvider(dataStoreFactory);
                    UseCase dataStoreUseCase = new UseCase(dataStoreProvider);
                    BooksRepository booksRepository = appComponent2.createBooksRepository();
                    BookRepository bookRepository = new BookRepository(booksRepository, 4);
                    // Only the books refresh scheduler is passed; unlike cases 3, 8 and 24, no
                    // NewBooksRefreshScheduler is requested.
                    BooksRefreshScheduler refreshScheduler = AppComponent.provideBooksRefreshScheduler(singleton);
                    // The application context is converted last here, after all other
                    // dependencies, and passed as the final constructor argument.
                    Application application = Contexts.getApplication(singleton.applicationContextModule.applicationContext);
                    Preconditions.checkNotNullFromProvides(application);
                    return (T) new app.settings.SettingsViewModelImpl(prefDataSource, settingsHolder, prefUseCase, userUseCase, languageUseCase,
                            dataStoreUseCase, bookRepository, refreshScheduler, application);
                }
                // Id 29 needs no dependencies and returns the app.ui.toolbar.SettingsViewModel
                // type that ToolbarBindingBase.setViewModel accepts.
                case 29 -> {
                    return (T) new app.ui.toolbar.SettingsViewModel();
                }
                // Ids with no case, such as 0, 1 or 28, land here; the AssertionError's message is
                // the id, so asking for 28 fails with the message 28.
                default -> throw new AssertionError(id);
            }
    }

    /**
     * Builds a new instance on every call from three repositories taken from the singleton
     * component.
     */
    public static MarkBookAsReading provideMarkBookAsReading(
            ApplicationComponent2 applicationComponent) {
        // Argument order is token repository, reading-log repository, books repository, matching
        // the MarkBookAsReading constructor.
        AppComponent appComponent = applicationComponent.singletonComponent;
        return new MarkBookAsReading(
                appComponent.createTokenRepository(),
                AppComponent.provideReadingLogsRepository(appComponent),
                appComponent.createBooksRepository());
    }
    /**
     * The delegate gets the component-wide savedStateFactory, so every view model built with this
     * delegate shares that one object. The BookRepository inside uses 1 as its second argument,
     * not 0 as provideBookRepository does.
     */
    public static app.pdfreader.directions.BookDelegateImpl provideBookDelegateImpl(ApplicationComponent2 applicationComponent) {
        BooksRepository booksRepository = applicationComponent.singletonComponent.createBooksRepository();
        // Each call makes a new BookRepository over a new createBooksRepository() result, so of
        // the delegate's two inputs only the SavedStateHandle is common to all delegates.
        BookRepository bookRepository = new BookRepository(booksRepository, 1);
        SavedStateHandle savedState = applicationComponent.savedStateFactory;
        return new app.pdfreader.directions.BookDelegateImpl(savedState, bookRepository);
    }

    // AppComponent's providers of the repositories only these view models take; they go back to
    // AppComponent with them (SearchResultRepositoryImpl and JumpHistoryRepositoryImpl are left out).
    public static SearchResultRepositoryImpl provideSearchRepository(AppComponent instance) {
    // The database provider is asked once, so bookDao and bookFileDao come from the same
    // AppDatabase; the search API comes from createBookSearchApi on each call.
    BookSearchResultApi api = instance.createBookSearchApi();
    AppDatabase database = instance.appDatabaseProvider.get();
    return new SearchResultRepositoryImpl(api, database.bookDao(), database.bookFileDao());
  }

  /**
   * Returns a new JumpHistoryRepositoryImpl on every call, over the jumpHistoryDao of the database
   * appDatabaseProvider currently supplies.
   */
  public static JumpHistoryRepositoryImpl provideCategoryRepository(AppComponent instance) {
    AppDatabase database = instance.appDatabaseProvider.get();
    return new JumpHistoryRepositoryImpl(database.jumpHistoryDao());
  }
}
