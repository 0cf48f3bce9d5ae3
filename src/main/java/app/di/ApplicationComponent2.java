/*
 * Supplies Hilt with view models for one activity-retained scope, built from a singleton
 * AppComponent and one SavedStateHandle. The constructor gives each of 32 ComponentProvider fields
 * an id from 0 to 31, and getHiltViewModelMap keys those providers by the class names of the view
 * models they build. When a provider's get runs, a switch on its id assembles that view model's
 * dependencies. It draws on AppComponent methods and on the static provide helpers here, which
 * read singletonComponent and savedStateFactory. Objects made with new inside get are new on every
 * call, so view models share them only where AppComponent itself returns the same instance.
 */
package app.di;

import dagger.hilt.android.internal.Contexts;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import kotlin.jvm.internal.Intrinsics;
import app.news.NewsApi;
import app.news.NewsDataSource;
import app.news.NewsRepositoryImpl;
import android.app.Application;
import usecase.bookshelf.ObserveCurrentBookShelf;
import app.download2.CancelUseCaseImpl;
import app.factory.CountRepository;
import app.factory.MenuRepository;
import app.factory.SortRepository;
import app.usecase.BackgroundSettingUseCase;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.auth.AuthRepository;
import app.book.repository.BookRepositoryImpl;
import settings.SettingsDataSource;
import settings.BookSettingsHolder;
import app.bookshelf.sync.BookShelfRepository;
import app.settings2.MyBooksBackgroundSettingPrefStore;
import settings.store.SettingsSourceImpl;
import app.sync.BooksRefreshScheduler;
import app.sync.NewBooksRefreshScheduler;
import app.sync.WorkManagerRefreshStateSource;
import token.TokenRepository;
import token.TokenRepositoryImpl;
import app.usecase.login.GetTokenState;
import app.usecase.BookRepository;
import user.api.UserRepository;
import usecase.MarkBookAsReading;
import android.content.Context;
import app.settings.DataRebuilder;
import app.settings.DataSourceType;
import app.settings2.PdfPageSettingPrefStore;
import jp.co.talvaza.activity.data.setting.entity.PdfPageSettingPref;

import dagger.hilt.android.components.ActivityRetainedComponent;

import java.util.Collections;
import java.util.Map;

/**
 * Extends BaseService and overrides getHiltViewModelMap. Besides the providers, it keeps two
 * references, the singleton graph and the saved-state handle, which the providers read back
 * through componentImpl.
 */
public final class ApplicationComponent2 extends BaseService {
    /**
     * A field's name does not decide what its provider builds; only the id it is given does. This
     * field gets id 0, so its get builds AudioPlayViewModelImpl, and getHiltViewModelMap registers
     * it under that class name. Read the constructor, the switch and the map together before
     * renaming, reordering or renumbering any provider field.
     */
    public final ComponentProvider newsViewModelProvider;
    public final ComponentProvider pdfDownloadProvider;
    public final ComponentProvider pdfLoaderProvider;
    public final ComponentProvider pdfSaveProvider;
    public final ComponentProvider pageFetchProvider;
    public final ComponentProvider pdfMergeProvider;
    public final ComponentProvider pdfSettingsProvider;
    public final ComponentProvider pdfPreviewProvider;
    public final ComponentProvider pdfEditProvider;
    public final ComponentProvider bookListProvider;
    public final ComponentProvider bookRepoProvider;
    public final ComponentProvider bookDetailProvider;
    public final ComponentProvider bookUploadProvider;
    public final ComponentProvider authProvider;
    public final ComponentProvider accountProvider;
    public final ComponentProvider searchProvider;
    public final ComponentProvider blankCutProvider;
    public final ComponentProvider libraryProvider;
    /**
     * Gets id 18, whose case in get throws IllegalStateException instead of returning a view
     * model.
     */
    public final ComponentProvider shelfProvider;
    public final ComponentProvider orderProvider;
    public final ComponentProvider cartProvider;
    public final ComponentProvider profileProvider;
    public final ComponentProvider zensaTecProvider;
    public final ComponentProvider notifyProvider;
    public final ComponentProvider contactProvider;
    public final ComponentProvider helpProvider;
    public final ComponentProvider feedbackProvider;
    public final ComponentProvider aboutProvider;
    public final ComponentProvider termsProvider;
    public final ComponentProvider privacyProvider;
    public final ComponentProvider settingsProvider;
    public final ComponentProvider startupProvider;

    /**
     * The singleton graph that every provider and provide helper takes its repositories,
     * schedulers, WorkManager, Moshi, Retrofit and application context from. It is shared by every
     * view model this component creates.
     */
    public final AppComponent singletonComponent;
    /**
     * The one SavedStateHandle of this component. provideBookDelegateImpl and case 20's
     * jump-history delegate both receive it, so every delegate created through this component
     * reads and writes the same handle.
     */
    public final SavedStateHandle savedStateFactory;

    /**
     * The activityRetainedComponent argument is not kept. Both fields are assigned before any
     * provider is built, because each provider keeps a reference to this and later reads
     * singletonComponent and savedStateFactory through it.
     */
    public ApplicationComponent2(
            AppComponent singletonComponent,
            ActivityRetainedComponent activityRetainedComponent,
            SavedStateHandle savedStateFactory) {
        this.singletonComponent = singletonComponent;
        this.savedStateFactory = savedStateFactory;
        // Ids are handed out from 0 to 31 in field order, and each one must equal a case label in
        // ComponentProvider.get. An id without a matching case falls to the default branch and
        // throws AssertionError. Changing a number here changes which view model the field's map
        // key yields, without any compile-time error.
        newsViewModelProvider = new ComponentProvider<>(singletonComponent, this, 0);
        pdfDownloadProvider = new ComponentProvider<>(singletonComponent, this, 1);
        pdfLoaderProvider = new ComponentProvider<>(singletonComponent, this, 2);
        pdfSaveProvider = new ComponentProvider<>(singletonComponent, this, 3);
        pageFetchProvider = new ComponentProvider<>(singletonComponent, this, 4);
        pdfMergeProvider = new ComponentProvider<>(singletonComponent, this, 5);
        pdfSettingsProvider = new ComponentProvider<>(singletonComponent, this, 6);
        pdfPreviewProvider = new ComponentProvider<>(singletonComponent, this, 7);
        pdfEditProvider = new ComponentProvider<>(singletonComponent, this, 8);
        bookListProvider = new ComponentProvider<>(singletonComponent, this, 9);
        bookRepoProvider = new ComponentProvider<>(singletonComponent, this, 10);
        bookDetailProvider = new ComponentProvider<>(singletonComponent, this, 11);
        bookUploadProvider = new ComponentProvider<>(singletonComponent, this, 12);
        authProvider = new ComponentProvider<>(singletonComponent, this, 13);
        accountProvider = new ComponentProvider<>(singletonComponent, this, 14);
        searchProvider = new ComponentProvider<>(singletonComponent, this, 15);
        blankCutProvider = new ComponentProvider<>(singletonComponent, this, 16);
        libraryProvider = new ComponentProvider<>(singletonComponent, this, 17);
        shelfProvider = new ComponentProvider<>(singletonComponent, this, 18);
        orderProvider = new ComponentProvider<>(singletonComponent, this, 19);
        cartProvider = new ComponentProvider<>(singletonComponent, this, 20);
        profileProvider = new ComponentProvider<>(singletonComponent, this, 21);
        zensaTecProvider = new ComponentProvider<>(singletonComponent, this, 22);
        notifyProvider = new ComponentProvider<>(singletonComponent, this, 23);
        contactProvider = new ComponentProvider<>(singletonComponent, this, 24);
        helpProvider = new ComponentProvider<>(singletonComponent, this, 25);
        feedbackProvider = new ComponentProvider<>(singletonComponent, this, 26);
        aboutProvider = new ComponentProvider<>(singletonComponent, this, 27);
        termsProvider = new ComponentProvider<>(singletonComponent, this, 28);
        privacyProvider = new ComponentProvider<>(singletonComponent, this, 29);
        settingsProvider = new ComponentProvider<>(singletonComponent, this, 30);
        startupProvider = new ComponentProvider<>(singletonComponent, this, 31);
    }

    /**
     * Wraps a fresh createBooksRepository result in a BookRepository with the int argument 0.
     * Cases 3, 6, 8, 11 and 24 go through this helper. Other call sites construct BookRepository
     * directly, with 0, 1, 3, 4, 5 or 7 as the second argument.
     */
    public static BookRepository provideBookRepository(ApplicationComponent2 applicationComponent) {
        return new BookRepository(applicationComponent.singletonComponent.createBooksRepository(), 0);
    }

    /**
     * Resolves the Application from the singleton's application context and fails fast with an
     * exception if that yields null. It then pairs the Application with a books repository and a
     * book shelf repository, each requested from AppComponent. Cases 0, 8, 11, 13 and 24 call it,
     * and each call returns a new ObserveCurrentBookShelf.
     */
    public static ObserveCurrentBookShelf provideObserveCurrentBookShelf(
            ApplicationComponent2 applicationComponent) {
        AppComponent appComponent = applicationComponent.singletonComponent;
        Application application = Contexts.getApplication(appComponent.applicationContextModule.applicationContext);
        Preconditions.checkNotNullFromProvides(application);
        BookRepositoryImpl booksRepository = appComponent.createBooksRepository();
        app.bookshelf.sync.BookShelfRepositoryImpl bookShelfRepository = appComponent.createBookShelfRepository();
        return new ObserveCurrentBookShelf(application, booksRepository, bookShelfRepository);
    }
    public static final class IdConstants {
        public static final int UNSET = 0;
    }

    /**
     * Combines a token repository, the reading-logs repository and a books repository, each
     * requested separately from AppComponent. Cases 0, 20 and 30 build their MarkBookAsReading
     * through this helper.
     */
    public static MarkBookAsReading provideMarkBookAsReading(
            ApplicationComponent2 applicationComponent) {
        AppComponent appComponent = applicationComponent.singletonComponent;
        return new MarkBookAsReading(
                appComponent.createTokenRepository(),
                AppComponent.provideReadingLogsRepository(appComponent),
                appComponent.createBooksRepository());
    }

    /**
     * Builds a BookRepository with the argument 1 and takes its getRemote result. That result goes
     * to BookDelegateImpl together with this component's SavedStateHandle. Cases 0, 19, 22 and 30
     * use it, so their delegates all work on the same handle.
     */
    public static app.pdfreader.directions.BookDelegateImpl provideBookDelegateImpl(ApplicationComponent2 applicationComponent) {
        BookRepositoryImpl booksRepository = applicationComponent.singletonComponent.createBooksRepository();
        BookRepository bookRepository = new BookRepository(booksRepository, 1);
        SavedStateHandle savedState = applicationComponent.savedStateFactory;
        return new app.pdfreader.directions.BookDelegateImpl(savedState, bookRepository.getRemote());
    }




    /**
     * The type parameter T exists only at compile time. The fields are declared raw and get
     * returns through an unchecked (T) cast, so nothing here checks that an id builds the class
     * its map key names. Callers receive these as Provider<ViewModel>.
     */
    public static final class ComponentProvider<T> implements javax.inject.Provider<T> {
        public final AppComponent singletonComponent;
        public final ApplicationComponent2 componentImpl;
        /**
         * Fixed at construction and the only value get switches on. A given provider therefore
         * always takes the same branch: it builds the same view model class each time, or, for id
         * 18, throws the same exception.
         */
        public final int providerId;

        public ComponentProvider(AppComponent singletonComponent,
                                 ApplicationComponent2 componentImpl,
                                 int providerId) {
            this.singletonComponent = singletonComponent;
            this.componentImpl = componentImpl;
            this.providerId = providerId;
        }

        // Builds the view model registered under the given id.
        @Override
        public final T get() {
            // Copies the three fields into locals. The cases reach AppComponent both as singleton
            // and as component.singletonComponent. For providers made by ApplicationComponent2's
            // constructor, these are the same object.
            AppComponent singleton = singletonComponent;
            ApplicationComponent2 component = componentImpl;
            int id = providerId;
            switch (id) {
                // Login loading: a books refresh scheduler and a WorkManager-backed refresh state
                // source, the same shape as case 23. The getClass call on dateTimeConverter
                // discards its result and throws NullPointerException only if that field is null.
                case 5 -> {
                    BooksRefreshScheduler refreshScheduler = AppComponent.provideBooksRefreshScheduler(singleton);
                    androidx.work.WorkManager workManager = singleton.getWorkManager();
                    singleton.dateTimeConverter.getClass();
                    WorkManagerRefreshStateSource refreshStateSource = new WorkManagerRefreshStateSource(workManager);
                    return (T) new app.login.LoginLoadingViewModel(refreshScheduler, refreshStateSource);
                }
                // Login: SettingsDataSource and AuthRepository each get their own
                // createTokenRepository call instead of sharing one local. Whether those calls
                // return distinct objects depends on AppComponent. Both the books and the
                // new-books refresh schedulers come from the singleton, and the BookRepository
                // comes from provideBookRepository.
                case 6 -> {
                    TokenRepository tokenRepository = component.singletonComponent.createTokenRepository();
                    SettingsDataSource tokenDataSource = new SettingsDataSource(tokenRepository);
                    BooksRefreshScheduler refreshScheduler = AppComponent.provideBooksRefreshScheduler(singleton);
                    NewBooksRefreshScheduler newRefreshScheduler =
                            AppComponent.provideNewBooksRefreshScheduler(singleton);
                    AppComponent appComponent = component.singletonComponent;
                    TokenRepository tokenRepository2 = appComponent.createTokenRepository();
                    UserRepository userRepository = AppComponent.provideUserRepository(appComponent);
                    AuthRepository authRepository = new AuthRepository(tokenRepository2, userRepository);
                    BookRepository bookRepository = ApplicationComponent2.provideBookRepository(component);
                    return (T) new app.login.LoginViewModel(tokenDataSource, refreshScheduler, newRefreshScheduler, authRepository,
                            bookRepository);
                }
                // Language settings: two identical ServiceConfig to EventSourceImpl chains over
                // the application context. One is wrapped in UseCase and the other in
                // LanguageRepository, so the use case and the repository each hold their own event
                // source. Each context check throws before its chain is built if the context is
                // null, and languageModule.getClass() is only a null check on the module.
                case 4 -> {
                    AppComponent appComponent = component.singletonComponent;
                    android.content.Context context = appComponent.applicationContextModule.applicationContext;
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    appComponent.languageModule.getClass();
                    app.language.datastore.ServiceConfig serviceConfig = new app.language.datastore.ServiceConfig(context);
                    datasource.EventSourceImpl eventSource = new datasource.EventSourceImpl(serviceConfig);
                    app.base.UseCase languageUseCase = new app.base.UseCase(eventSource);
                    AppComponent appComponent2 = component.singletonComponent;
                    android.content.Context context2 = appComponent2.applicationContextModule.applicationContext;
                    dagger.internal.Preconditions.checkNotNullFromProvides(context2);
                    appComponent2.languageModule.getClass();
                    app.language.datastore.ServiceConfig serviceConfig2 = new app.language.datastore.ServiceConfig(context2);
                    datasource.EventSourceImpl eventSource2 = new datasource.EventSourceImpl(serviceConfig2);
                    app.languagesetting.LanguageRepository languageRepository = new app.languagesetting.LanguageRepository(eventSource2);
                    return (T) new app.ui.languagesettings.LanguageSettingViewModelImpl(languageUseCase, languageRepository);
                }
                // Rebuild-data loading: the same dependency shape as case 5, with
                // RebuildDataLoadingViewModel as the result.
                case 23 -> {
                    BooksRefreshScheduler refreshScheduler = AppComponent.provideBooksRefreshScheduler(singleton);
                    androidx.work.WorkManager workManager = singleton.getWorkManager();
                    singleton.dateTimeConverter.getClass();
                    WorkManagerRefreshStateSource refreshStateSource = new WorkManagerRefreshStateSource(workManager);
                    return (T) new app.settings.RebuildDataLoadingViewModel(refreshScheduler, refreshStateSource);
                }
                // EditorViewModel takes no dependencies, so every get returns a plain new
                // instance.
                case 25 -> {
                    return (T) new app.ui.toolbar.EditorViewModel();
                }
                // Splash: three separate createTokenRepository calls feed GetTokenState,
                // SettingsDataSource and AuthRepository. The books repository, local storage and
                // background settings come straight from the singleton.
                case 28 -> {
                    TokenRepositoryImpl tokenRepository = component.singletonComponent.createTokenRepository();
                    GetTokenState tokenUseCase = new GetTokenState(tokenRepository);
                    AppComponent appComponent = component.singletonComponent;
                    TokenRepository tokenRepository2 = appComponent.createTokenRepository();
                    SettingsDataSource tokenDataSource = new SettingsDataSource(tokenRepository2);
                    BooksRefreshScheduler refreshScheduler = AppComponent.provideBooksRefreshScheduler(singleton);
                    TokenRepository tokenRepository3 = appComponent.createTokenRepository();
                    UserRepository userRepository = AppComponent.provideUserRepository(appComponent);
                    AuthRepository authRepository = new AuthRepository(tokenRepository3, userRepository);
                    BookRepositoryImpl booksRepository = singleton.createBooksRepository();
                    SettingsSourceImpl localStorage = AppComponent.provideLocalStorage(singleton);
                    MyBooksBackgroundSettingPrefStore backgroundSettings =
                            AppComponent.provideBackgroundSettings(singleton);
                    return (T) new app.core.SplashViewModel(tokenUseCase, tokenDataSource, refreshScheduler, authRepository,
                            booksRepository, localStorage, backgroundSettings);
                }
                // Text reader: builds a fresh CoroutineScope on a SupervisorJob with no parent. A
                // failing child coroutine therefore does not cancel its siblings, and the scope is
                // not attached to any outer job. coroutineModule.getClass() only checks that the
                // module field is non-null.
                case 30 -> {
                    singleton.coroutineModule.getClass();
                    kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
                    MarkBookAsReading markBookAsReading = ApplicationComponent2.provideMarkBookAsReading(component);
                    app.pdfreader.directions.BookDelegateImpl bookDelegate = ApplicationComponent2.provideBookDelegateImpl(component);
                    return (T) new app.ui.textreader.TextReaderViewModelImpl(scope, markBookAsReading, bookDelegate);
                }
                // News: resolves the Application, then creates the NewsApi from the singleton's
                // Retrofit instance with retrofit.create. The Kotlin Intrinsics checks throw if
                // retrofit or the created object is null. NewsRepositoryImpl joins a token
                // repository with the NewsDataSource that wraps that API.
                case 15 -> {
                    Application application = Contexts.getApplication(singleton.applicationContextModule.applicationContext);
                    Preconditions.checkNotNullFromProvides(application);
                    AppComponent appComponent = component.singletonComponent;
                    TokenRepository tokenRepository = appComponent.createTokenRepository();
                    Retrofit retrofit = appComponent.retrofitProvider.get();
                    appComponent.networkModule.getClass();
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    Object api = retrofit.create(NewsApi.class);
                    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(NewsApi::class.java)");
                    NewsApi newsApi = (NewsApi) api;
                    NewsDataSource newsDataSource = new NewsDataSource(newsApi);
                    NewsRepositoryImpl newsRepository = new NewsRepositoryImpl(tokenRepository, newsDataSource);
                    return (T) new news.NewsViewModel(application, newsRepository);
                }
                // Book shelves: two BookRepository wrappers over separately requested books
                // repositories, with the arguments 0 and 3. bookShelfUseCase is a method reference
                // to getAll on one shelf repository. A second shelf repository backs the
                // SettingsDataSource.
                case 1 -> {
                    Application application = Contexts.getApplication(singleton.applicationContextModule.applicationContext);
                    Preconditions.checkNotNullFromProvides(application);
                    BookRepositoryImpl booksRepository = component.singletonComponent.createBooksRepository();
                    BookRepository bookSettingUseCase = new BookRepository(booksRepository, 0);
                    AppComponent appComponent = component.singletonComponent;
                    BookRepositoryImpl booksRepository2 = appComponent.createBooksRepository();
                    BookRepository bookRepository = new BookRepository(booksRepository2, 3);
                    BookShelfRepository bookShelfRepository = appComponent.createBookShelfRepository();
                    domain.UseCase<java.util.List<jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks>> bookShelfUseCase = bookShelfRepository::getAll;
                    BookShelfRepository bookShelfRepository2 = appComponent.createBookShelfRepository();
                    SettingsDataSource bookShelfDataSource = new SettingsDataSource(bookShelfRepository2);
                    UserRepository userRepository = AppComponent.provideUserRepository(appComponent);
                    // Wraps the repository's user flow in filterNotNull, so collectors receive
                    // nothing while the stored user is null and get values once a non-null user is
                    // emitted.
                    domain.UseCase<jp.co.talvaza.activity.data.user.entity.User> userUseCase = () -> kotlinx.coroutines.flow.FlowKt.filterNotNull(userRepository.getUserFlow());
                    return (T) new app.ui.shelf.BookShelvesViewModelImpl(application, bookSettingUseCase, bookRepository, bookShelfUseCase,
                            bookShelfDataSource, userUseCase);
                }
                // Background preview: a BookSettingsHolder over the background-setting store, with
                // the argument 0.
                case 9 -> {
                    MyBooksBackgroundSettingPrefStore backgroundSettings =
                            AppComponent.provideBackgroundSettings(component.singletonComponent);
                    BookSettingsHolder settingsHolder = new BookSettingsHolder(backgroundSettings, 0);
                    return (T) new app.background.PreviewViewModel(settingsHolder);
                }
                // Background setting screen: the same holder as case 9, plus a SettingRepository
                // over a second background-store request with the argument 1. The holder and the
                // SettingRepository are therefore separate wrappers.
                case 10 -> {
                    MyBooksBackgroundSettingPrefStore backgroundSettings =
                            AppComponent.provideBackgroundSettings(component.singletonComponent);
                    BookSettingsHolder settingsHolder = new BookSettingsHolder(backgroundSettings, 0);
                    MyBooksBackgroundSettingPrefStore backgroundSettings2 =
                            AppComponent.provideBackgroundSettings(component.singletonComponent);
                    repository.SettingRepository backgroundSettingUseCase =
                            new repository.SettingRepository(backgroundSettings2, 1);
                    return (T) new app.background.SettingViewModel(settingsHolder, backgroundSettingUseCase);
                }
                // PDF reader: MarkBookAsReading, a bookmark toggle, and LastPageUseCase over token
                // and reading-log repositories. provideCategoryRepository is called three times:
                // once for AddJumpPosition, once for the repository passed to the view model
                // directly, and once inside BookJumpHistoryDelegateImpl, alongside this
                // component's SavedStateHandle.
                case 20 -> {
                    singleton.coroutineModule.getClass();
                    // Like case 30, this builds a new scope for each view model instance.
                    kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
                    MarkBookAsReading markBookAsReading = ApplicationComponent2.provideMarkBookAsReading(component);
                    AppComponent appComponent = component.singletonComponent;
                    usecase.ToggleBookBookmark toggleBookBookmark = new usecase.ToggleBookBookmark(appComponent.createBooksRepository());
                    usecase.LastPageUseCase lastPageUseCase = new usecase.LastPageUseCase(appComponent.createTokenRepository(),
                            AppComponent.provideReadingLogsRepository(appComponent));
                    usecase.AddJumpPosition addJumpPosition = new usecase.AddJumpPosition(AppComponent.provideCategoryRepository(appComponent));
                    app.book.repository.JumpHistoryRepositoryImpl jumpHistoryRepository = AppComponent.provideCategoryRepository(appComponent);
                    app.pdfreader.directions.BookJumpHistoryDelegateImpl jumpHistoryDelegate =
                            new app.pdfreader.directions.BookJumpHistoryDelegateImpl(component.savedStateFactory,
                                    appComponent.createBooksRepository(), AppComponent.provideCategoryRepository(appComponent));
                    return (T) new pdfreader.PDFReaderViewModelImpl(scope, markBookAsReading, toggleBookBookmark, lastPageUseCase,
                            addJumpPosition, jumpHistoryRepository, jumpHistoryDelegate);
                }
                // ToolbarViewModel has no dependencies.
                case 31 -> {
                    return (T) new app.ui.toolbar.ToolbarViewModel();
                }
                // Main: builds a JumpHistoryRepositoryImpl directly on the jumpPositionDao of the
                // database that appDatabaseProvider.get returns, and wraps it in ModuleProviderF.
                // A books repository is passed unwrapped.
                case 7 -> {
                    app.book.repository.JumpHistoryRepositoryImpl jumpHistoryRepository = new app.book.repository.JumpHistoryRepositoryImpl(
                            singleton.appDatabaseProvider.get().jumpPositionDao());
                    return (T) new app.main.MainViewModelImpl(new usecase.ModuleProviderF(jumpHistoryRepository),
                            singleton.createBooksRepository());
                }
                case 3 -> {
                    // The drawer: the refresh schedulers and state for the sync row, the user and the
                    // logout over the account's repositories, the last sync time, and the language and
                    // design settings MainActivity applies.
                    BooksRefreshScheduler refreshScheduler = AppComponent.provideBooksRefreshScheduler(singleton);
                    NewBooksRefreshScheduler newRefreshScheduler = AppComponent.provideNewBooksRefreshScheduler(singleton);
                    WorkManagerRefreshStateSource refreshStateSource = new WorkManagerRefreshStateSource(singleton.getWorkManager());
                    AppComponent appComponent = component.singletonComponent;
                    AuthRepository authRepository = new AuthRepository(appComponent.createTokenRepository(),
                            AppComponent.provideUserRepository(appComponent));
                    // The logout use case takes five repositories at once (token, user, book
                    // shelf, books and sync), each a fresh request to AppComponent. The sync
                    // repository is requested again for the view model itself.
                    app.booksync.BookSyncUseCase logoutUseCase = new app.booksync.BookSyncUseCase(
                            appComponent.createTokenRepository(), AppComponent.provideUserRepository(appComponent),
                            appComponent.createBookShelfRepository(), appComponent.createBooksRepository(),
                            appComponent.createSyncRepository());
                    // The same application context backs the language event source and the design
                    // DataStore flow, which is read through getDataFlow.
                    android.content.Context context = appComponent.applicationContextModule.applicationContext;
                    app.base.UseCase languageUseCase = new app.base.UseCase(
                            new datasource.EventSourceImpl(new app.language.datastore.ServiceConfig(context)));
                    app.datastore2.AlriViaFlow designFlow =
                            new datastore.DefaultDataStoreProvider(new store.ContextHolder(context)).getDataFlow();
                    return (T) new drawer.menu.DownloadViewModel(refreshScheduler, newRefreshScheduler, refreshStateSource,
                            authRepository, AppComponent.provideUserRepository(appComponent), logoutUseCase,
                            appComponent.createSyncRepository(), languageUseCase, designFlow,
                            ApplicationComponent2.provideBookRepository(component));
                }
                case 2 -> {
                    // Design setting: the design DataStore, read through one provider and saved
                    // through the use case's own.
                    AppComponent appComponent = component.singletonComponent;
                    Context context = appComponent.applicationContextModule.applicationContext;
                    Preconditions.checkNotNullFromProvides(context);
                    // dataStoreModule.getClass() throws only if the module field is null. Nothing
                    // else is taken from that module; both DefaultDataStoreProvider instances are
                    // built here from the context.
                    appComponent.dataStoreModule.getClass();
                    datastore.DefaultDataStoreProvider dataStoreProvider = new datastore.DefaultDataStoreProvider(new store.ContextHolder(context));
                    app.usecase.AlriViaUseCase useCase = new app.usecase.AlriViaUseCase(new datastore.DefaultDataStoreProvider(new store.ContextHolder(context)));
                    return (T) new app.alrivia.AlriViaViewModelImpl(dataStoreProvider, useCase);
                }
                case 27 -> {
                    // Settings: the PDF page setting store (read through the data source, saved
                    // through the use case), the background store, the user for the account rows,
                    // the rebuilder and the refresh scheduler; the language and design stores for their rows.
                    AppComponent appComponent = component.singletonComponent;
                    Context context = appComponent.applicationContextModule.applicationContext;
                    Preconditions.checkNotNullFromProvides(context);
                    appComponent.pdfPageSettingModule.getClass();
                    // Two PdfPageSettingPrefStore instances, each over a new PdfPageSettingPref on
                    // the same context: one backs the DEFAULT data source, the other sits inside
                    // prefUseCase. By contrast, a single background store instance is shared by
                    // the settings holder and backgroundUseCase.
                    PdfPageSettingPrefStore prefStore = new PdfPageSettingPrefStore(new PdfPageSettingPref(context));
                    app.settings.data.SettingsDataSource prefDataSource = new app.settings.data.SettingsDataSource(prefStore, DataSourceType.DEFAULT);
                    MyBooksBackgroundSettingPrefStore backgroundSettings = AppComponent.provideBackgroundSettings(appComponent);
                    app.settings.data.BookSettingsHolder settingsHolder = new app.settings.data.BookSettingsHolder(backgroundSettings, DataSourceType.DEFAULT);
                    usecase.UseCase prefUseCase = new usecase.UseCase(new PdfPageSettingPrefStore(new PdfPageSettingPref(context)));
                    usecase.UseCase backgroundUseCase = new usecase.UseCase(backgroundSettings);
                    // The single userUseCase fills two constructor parameters of
                    // SettingsViewModelImpl, so both refer to the same object. DataRebuilder wraps
                    // a BookRepository built with the argument 4.
                    usecase.UseCase userUseCase = new usecase.UseCase(AppComponent.provideUserRepository(appComponent));
                    BookRepository bookRepository = new BookRepository(appComponent.createBooksRepository(), 4);
                    BooksRefreshScheduler refreshScheduler = AppComponent.provideBooksRefreshScheduler(singleton);
                    Application application = Contexts.getApplication(singleton.applicationContextModule.applicationContext);
                    Preconditions.checkNotNullFromProvides(application);
                    return (T) new app.settings.SettingsViewModelImpl(prefDataSource, settingsHolder, prefUseCase, backgroundUseCase,
                            userUseCase, userUseCase, new DataRebuilder(bookRepository), refreshScheduler,
                            new app.base.UseCase(new datasource.EventSourceImpl(new app.language.datastore.ServiceConfig(context))),
                            new datastore.DefaultDataStoreProvider(new store.ContextHolder(context)).getDataFlow(), application);
                }
                // Search history: three provideDaoRepository calls back SaveSearchWord, the
                // generic use case and the SettingsDataSource respectively.
                case 26 -> {
                    AppComponent appComponent = component.singletonComponent;
                    app.search.history.SearchHistoryDataSource searchRepository = AppComponent.provideDaoRepository(appComponent);
                    usecase.search.SaveSearchWord saveSearchWord = new usecase.search.SaveSearchWord(searchRepository);
                    usecase.UseCase searchUseCase = new usecase.UseCase(AppComponent.provideDaoRepository(appComponent));
                    SettingsDataSource searchDataSource = new SettingsDataSource(AppComponent.provideDaoRepository(appComponent));
                    return (T) new app.search.SearchHistoryViewModel(saveSearchWord, searchUseCase, searchDataSource);
                }
                case 8 -> {
                    // The downloaded-books page: the same nine dependencies as case 11.
                    ObserveCurrentBookShelf observeCurrentBookShelf =
                            ApplicationComponent2.provideObserveCurrentBookShelf(component);
                    AppComponent appComponent = component.singletonComponent;
                    BackgroundSettingUseCase backgroundSettingUseCase =
                            new BackgroundSettingUseCase(AppComponent.provideBackgroundSettings(appComponent), 0);
                    // MenuRepository, SortRepository and CountRepository each take their own
                    // provideLocalStorage result. CancelUseCaseImpl gets the singleton's
                    // WorkManager, and both refresh schedulers come from the singleton's provide
                    // methods.
                    MenuRepository menuRepository = new MenuRepository(AppComponent.provideLocalStorage(appComponent));
                    SortRepository sortRepository = new SortRepository(AppComponent.provideLocalStorage(appComponent));
                    CountRepository countRepository = new CountRepository(AppComponent.provideLocalStorage(appComponent));
                    CancelUseCaseImpl cancelUseCase = new CancelUseCaseImpl(singleton.getWorkManager());
                    return (T) new app.mybooks.BookShelfViewModel(observeCurrentBookShelf, backgroundSettingUseCase, menuRepository,
                            sortRepository, countRepository, cancelUseCase, AppComponent.provideBooksRefreshScheduler(singleton),
                            AppComponent.provideNewBooksRefreshScheduler(singleton), ApplicationComponent2.provideBookRepository(component));
                }
                case 14 -> {
                    // My books' taps: download (enqueue, cancel, the queue limit, the running states)
                    // and the delete of a book's local copy.
                    androidx.work.WorkManager workManager = singleton.getWorkManager();
                    // DownloadEnqueuerImpl, DownloadUseCaseImpl, WorkerQueueChecker and
                    // DownloadStateSourceImpl all take the one WorkManager fetched at the start of
                    // this case. The enqueuer also gets the Moshi instance, and DeleteLocalBook
                    // pairs a download repository with a books repository.
                    app.download2.DownloadEnqueuerImpl downloadEnqueuer =
                            new app.download2.DownloadEnqueuerImpl(workManager, singleton.moshiProvider.get());
                    app.download2.DownloadUseCaseImpl downloadUseCase = new app.download2.DownloadUseCaseImpl(workManager,
                            new SettingsDataSource(singleton.createDownloadRepository()));
                    app.download2.WorkerQueueChecker queueChecker = new app.download2.WorkerQueueChecker(workManager);
                    app.download2.DownloadStateSourceImpl stateSource = new app.download2.DownloadStateSourceImpl(workManager);
                    usecase.DeleteLocalBook deleteLocalBook = new usecase.DeleteLocalBook(singleton.createDownloadRepository(),
                            singleton.createBooksRepository());
                    return (T) new app.mybooks.MyBooksViewModel3(downloadEnqueuer, downloadUseCase, queueChecker, stateSource,
                            deleteLocalBook);
                }
                case 12 -> {
                    // The My books menu: the menu store it starts from and saves each choice to, and the
                    // books it counts per filter.
                    Application application = Contexts.getApplication(singleton.applicationContextModule.applicationContext);
                    Preconditions.checkNotNullFromProvides(application);
                    AppComponent appComponent = component.singletonComponent;
                    // SettingsDataSource and the three Update use cases each wrap a separate
                    // provideLocalStorage result. The BookRepository passed last uses the argument
                    // 5.
                    SettingsDataSource menuDataSource = new SettingsDataSource(AppComponent.provideLocalStorage(appComponent));
                    return (T) new app.mybooks.MyBooksMenuViewModelImpl(application, menuDataSource,
                            new setting.UpdateDisplayUseCase(AppComponent.provideLocalStorage(appComponent)),
                            new setting.UpdateFilterUseCase(AppComponent.provideLocalStorage(appComponent)),
                            new setting.UpdateSortUseCase(AppComponent.provideLocalStorage(appComponent)),
                            new BookRepository(appComponent.createBooksRepository(), 5));
                }
                // My books list: the same construction as case 8, plus a dateTimeConverter null
                // check, producing MyBooksListViewModel. The locals observeLocalBooks,
                // checkLocalBooks, removeLocalBooks and downloadStateSource actually hold a
                // MenuRepository, a SortRepository, a CountRepository and a CancelUseCaseImpl, so
                // match arguments by type, not by those names.
                case 11 -> {
                    ObserveCurrentBookShelf observeCurrentBookShelf =
                            ApplicationComponent2.provideObserveCurrentBookShelf(component);
                    AppComponent appComponent = component.singletonComponent;
                    MyBooksBackgroundSettingPrefStore backgroundSettings =
                            AppComponent.provideBackgroundSettings(appComponent);
                    BackgroundSettingUseCase backgroundSettingUseCase =
                            new BackgroundSettingUseCase(backgroundSettings, 0);
                    settings.store.SettingsSource localStorage = AppComponent.provideLocalStorage(appComponent);
                    MenuRepository observeLocalBooks = new MenuRepository(localStorage);
                    settings.store.SettingsSource localStorage2 = AppComponent.provideLocalStorage(appComponent);
                    SortRepository checkLocalBooks = new SortRepository(localStorage2);
                    settings.store.SettingsSource localStorage3 = AppComponent.provideLocalStorage(appComponent);
                    CountRepository removeLocalBooks = new CountRepository(localStorage3);
                    androidx.work.WorkManager workManager = singleton.getWorkManager();
                    singleton.dateTimeConverter.getClass();
                    CancelUseCaseImpl downloadStateSource = new CancelUseCaseImpl(workManager);
                    BooksRefreshScheduler refreshScheduler = AppComponent.provideBooksRefreshScheduler(singleton);
                    NewBooksRefreshScheduler newRefreshScheduler =
                            AppComponent.provideNewBooksRefreshScheduler(singleton);
                    BookRepository bookRepository = ApplicationComponent2.provideBookRepository(component);
                    return (T) new app.mybooks.MyBooksListViewModel(observeCurrentBookShelf, backgroundSettingUseCase, observeLocalBooks,
                            checkLocalBooks, removeLocalBooks, downloadStateSource, refreshScheduler,
                            newRefreshScheduler, bookRepository);
                }
                // Audio playback: the same unparented supervisor scope as case 30, plus
                // ObserveCurrentBookShelf, MarkBookAsReading and a book delegate that shares this
                // component's SavedStateHandle.
                case 0 -> {
                    singleton.coroutineModule.getClass();
                    kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
                    ObserveCurrentBookShelf observeCurrentBookShelf =
                            ApplicationComponent2.provideObserveCurrentBookShelf(component);
                    MarkBookAsReading markBookAsReading = ApplicationComponent2.provideMarkBookAsReading(component);
                    app.pdfreader.directions.BookDelegateImpl bookDelegate = ApplicationComponent2.provideBookDelegateImpl(component);
                    return (T) new app.audio.AudioPlayViewModelImpl(scope, observeCurrentBookShelf, markBookAsReading, bookDelegate);
                }
                // Search results: the three download objects inside SearchBookDownloads, and the
                // later DownloadStateSourceImpl and CancelUseCaseImpl, all share one WorkManager
                // taken from component.singletonComponent.
                case 24 -> {
                    AppComponent appComponent = component.singletonComponent;
                    androidx.work.WorkManager workManager = appComponent.getWorkManager();
                    app.ui.searchresult.SearchBookDownloads bookDownloads = new app.ui.searchresult.SearchBookDownloads(
                            new app.download2.DownloadEnqueuerImpl(workManager, appComponent.moshiProvider.get()),
                            new app.download2.WorkerQueueChecker(workManager),
                            new app.download2.DownloadUseCaseImpl(workManager, new SettingsDataSource(appComponent.createDownloadRepository())));
                    ObserveCurrentBookShelf observeCurrentBookShelf =
                            ApplicationComponent2.provideObserveCurrentBookShelf(component);
                    usecase.search.SaveSearchWord saveSearchWord =
                            new usecase.search.SaveSearchWord(AppComponent.provideDaoRepository(appComponent));
                    BackgroundSettingUseCase backgroundSettingUseCase =
                            new BackgroundSettingUseCase(AppComponent.provideBackgroundSettings(appComponent), 0);
                    // Here one local storage instance backs MenuRepository, SortRepository and
                    // CountRepository, unlike case 8, where each gets its own request.
                    settings.store.SettingsSource localStorage = AppComponent.provideLocalStorage(appComponent);
                    usecase.SaveAndObserveWithDownload saveAndObserve =
                            new usecase.SaveAndObserveWithDownload(appComponent.createBooksRepository());
                    // searchBooksByWord fills two parameters of SearchResultViewModel, so both
                    // refer to the same object.
                    wordsearch.SearchBooksByWord searchBooksByWord = AppComponent.provideSearchBooksByWord(appComponent);
                    usecase.DeleteLocalBook deleteLocalBook =
                            new usecase.DeleteLocalBook(appComponent.createDownloadRepository(), appComponent.createBooksRepository());
                    // The argument order must match the constructor's parameter order.
                    return (T) new app.ui.searchresult.SearchResultViewModel(bookDownloads, observeCurrentBookShelf, saveSearchWord,
                            backgroundSettingUseCase, new MenuRepository(localStorage), AppComponent.provideSearchBooksByTitle(appComponent),
                            saveAndObserve, searchBooksByWord, searchBooksByWord, AppComponent.provideSearchResultMapper(appComponent),
                            AppComponent.provideSearchHistoryUseCase(appComponent),
                            new app.download2.DownloadStateSourceImpl(workManager), new SortRepository(localStorage),
                            new CountRepository(localStorage), new CancelUseCaseImpl(workManager), deleteLocalBook,
                            AppComponent.provideBooksRefreshScheduler(singleton), AppComponent.provideNewBooksRefreshScheduler(singleton),
                            ApplicationComponent2.provideBookRepository(component));
                }
                // Toolbar shelf state: needs only ObserveCurrentBookShelf.
                case 13 -> {
                    ObserveCurrentBookShelf observeCurrentBookShelf =
                            ApplicationComponent2.provideObserveCurrentBookShelf(component);
                    return (T) new app.ui.toolbar.BookShelfViewModel(observeCurrentBookShelf);
                }
                // SettingsViewModel has no dependencies.
                case 29 -> {
                    return (T) new app.ui.toolbar.SettingsViewModel();
                }
                case 16 -> {
                    // Blank cut: the book-setting use case over the books repository.
                    usecase.ModuleProviderC bookSettingUseCase =
                            new usecase.ModuleProviderC(component.singletonComponent.createBooksRepository());
                    return (T) new jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutViewModelImpl(bookSettingUseCase);
                }
                case 17 -> {
                    // In-book search: the books repository and the server's word search.
                    AppComponent appComponent = component.singletonComponent;
                    return (T) new dortelix.DorteLixViewModelImpl(appComponent.createBooksRepository(),
                            AppComponent.provideSearchBooksByWord(appComponent));
                }
                case 19 -> {
                    // Page list: the book, the cover use case (role 7) and the bookmark toggle.
                    app.pdfreader.directions.BookDelegateImpl bookDelegate = ApplicationComponent2.provideBookDelegateImpl(component);
                    AppComponent appComponent = component.singletonComponent;
                    BookRepository bookRepository = new BookRepository(appComponent.createBooksRepository(), 7);
                    usecase.ToggleBookBookmark toggleBookBookmark = new usecase.ToggleBookBookmark(appComponent.createBooksRepository());
                    return (T) new pagelist.PDFPageListViewModelImpl(bookDelegate, bookRepository, toggleBookBookmark);
                }
                // Memo screen: a books repository passed unwrapped.
                case 21 -> {
                    return (T) new jp.co.talvaza.activity.ui.pdf_memo.ObbeVanViewModel(singleton.createBooksRepository());
                }
                case 22 -> {
                    // Reading settings: the book's setting saved through the books repository.
                    usecase.ModuleProviderC bookSettingUseCase = new usecase.ModuleProviderC(
                            component.singletonComponent.createBooksRepository());
                    // This delegate shares the SavedStateHandle with every other delegate built by
                    // this component.
                    app.pdfreader.directions.BookDelegateImpl bookDelegate = ApplicationComponent2.provideBookDelegateImpl(component);
                    return (T) new jp.co.talvaza.activity.ui.pdf_setting.ZensaTecViewModelImpl(bookSettingUseCase, bookDelegate);
                }
                // The view models of these ids do not compile yet; their providers wait in
                // PendingViewModelProviders (left out of the build) until they come in.
                case 18 ->
                        throw new IllegalStateException("view model not built yet: " + id);
                // Reached only by a provider given an id outside 0 to 31. This class's constructor
                // never does that, but ComponentProvider's constructor is public.
                default -> throw new AssertionError(id);
            }
        }
    }

    /**
     * Always returns the shared empty map, so no injector is registered through this component.
     */
    public final Map<Class<?>, Object> getInjectorMap() {
        return Collections.emptyMap();
    }

    /**
     * Builds a new HashMap on every call and returns it as an unmodifiable view, so callers cannot
     * add or replace entries. Each key must be the class name of what its provider's id builds. A
     * mismatch would hand a caller the wrong view model for a key.
     */
    @Override
    public final Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Local alias for the id-0 provider, whose get builds AudioPlayViewModelImpl.
        ComponentProvider newsProvider = newsViewModelProvider;
        Map contributions = new java.util.HashMap<>();
        // Keys are the class names of the view models the providers build.
        contributions.put("app.audio.AudioPlayViewModelImpl", newsProvider);
        contributions.put("app.ui.shelf.BookShelvesViewModelImpl", pdfDownloadProvider);
        contributions.put("app.alrivia.AlriViaViewModelImpl", pdfLoaderProvider);
        contributions.put("drawer.menu.DownloadViewModel", pdfSaveProvider);
        contributions.put("app.ui.languagesettings.LanguageSettingViewModelImpl", pageFetchProvider);
        contributions.put("app.login.LoginLoadingViewModel", pdfMergeProvider);
        contributions.put("app.login.LoginViewModel", pdfSettingsProvider);
        contributions.put("app.main.MainViewModelImpl", pdfPreviewProvider);
        contributions.put("app.mybooks.BookShelfViewModel", pdfEditProvider);
        contributions.put("app.background.PreviewViewModel", bookListProvider);
        contributions.put("app.background.SettingViewModel", bookRepoProvider);
        contributions.put("app.mybooks.MyBooksListViewModel", bookDetailProvider);
        contributions.put("app.mybooks.MyBooksMenuViewModelImpl", this.bookUploadProvider);
        contributions.put("app.ui.toolbar.BookShelfViewModel", authProvider);
        contributions.put("app.mybooks.MyBooksViewModel3", accountProvider);
        contributions.put("news.NewsViewModel", searchProvider);
        contributions.put("jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutViewModelImpl", blankCutProvider);
        contributions.put("dortelix.DorteLixViewModelImpl", libraryProvider);
        // This key maps to the id-18 provider, so a request for it reaches the
        // IllegalStateException branch in get.
        contributions.put("dc.m", shelfProvider);
        contributions.put("pagelist.PDFPageListViewModelImpl", orderProvider);
        contributions.put("pdfreader.PDFReaderViewModelImpl", cartProvider);
        contributions.put("jp.co.talvaza.activity.ui.pdf_memo.ObbeVanViewModel", profileProvider);
        contributions.put("jp.co.talvaza.activity.ui.pdf_setting.ZensaTecViewModelImpl", zensaTecProvider);
        contributions.put("app.settings.RebuildDataLoadingViewModel", notifyProvider);
        contributions.put("app.ui.searchresult.SearchResultViewModel", contactProvider);
        contributions.put("app.ui.toolbar.EditorViewModel", helpProvider);
        contributions.put("app.search.SearchHistoryViewModel", feedbackProvider);
        contributions.put("app.settings.SettingsViewModelImpl", aboutProvider);
        contributions.put("app.core.SplashViewModel", termsProvider);
        contributions.put("app.ui.toolbar.SettingsViewModel", privacyProvider);
        contributions.put("app.ui.textreader.TextReaderViewModelImpl", settingsProvider);
        contributions.put("app.ui.toolbar.ToolbarViewModel", startupProvider);
        Map map = contributions.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(contributions);
        return map;
    }
}
