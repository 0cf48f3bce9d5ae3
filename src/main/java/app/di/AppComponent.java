/*
 * Builds the app's object graph by hand from the application context and the module objects passed
 * in. The cached providers supply the network and storage roots: Retrofit pulls in the OkHttp
 * client and server Moshi on its first get(), and the Room database is built once. Around them,
 * the static provideX(instance) methods and the instance createX methods assemble repositories,
 * schedulers and use cases, and each call constructs new ones; only the objects behind the
 * providers are shared. inject fills ReleaseApplication's use-case fields and its Moshi, so if
 * nothing has used the providers yet, that call builds the Retrofit stack and the database.
 */
package app.di;

import android.content.Context;

import token.TokenApi;
import token.TokenRepositoryImpl;
import app.book.dao.BookDao;
import app.book.repository.BookRepositoryImpl;
import app.book.repository.BooksApi;
import app.bookshelf.sync.BookShelfApi;
import app.bookshelf.sync.BookShelfRepositoryImpl;
import app.data.migration.Migrations;
import app.datastore.DataStoreAdapter;
import app.datastore.DisplayDataStore;
import app.datastore.FilterDataStore;
import app.datastore.SortDataStore;
import app.date.DateAdapterBuilder;
import converter.DateTimeConverter;
import app.download.DownloadApi;
import app.download.DownloadRepositoryImpl;
import app.norrovo.NorroVoApi;
import app.reader.downloadlog.DefaultTokenSaver;
import app.reader.downloadlog.DownloadLogsApi;
import app.syvetor.api.SyveTorApi;
import app.syvetor.api.SyveTorRepositoryImpl;
import app.search.history.SearchHistoryDataSource;
import app.serialization.SerializationModule;
import app.settings.store.DataStoreModule;
import settings.store.SettingsSourceImpl;
import app.settings2.MyBooksBackgroundSettingPrefStore;
import app.sync.BooksRefreshScheduler;
import app.sync.NewBooksRefreshScheduler;
import app.sync2.SyncRepositoryImpl;
import sync.datastore.SyncInfoDataStore;
import app.token.ReadingLogsApi;
import app.token.ReadingLogsRepository;
import repository.BookSearchResultApi;
import user.api.UserApi;
import user.api.UserRepositoryImpl;
import usecase.SyncAllBooks;
import usecase.SyncNewBooks;
import usecase.bookshelf.SyncAllBookShelves;
import download.usecase.DownloadBookFile;
import download.usecase.SendDownloadLog;
import norroVo.SyncAllNorroVo;
import norroVo.SyncNewNorroVo;
import syveTor.SyncAllSyveTor;
import lastSync.UpdateLastSyncAt;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.WorkManager;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import jp.co.talvaza.activity.ReleaseApplication;
import jp.co.talvaza.activity.data.AppDatabase;
import jp.co.talvaza.activity.data.base.LocalDateTimePersistenceAppAdapter;
import jp.co.talvaza.activity.data.base.LocalDateTimeServerAdapter;
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfPref;
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSettingPref;
import jp.co.talvaza.activity.data.token.repository.DeviceInfoPref;
import jp.co.talvaza.activity.data.token.repository.TokenPref;

import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Hand-built dependency graph for the application. Module objects are stored as given, and five
 * shared objects are created lazily through SwitchingProvider ids and wrapped by DoubleCheck.provider, so
 * every get() on one of those providers returns the same instance.
 */
public final class AppComponent extends AppComponentBase {
  /**
   * Same object as this; retainedComponentBuilder hands it to each new ModuleHolder.
   */
  public final AppComponent self = this;

  public final Object tokenModule;

  /**
   * Read only by provider id 4, which registers its thumbImageMigration with Room.
   */
  public final Migrations databaseModule;

  /**
   * Every factory here that needs a Context gets the application context from this module through
   * ApplicationContextModule_ProvideContextFactory, as does ContextModuleView.
   */
  public final ApplicationContextModule contextModule;

  public final Object repositoryModule;

  public final Object norroVoModule;

  public final Object syveTorModule;

  public final Object bookShelfModule;

  public final Object downloadModule;

  public final Object localStoreModule;

  public final Object downloadLogModule;

  public final SerializationModule serializationModule;

  public final Object readingLogModule;

  public final Object userModule;

  public final Object appModule;

  public final Object workManagerModule;

  public final Object networkModule;

  public final Object settingModule;

  public final DataStoreModule dataStoreModule;

  public final Object sharedPrefsModule;

  public final Object daoModule;

  public final Object searchModule;

  public final Object analyticsModule;

  public final Object notificationModule;

  /**
   * Read only by provider id 0, so every API proxy made from the cached Retrofit shares this one
   * client.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Read only by provider id 0, where it becomes the Retrofit converter's Moshi.
   */
  public final Provider<Moshi> serverMoshiProvider;

  public final Provider<Retrofit> retrofitProvider;

  /**
   * Every DAO used in this class comes from this one database instance, so repositories built at
   * different times still share the same Room database.
   */
  public final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Moshi for locally persisted data; inject stores it in the application, and moshiProvider hands
   * out the same cached instance.
   */
  public final Provider<Moshi> localMoshiProvider;

  /**
   * Arguments are positional and most are typed Object, so swapping two of them still compiles;
   * callers must follow this parameter order, which differs from the order of the assignments
   * below.
   */
  public AppComponent(ApplicationContextModule contextModuleParam,
      SerializationModule serializationModuleParam, Object repositoryModuleParam,
      Object searchModuleParam, Object bookShelfModuleParam,
      Migrations databaseModuleParam, Object appModuleParam,
      Object analyticsModuleParam, Object downloadLogModuleParam,
      Object downloadModuleParam, Object networkModuleParam,
      Object settingModuleParam, DataStoreModule dataStoreModuleParam,
      Object sharedPrefsModuleParam, Object norroVoModuleParam,
      Object notificationModuleParam, Object readingLogModuleParam,
      Object syveTorModuleParam, Object daoModuleParam,
      Object localStoreModuleParam, Object tokenModuleParam,
      Object userModuleParam, Object workManagerModuleParam) {

    this.tokenModule = tokenModuleParam;
    this.databaseModule = databaseModuleParam;
    this.contextModule = contextModuleParam;
    this.repositoryModule = repositoryModuleParam;
    this.norroVoModule = norroVoModuleParam;
    this.syveTorModule = syveTorModuleParam;
    this.bookShelfModule = bookShelfModuleParam;
    this.downloadModule = downloadModuleParam;
    this.localStoreModule = localStoreModuleParam;
    this.downloadLogModule = downloadLogModuleParam;
    this.serializationModule = serializationModuleParam;
    this.readingLogModule = readingLogModuleParam;
    this.userModule = userModuleParam;
    this.appModule = appModuleParam;
    this.workManagerModule = workManagerModuleParam;
    this.networkModule = networkModuleParam;
    this.settingModule = settingModuleParam;
    this.dataStoreModule = dataStoreModuleParam;
    this.sharedPrefsModule = sharedPrefsModuleParam;
    this.daoModule = daoModuleParam;
    this.searchModule = searchModuleParam;
    this.analyticsModule = analyticsModuleParam;
    this.notificationModule = notificationModuleParam;
    // Must stay after the contextModule assignment, because ContextModuleView resolves the context
    // in its constructor from component.contextModule.
    this.applicationContextModule = new ContextModuleView(this);

    // The ids are fixed: 0 Retrofit, 1 OkHttpClient, 3 server Moshi, 4
    // AppDatabase, 5 local Moshi. Creating a wrapper only stores the id, so these lines can come
    // in any order. Each id must match a case in SwitchingProvider.get, or the first get() throws
    // AssertionError.
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    this.serverMoshiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
    this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
    this.localMoshiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
  }

  /**
   * Dispatches on id to build one of the shared objects. Each get() makes a new object, so sharing
   * depends on the DoubleCheck wrapper around it; unwrapped, id 0 would build a fresh Retrofit on
   * every call.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent component;

    public final int id;

    public SwitchingProvider(AppComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    /**
     * The cast to T is unchecked: if a caller's T does not match the type built for the id, the
     * ClassCastException appears where the caller uses the result, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (id) {

        case 0: {
          // Both come through their cached providers, so building Retrofit also builds the client
          // and server Moshi if nothing has built them yet.
          OkHttpClient okHttpClient = component.okHttpClientProvider.get();
          Moshi serverMoshi = component.serverMoshiProvider.get();
          // The base URL is read once, when Retrofit is built; since the Retrofit is cached, later
          // values returned by getBaseUrl do not reach it.
          return (T) new Retrofit.Builder()
              .baseUrl(app.retrofit.BaseUrlSetting.getBaseUrl())
              .client(okHttpClient)
              .addConverterFactory(MoshiConverterFactory.create(serverMoshi))
              .build();
        }

        case 1: {
          // BASIC level logs request and response lines only.
          HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
          loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
          OkHttpClient.Builder builder = new OkHttpClient.Builder();
          builder.addInterceptor(loggingInterceptor);
          // Only the read timeout is set; connect and write timeouts keep OkHttp's defaults.
          builder.readTimeout(30L, TimeUnit.SECONDS);
          return (T) builder.build();
        }

        // Server Moshi, used only as Retrofit's converter: Date values go through the adapter from
        // DateAdapterBuilder, alongside LocalDateTimeServerAdapter.
        case 3: {
          Moshi.Builder builder = new Moshi.Builder();
          builder.add(new KotlinJsonAdapterFactory());
          JsonAdapter<Date> dateAdapter = new DateAdapterBuilder().build();
          builder.add(Date.class, dateAdapter);
          builder.add(new LocalDateTimeServerAdapter());
          return (T) builder.build();
        }

        case 4: {
          // Opens the Room database "talvaza.db" and registers the migrations held by the
          // database module. Renaming the file would start an empty database.
          Migrations databaseModule = component.databaseModule;
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          // build() does not open the file; Room opens it, and runs any needed migration, on the
          // first database access. An upgrade across a version step with no registered migration
          // makes that open fail, since no destructive fallback is set.
          RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "talvaza.db");
          builder.addMigrations(databaseModule.thumbImageMigration);
          return (T) builder.build();
        }

        // Local Moshi: unlike id 3 it has no Date adapter and uses
        // LocalDateTimePersistenceAppAdapter, so the stored format stays independent of the server
        // adapters.
        case 5: {
          Moshi.Builder builder = new Moshi.Builder();
          builder.add(new KotlinJsonAdapterFactory());
          builder.add(new LocalDateTimePersistenceAppAdapter());
          return (T) builder.build();
        }

        default:
          // Id 2 has no case, so any id outside 0, 1, 3, 4 and 5 fails here, with the id as the
          // message.
          throw new AssertionError(id);
      }
    }
  }

  /**
   * Static factories take the component explicitly; like the others, this one builds a new pref
   * and store on every call rather than caching them.
   */
  public static MyBooksBackgroundSettingPrefStore provideBackgroundSettings(AppComponent instance) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(instance.contextModule);
    MyBooksBackgroundSettingPref pref = new MyBooksBackgroundSettingPref(context);
    return new MyBooksBackgroundSettingPrefStore(pref);
  }

  public static SettingsSourceImpl provideLocalStorage(AppComponent instance) {
    ApplicationContextModule contextModule = instance.contextModule;
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    DataStoreAdapter dataStoreAdapter = new DataStoreAdapter(context);
    Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    DisplayDataStore displayDataStore = new DisplayDataStore(appContext);
    SortDataStore sortDataStore = new SortDataStore(appContext);
    FilterDataStore filterDataStore = new FilterDataStore(appContext);
    // Constructor order is display, filter, sort, adapter, not the order of creation above; the
    // arguments are matched by position.
    return new SettingsSourceImpl(displayDataStore, filterDataStore, sortDataStore, dataStoreAdapter);
  }

  public static ReadingLogsRepository provideReadingLogsRepository(AppComponent instance) {
    Retrofit retrofit = instance.retrofitProvider.get();
    // A Retrofit service proxy is created per call, reusing the shared client and server Moshi.
    ReadingLogsApi api = retrofit.create(ReadingLogsApi.class);
    AppDatabase database = instance.appDatabaseProvider.get();
    return new ReadingLogsRepository(api, database.bookDao());
  }

  public static app.book.repository.JumpHistoryRepositoryImpl provideCategoryRepository(AppComponent instance) {
    AppDatabase database = instance.appDatabaseProvider.get();
    // Returns a new JumpHistoryRepositoryImpl backed by the shared database's jumpPositionDao.
    return new app.book.repository.JumpHistoryRepositoryImpl(database.jumpPositionDao());
  }

  public static SearchHistoryDataSource provideDaoRepository(AppComponent instance) {
    AppDatabase database = instance.appDatabaseProvider.get();
    // New data source per call over the shared database's searchHistoryDao.
    return new SearchHistoryDataSource(database.searchHistoryDao());
  }

  public static BooksRefreshScheduler provideBooksRefreshScheduler(AppComponent instance) {
    WorkManager workManager = instance.getWorkManager();
    // Each call wraps the process-wide WorkManager from getWorkManager in a new scheduler.
    return new BooksRefreshScheduler(workManager);
  }

  /**
   * Returns a NewBooksRefreshScheduler over the same WorkManager; provideNewBooksRefreshScheduler
   * calls through to this method.
   */
  public static NewBooksRefreshScheduler provideNorroVoSync(AppComponent instance) {
    WorkManager workManager = instance.getWorkManager();
    return new NewBooksRefreshScheduler(workManager);
  }

  /**
   * The database's userRepository() accessor supplies the local side; provideSearchHistoryUseCase
   * builds a fresh instance through this method.
   */
  public static UserRepositoryImpl provideUserRepository(AppComponent instance) {
    Retrofit retrofit = instance.retrofitProvider.get();
    UserApi api = retrofit.create(UserApi.class);
    AppDatabase database = instance.appDatabaseProvider.get();
    return new UserRepositoryImpl(api, database.userRepository());
  }

  /**
   * BaseApplication.onCreate calls this before super.onCreate. Each use case gets its own
   * TokenRepositoryImpl, so eight are built in one call, and the books and NorroVo repositories
   * are built twice each, one per sync use case; all of them share the cached Retrofit and
   * database.
   */
  @Override
  public void inject(ReleaseApplication application) {
    application.syncAllBooks = new SyncAllBooks(
        createTokenRepository(), createBooksRepository());
    application.syncNewBooks = new SyncNewBooks(
        createTokenRepository(), createBooksRepository());
    application.syncAllNorroVo = new SyncAllNorroVo(
        createTokenRepository(), createNorroVoRepository());
    application.syncNewNorroVo = new SyncNewNorroVo(
        createTokenRepository(), createNorroVoRepository());
    // The SyveTor repository is assembled inline from a Retrofit proxy and bookDao instead of
    // through a create method.
    TokenRepositoryImpl syveTorTokenRepository = createTokenRepository();
    Retrofit retrofit = retrofitProvider.get();
    SyveTorApi syveTorApi = retrofit.create(SyveTorApi.class);
    AppDatabase database = appDatabaseProvider.get();
    BookDao bookDao = database.bookDao();
    application.syncAllSyveTor = new SyncAllSyveTor(
        syveTorTokenRepository, new SyveTorRepositoryImpl(syveTorApi, bookDao));
    application.syncAllBookShelves = new SyncAllBookShelves(
        createTokenRepository(), getBookShelfRepository());
    application.downloadFile = new DownloadBookFile(
        createTokenRepository(), createDownloadRepository());
    // Takes the SyncRepositoryImpl built by createLocalStore over SyncInfoDataStore.
    application.updateLastSyncAt = new UpdateLastSyncAt(
        createLocalStore());
    // Download logging gets its own token repository and a DefaultTokenSaver over the
    // DownloadLogsApi proxy.
    TokenRepositoryImpl downloadLogTokenRepository = createTokenRepository();
    Retrofit downloadLogRetrofit = retrofitProvider.get();
    DownloadLogsApi downloadLogsApi = downloadLogRetrofit.create(DownloadLogsApi.class);
    application.sendDownloadLog = new SendDownloadLog(
        downloadLogTokenRepository, new DefaultTokenSaver(downloadLogsApi));
    // The application receives the local persistence Moshi, not the server Moshi that Retrofit
    // uses.
    application.moshi = localMoshiProvider.get();
  }

  @Override
  public Set<Boolean> getFlags() {
    // Always empty, and Collections.emptySet is immutable, so callers cannot add flags to it.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ModuleHolder retainedComponentBuilder() {
    // A new ModuleHolder per call, each bound to this component through self.
    return new ModuleHolder(self);
  }

  /**
   * One BooksApi proxy and seven DAOs from the shared database; the DAO order must match
   * BookRepositoryImpl's constructor positions.
   */
  public final BookRepositoryImpl createBooksRepository() {
    Retrofit retrofit = retrofitProvider.get();
    BooksApi api = retrofit.create(BooksApi.class);
    AppDatabase database = appDatabaseProvider.get();
    return new BookRepositoryImpl(api, database.bookDao(), database.bookDownloadDao(), database.downloadDao(),
        database.bookSettingDao(), database.bookMemoDao(), database.bookmarkDao(), database.coverDao());
  }

  /**
   * A new BookSearchResultApi proxy per call; the search factories below each take their own.
   */
  public final BookSearchResultApi createBookSearchApi() {
    Retrofit retrofit = retrofitProvider.get();
    return retrofit.create(BookSearchResultApi.class);
  }

  /** The search screens' use cases: word search and page hits, body summaries, eligibility, title search. */
  public static wordsearch.SearchBooksByWord provideSearchBooksByWord(AppComponent instance) {
    // The token repository and search API are new per call; the book DAOs come from the shared
    // database.
    AppDatabase database = instance.appDatabaseProvider.get();
    return new wordsearch.SearchBooksByWord(instance.createTokenRepository(),
        new repository.SearchResultRepositoryImpl(instance.createBookSearchApi(), database.bookDao(), database.bookDownloadDao()));
  }

  public static searchmapper.SearchResultMapper provideSearchResultMapper(AppComponent instance) {
    // Gets its own token repository and search API proxy, separate from those of
    // SearchBooksByWord.
    return new searchmapper.SearchResultMapper(instance.createTokenRepository(), instance.createBookSearchApi());
  }

  public static wordsearch.SearchHistoryUseCase provideSearchHistoryUseCase(AppComponent instance) {
    // Builds a new UserRepositoryImpl through provideUserRepository on each call.
    return new wordsearch.SearchHistoryUseCase(provideUserRepository(instance));
  }

  public static usecase.SearchBooksByTitle provideSearchBooksByTitle(AppComponent instance) {
    // Given only the shared database's bookDownloadDao, with no token repository or API.
    return new usecase.SearchBooksByTitle(instance.appDatabaseProvider.get().bookDownloadDao());
  }

  /**
   * Combines a BookShelfApi proxy, two shelf DAOs and a BookShelfPref built from the application
   * context; createBookShelfRepository returns the same kind of result through this method.
   */
  public final BookShelfRepositoryImpl getBookShelfRepository() {
    Retrofit retrofit = retrofitProvider.get();
    BookShelfApi api = retrofit.create(BookShelfApi.class);
    AppDatabase database = appDatabaseProvider.get();
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    BookShelfPref pref = new BookShelfPref(context);
    return new BookShelfRepositoryImpl(api, database.bookShelfDao(), database.bookShelfBookRefDao(), pref);
  }

  /**
   * Unlike the other repositories, this one also receives the application context, passed first.
   */
  public final DownloadRepositoryImpl createDownloadRepository() {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    Retrofit retrofit = retrofitProvider.get();
    DownloadApi api = retrofit.create(DownloadApi.class);
    AppDatabase database = appDatabaseProvider.get();
    return new DownloadRepositoryImpl(context, api, database.bookDownloadDao(), database.downloadDao());
  }

  /**
   * This BookRepositoryImpl is the books package's class, distinct from
   * app.book.repository.BookRepositoryImpl, and takes only bookDao besides the API.
   */
  public final books.BookRepositoryImpl createNorroVoRepository() {
    Retrofit retrofit = retrofitProvider.get();
    NorroVoApi api = retrofit.create(NorroVoApi.class);
    AppDatabase database = appDatabaseProvider.get();
    return new books.BookRepositoryImpl(api, database.bookDao());
  }

  /**
   * New SyncInfoDataStore and repository per call; createSyncRepository delegates here.
   */
  public final SyncRepositoryImpl createLocalStore() {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    SyncInfoDataStore syncDataStore = new SyncInfoDataStore(context);
    return new SyncRepositoryImpl(syncDataStore);
  }

  /**
   * Built fresh for every caller: a TokenApi proxy plus new TokenPref and DeviceInfoPref over the
   * application context.
   */
  public final TokenRepositoryImpl createTokenRepository() {
    Retrofit retrofit = retrofitProvider.get();
    TokenApi api = retrofit.create(TokenApi.class);
    ApplicationContextModule module = contextModule;
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module);
    TokenPref tokenPref = new TokenPref(context);
    Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(module);
    DeviceInfoPref deviceInfoPref = new DeviceInfoPref(appContext);
    return new TokenRepositoryImpl(api, tokenPref, deviceInfoPref);
  }

  public final WorkManager getWorkManager() {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    // WorkManager.getInstance returns the process-wide instance, so all schedulers built here
    // share it.
    WorkManager workManager = WorkManager.getInstance(context);
    return workManager;
  }

  /**
   * The names the view-model component reads: the application context module, the modules it only
   * checks for presence, and the providers above under the names it calls them by.
   */
  public final ContextModuleView applicationContextModule;

  /**
   * These module objects hold no state and are created by field initializers, which run before the
   * constructor body.
   */
  public final Object coroutineModule = new Object();

  public final Object languageModule = new Object();

  public final Object pdfPageSettingModule = new Object();

  public final Object remoteModule = new Object();

  /**
   * One converter per component, made at field initialization.
   */
  public final DateTimeConverter dateTimeConverter = new DateTimeConverter();

  /**
   * Delegates at each get() rather than copying the provider, because field initializers run
   * before the constructor assigns localMoshiProvider; a get() before that assignment would throw
   * NullPointerException.
   */
  public final Provider<Moshi> moshiProvider = new Provider<Moshi>() {
    @Override
    public Moshi get() {
      return localMoshiProvider.get();
    }
  };

  /**
   * Same result as getBookShelfRepository, a new repository per call.
   */
  public final BookShelfRepositoryImpl createBookShelfRepository() {
    return getBookShelfRepository();
  }

  /**
   * Same result as createLocalStore.
   */
  public final SyncRepositoryImpl createSyncRepository() {
    return createLocalStore();
  }

  public static NewBooksRefreshScheduler provideNewBooksRefreshScheduler(AppComponent instance) {
    return provideNorroVoSync(instance);
  }

  /**
   * Resolves the application context once, at construction, and keeps it in applicationContext.
   */
  public static final class ContextModuleView {
    public final Context applicationContext;

    ContextModuleView(AppComponent component) {
      this.applicationContext =
          ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
    }
  }
}
