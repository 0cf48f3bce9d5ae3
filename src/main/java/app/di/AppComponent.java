package app.di;

import android.content.Context;

import token.TokenApi;
import token.TokenRepositoryImpl;
import app.book.dao.BookDao;
import app.book.repository.BookRepositoryImpl;
import app.book.repository.BooksApi;
import app.book.repository.JumpHistoryRepositoryImpl;
import app.bookshelf.sync.BookShelfApi;
import app.bookshelf.sync.BookShelfRepositoryImpl;
import app.data.migration.Migrations;
import app.datastore.DataStoreAdapter;
import app.datastore.DisplayDataStore;
import app.datastore.FilterDataStore;
import app.datastore.SortDataStore;
import app.date.DateAdapterBuilder;
import app.download.DownloadApi;
import app.download.DownloadRepositoryImpl;
import app.norrovo.NorroVoApi;
import app.norrovo.NorroVoRepository;
import app.reader.downloadlog.DefaultTokenSaver;
import app.reader.downloadlog.DownloadLogsApi;
import app.syvetor.api.SyveTorApi;
import app.syvetor.api.SyveTorRepositoryImpl;
import app.searchhistory.SearchHistoryDataSource;
import app.serialization.SerializationModule;
import app.settings.store.DataStoreModule;
import settings.store.SettingsSourceImpl;
import app.settings2.MyBooksBackgroundSettingPrefStore;
import app.sync.BooksRefreshScheduler;
import app.sync.NewBooksRefreshScheduler;
import app.sync2.SyncRepositoryImpl;
import app.syncstore.SyncDataStore;
import app.token.ReadingLogsApi;
import app.token.ReadingLogsRepository;
import repository.BookSearchResultApi;
import repository.SearchResultRepositoryImpl;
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
import r1.RoomDatabase;
import com.google.android.gms.internal.measurement.v3_2;
import dh.HttpUrl;
import dh.OkHttpClient;
import q7.JsonAdapter;
import q7.Moshi;
import s7.KotlinJsonAdapterFactory;
import yi.BuiltInConverters;
import yi.CallAdapter;
import yi.CompletableFutureCallAdapterFactory;
import yi.DefaultCallAdapterFactory;
import yi.OptionalConverterFactory;
import yi.Platform;
import yi.Retrofit;
import zi.MoshiConverterFactory;
import ph.HttpLoggingInterceptor;
import a4.NetworkFlipperPlugin;
import jp.co.talvaza.activity.ReleaseApplication;
import jp.co.talvaza.activity.data.AppDatabase;
import jp.co.talvaza.activity.data.base.LocalDateTimePersistenceAppAdapter;
import jp.co.talvaza.activity.data.base.LocalDateTimeServerAdapter;
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfPref;
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSettingPref;
import jp.co.talvaza.activity.data.token.repository.DeviceInfoPref;
import jp.co.talvaza.activity.data.token.repository.TokenPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Hand-built dependency graph for the application. Module objects are stored as given, and six
 * shared objects are created lazily through SwitchingProvider ids and wrapped by o9.a_2.a, so
 * every get() on one of those providers returns the same instance.
 */
public final class AppComponent extends AppComponentBase {
  /**
   * Passed to ModuleHolder in c(), so the holder refers back to this component.
   */
  public final AppComponent self = this;

  public final dh.n_2 tokenModule;

  public final Migrations databaseModule;

  public final l9.a_2 contextModule;

  public final tg.f0_2 repositoryModule;

  public final tg.f0_2 norroVoModule;

  public final n3.d_2 syveTorModule;

  public final androidx.emoji2.text.b_2 bookShelfModule;

  public final dh.n_2 downloadModule;

  public final n3.d_2 localStoreModule;

  public final n3.d_2 downloadLogModule;

  public final SerializationModule serializationModule;

  public final androidx.emoji2.text.b_2 readingLogModule;

  public final tg.f0_2 userModule;

  public final n3.d_2 appModule;

  public final n3.d_2 workManagerModule;

  public final n3.d_2 networkModule;

  public final n3.d_2 settingModule;

  public final DataStoreModule dataStoreModule;

  public final n3.d_2 sharedPrefsModule;

  public final n3.d_2 daoModule;

  public final n3.d_2 searchModule;

  public final n3.d_2 analyticsModule;

  public final n3.d_2 notificationModule;

  public final o9.c_2<NetworkFlipperPlugin> networkFlipperPluginProvider;

  public final o9.c_2<OkHttpClient> okHttpClientProvider;

  public final o9.c_2<Moshi> serverMoshiProvider;

  public final o9.c_2<Retrofit> retrofitProvider;

  public final o9.c_2<AppDatabase> appDatabaseProvider;

  public final o9.c_2<Moshi> localMoshiProvider;

  /**
   * Each module parameter is stored in the field with its name, and the six providers are then
   * built from them. The caller's argument order differs from the field order, so a swap between
   * parameters of the same type would compile without error.
   */
  public AppComponent(l9.a_2 contextModuleParam,
      SerializationModule serializationModuleParam, tg.f0_2 repositoryModuleParam,
      n3.d_2 searchModuleParam, androidx.emoji2.text.b_2 bookShelfModuleParam,
      Migrations databaseModuleParam, n3.d_2 appModuleParam,
      n3.d_2 analyticsModuleParam, n3.d_2 downloadLogModuleParam,
      dh.n_2 downloadModuleParam, n3.d_2 networkModuleParam,
      n3.d_2 settingModuleParam, DataStoreModule dataStoreModuleParam,
      n3.d_2 sharedPrefsModuleParam, tg.f0_2 norroVoModuleParam,
      n3.d_2 notificationModuleParam, androidx.emoji2.text.b_2 readingLogModuleParam,
      n3.d_2 syveTorModuleParam, n3.d_2 daoModuleParam,
      n3.d_2 localStoreModuleParam, dh.n_2 tokenModuleParam,
      tg.f0_2 userModuleParam, n3.d_2 workManagerModuleParam) {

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

    // The ids are fixed: 0 Retrofit, 1 OkHttpClient, 2 NetworkFlipperPlugin, 3 server Moshi, 4
    // AppDatabase, 5 local Moshi. Creating a wrapper only stores the id, so these lines can come
    // in any order. Each id must match a case in SwitchingProvider.get, or the first get() throws
    // AssertionError.
    this.networkFlipperPluginProvider = o9.a_2.a(new SwitchingProvider<>(this, 2));
    this.okHttpClientProvider = o9.a_2.a(new SwitchingProvider<>(this, 1));
    this.serverMoshiProvider = o9.a_2.a(new SwitchingProvider<>(this, 3));
    this.retrofitProvider = o9.a_2.a(new SwitchingProvider<>(this, 0));
    this.appDatabaseProvider = o9.a_2.a(new SwitchingProvider<>(this, 4));
    this.localMoshiProvider = o9.a_2.a(new SwitchingProvider<>(this, 5));
  }

  /**
   * Builds one object per id when get() is called. Ids 0, 1 and 4 read other providers and modules
   * through the component, so those fields must be assigned before the first get().
   */
  public static final class SwitchingProvider<T> implements o9.c_2<T> {
    public final AppComponent component;

    public final int id;

    public SwitchingProvider(AppComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (id) {

        // The Retrofit client uses the shared OkHttpClient and the server Moshi, so its dates and
        // times go through the server adapters rather than the persistence ones.
        case 0: {
          OkHttpClient okHttpClient = component.okHttpClientProvider.get();
          Moshi serverMoshi = component.serverMoshiProvider.get();
          Platform platform = Platform.c;
          ArrayList converterFactories = new ArrayList<>();
          ArrayList callAdapterFactories = new ArrayList<>();
          HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
          urlBuilder.b(null, "https://api.app.example/");
          HttpUrl baseUrl = urlBuilder.a();
          List<String> pathSegments = baseUrl.g;
          if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
          }
          // Converter order is built-ins first, then Moshi, then Optional when Java 8 types are
          // supported. The list is sized for exactly those entries, for example 1 + 1 + 1 = 3 with
          // Java 8 types.
          converterFactories.add(new MoshiConverterFactory(serverMoshi));
          Executor executor = platform.a();
          // Call adapters come after any custom factories, which is none here, with the
          // CompletableFuture factory ahead of the default one.
          ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
          DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(executor);
          // 1 when the platform supports Java 8 types, adding one extra factory on each side
          int java8Types = platform.a ? 1 : 0;
          adapterFactories.addAll(java8Types != 0
              ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.a, defaultCallAdapterFactory})
              : Collections.singletonList(defaultCallAdapterFactory));
          ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + java8Types);
          allConverterFactories.add(new BuiltInConverters());
          allConverterFactories.addAll(converterFactories);
          allConverterFactories.addAll(java8Types != 0
              ? Collections.singletonList(OptionalConverterFactory.a)
              : Collections.emptyList());
          // Both lists are wrapped unmodifiable, so factories can only be added while building
          // here.
          return (T) new Retrofit(okHttpClient, baseUrl, Collections.unmodifiableList(allConverterFactories),
              Collections.unmodifiableList(adapterFactories));
        }

        case 1: {
          NetworkFlipperPlugin networkFlipperPlugin = component.networkFlipperPluginProvider.get();
          // BASIC level logs request and response lines only. The interceptor goes in builder.c,
          // ahead of the network interceptor placed in builder.d below.
          HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(0);
          loggingInterceptor.b = HttpLoggingInterceptor.Level.BASIC;
          OkHttpClient.Builder builder = new OkHttpClient.Builder();
          builder.c.add(loggingInterceptor);
          TimeUnit unit = TimeUnit.SECONDS;
          long toMillis = unit.toMillis(30L);
          // The timeout is stored as an int number of milliseconds, so it must be between 1 and
          // Integer.MAX_VALUE. Thirty seconds gives 30000, which is within range.
          if (toMillis > Integer.MAX_VALUE) {
            String message = "timeout".concat(" too large.");
            throw new IllegalArgumentException(message.toString());
          }
          if (toMillis == 0L) {
            String message = "timeout".concat(" too small.");
            throw new IllegalArgumentException(message.toString());
          }
          builder.s = (int) toMillis;
          a4.a_2 networkInterceptor = new a4.a_2();
          builder.d.add(networkInterceptor);
          return (T) new OkHttpClient(builder);
        }

        case 2: {
          return (T) new NetworkFlipperPlugin();
        }

        // Moshi for server JSON. The Kotlin reflection factory is added first, then the Date
        // adapter and LocalDateTimeServerAdapter.
        case 3: {
          Moshi.Builder builder = new Moshi.Builder();
          builder.b(new KotlinJsonAdapterFactory());
          JsonAdapter<Date> dateAdapter = new DateAdapterBuilder().build();
          builder.b(new q7.f0_2(dateAdapter));
          builder.a(new LocalDateTimeServerAdapter());
          return (T) new Moshi(builder);
        }

        case 4: {
          // Opens the Room database "talvaza.db" and registers the migrations held by the
          // database module. Renaming the file would start an empty database.
          Migrations databaseModule = component.databaseModule;
          Context context = component.contextModule.a;
          v3_2.c(context);
          RoomDatabase.Builder builder = l6.a_2.p(context, "talvaza.db", AppDatabase.class);
          builder.a(databaseModule.migrations);
          return (T) builder.b();
        }

        // Moshi for locally stored JSON. It uses LocalDateTimePersistenceAppAdapter, so local
        // values keep a format separate from the server one.
        case 5: {
          Moshi.Builder builder = new Moshi.Builder();
          builder.b(new KotlinJsonAdapterFactory());
          builder.a(new LocalDateTimePersistenceAppAdapter());
          return (T) new Moshi(builder);
        }

        default:
          throw new AssertionError(id);
      }
    }
  }

  /**
   * The static provide methods below build a new repository on every call, but the API, database
   * and context they use come from the shared providers.
   */
  public static SearchResultRepositoryImpl provideSearchRepository(AppComponent instance) {
    BookSearchResultApi api = instance.createBookSearchApi();
    AppDatabase database = instance.appDatabaseProvider.get();
    return new SearchResultRepositoryImpl(api, database.bookDao(), database.bookFileDao());
  }

  public static JumpHistoryRepositoryImpl provideCategoryRepository(AppComponent instance) {
    AppDatabase database = instance.appDatabaseProvider.get();
    return new JumpHistoryRepositoryImpl(database.jumpHistoryDao());
  }

  public static MyBooksBackgroundSettingPrefStore provideBackgroundSettings(AppComponent instance) {
    Context context = instance.contextModule.a;
    v3_2.c(context);
    MyBooksBackgroundSettingPref pref = new MyBooksBackgroundSettingPref(context);
    return new MyBooksBackgroundSettingPrefStore(pref);
  }

  public static SettingsSourceImpl provideLocalStorage(AppComponent instance) {
    l9.a_2 contextModule = instance.contextModule;
    Context context = contextModule.a;
    v3_2.c(context);
    DataStoreAdapter dataStoreAdapter = new DataStoreAdapter(context);
    Context appContext = contextModule.a;
    v3_2.c(appContext);
    DisplayDataStore displayDataStore = new DisplayDataStore(appContext);
    SortDataStore sortDataStore = new SortDataStore(appContext);
    FilterDataStore filterDataStore = new FilterDataStore(appContext);
    return new SettingsSourceImpl(dataStoreAdapter, displayDataStore, sortDataStore, filterDataStore);
  }

  public static ReadingLogsRepository provideReadingLogsRepository(AppComponent instance) {
    Retrofit retrofit = instance.retrofitProvider.get();
    ReadingLogsApi api = retrofit.create(ReadingLogsApi.class);
    AppDatabase database = instance.appDatabaseProvider.get();
    return new ReadingLogsRepository(api, database.bookDao());
  }

  public static SearchHistoryDataSource provideDaoRepository(AppComponent instance) {
    AppDatabase database = instance.appDatabaseProvider.get();
    return new SearchHistoryDataSource(database.searchHistoryDao());
  }

  public static BooksRefreshScheduler provideBooksRefreshScheduler(AppComponent instance) {
    l2.j_2 workManager = instance.getWorkManager();
    return new BooksRefreshScheduler(workManager);
  }

  public static NewBooksRefreshScheduler provideNorroVoSync(AppComponent instance) {
    l2.j_2 workManager = instance.getWorkManager();
    return new NewBooksRefreshScheduler(workManager);
  }

  public static UserRepositoryImpl provideUserRepository(AppComponent instance) {
    Retrofit retrofit = instance.retrofitProvider.get();
    UserApi api = retrofit.create(UserApi.class);
    AppDatabase database = instance.appDatabaseProvider.get();
    return new UserRepositoryImpl(api, database.userDao());
  }

  /**
   * Fills the application's sync, download and log use cases. Each gets its own
   * TokenRepositoryImpl, and all of them share the single Retrofit and AppDatabase.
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
    application.updateLastSyncAt = new UpdateLastSyncAt(
        createLocalStore());
    TokenRepositoryImpl downloadLogTokenRepository = createTokenRepository();
    Retrofit downloadLogRetrofit = retrofitProvider.get();
    DownloadLogsApi downloadLogsApi = downloadLogRetrofit.create(DownloadLogsApi.class);
    application.sendDownloadLog = new SendDownloadLog(
        downloadLogTokenRepository, new DefaultTokenSaver(downloadLogsApi));
    // The application receives the local Moshi, not the server one.
    application.moshi = localMoshiProvider.get();
  }

  @Override
  public Set<Boolean> b() {
    // Contributes no Boolean set entries.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ModuleHolder c() {
    return new ModuleHolder(self);
  }

  public final BookRepositoryImpl createBooksRepository() {
    Retrofit retrofit = retrofitProvider.get();
    BooksApi api = retrofit.create(BooksApi.class);
    AppDatabase database = appDatabaseProvider.get();
    return new BookRepositoryImpl(api, database.bookDao(), database.bookFileDao(), database.downloadDao(),
        database.bookMetaDao(), database.bookStatusDao(), database.bookSeriesDao(), database.bookAttributeDao());
  }

  public final BookSearchResultApi createBookSearchApi() {
    Retrofit retrofit = retrofitProvider.get();
    return retrofit.create(BookSearchResultApi.class);
  }

  public final BookShelfRepositoryImpl getBookShelfRepository() {
    Retrofit retrofit = retrofitProvider.get();
    BookShelfApi api = retrofit.create(BookShelfApi.class);
    AppDatabase database = appDatabaseProvider.get();
    Context context = contextModule.a;
    v3_2.c(context);
    BookShelfPref pref = new BookShelfPref(context);
    return new BookShelfRepositoryImpl(api, database.bookShelfDao(), database.bookShelfItemDao(), pref);
  }

  public final DownloadRepositoryImpl createDownloadRepository() {
    Context context = contextModule.a;
    v3_2.c(context);
    Retrofit retrofit = retrofitProvider.get();
    DownloadApi api = retrofit.create(DownloadApi.class);
    AppDatabase database = appDatabaseProvider.get();
    return new DownloadRepositoryImpl(context, api, database.bookFileDao(), database.downloadDao());
  }

  public final NorroVoRepository createNorroVoRepository() {
    Retrofit retrofit = retrofitProvider.get();
    NorroVoApi api = retrofit.create(NorroVoApi.class);
    AppDatabase database = appDatabaseProvider.get();
    return new NorroVoRepository(api, database.bookDao());
  }

  /**
   * Despite the name, this returns the sync repository backed by SyncDataStore.
   */
  public final SyncRepositoryImpl createLocalStore() {
    Context context = contextModule.a;
    v3_2.c(context);
    SyncDataStore syncDataStore = new SyncDataStore(context);
    return new SyncRepositoryImpl(syncDataStore);
  }

  /**
   * Each call builds a new repository, with new TokenPref and DeviceInfoPref objects over the same
   * application context.
   */
  public final TokenRepositoryImpl createTokenRepository() {
    Retrofit retrofit = retrofitProvider.get();
    TokenApi api = retrofit.create(TokenApi.class);
    l9.a_2 module = contextModule;
    Context context = module.a;
    v3_2.c(context);
    TokenPref tokenPref = new TokenPref(context);
    Context appContext = module.a;
    v3_2.c(appContext);
    DeviceInfoPref deviceInfoPref = new DeviceInfoPref(appContext);
    return new TokenRepositoryImpl(api, tokenPref, deviceInfoPref);
  }

  public final l2.j_2 getWorkManager() {
    Context context = contextModule.a;
    v3_2.c(context);
    l2.j_2 workManager = l2.j_2.j(context);
    return workManager;
  }
}
