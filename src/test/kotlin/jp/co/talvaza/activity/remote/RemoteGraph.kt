/*
 * Starts the local TalvazaServer and opens the app's Room database. It also builds one Retrofit
 * client whose services back every repository factory. Each factory call returns a new repository,
 * but all of them share this database and client. Tests call logIn before any repository that
 * needs a stored token, and close when they are done.
 */
package jp.co.talvaza.activity.remote

import android.app.Application
import app.book.repository.BookRepositoryImpl
import app.book.repository.BooksApi
import app.bookshelf.sync.BookShelfApi
import app.bookshelf.sync.BookShelfRepositoryImpl
import app.date.DateAdapterBuilder
import app.norrovo.NorroVoApi
import app.reader.downloadlog.DefaultTokenSaver
import app.reader.downloadlog.DownloadLogsApi
import app.retrofit.BaseUrlSetting
import app.syvetor.api.SyveTorApi
import app.syvetor.api.SyveTorRepositoryImpl
import app.token.ReadingLogsApi
import app.token.ReadingLogsRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import java.util.concurrent.TimeUnit
import jp.co.talvaza.activity.data.AppDatabase
import jp.co.talvaza.activity.data.base.LocalDateTimeServerAdapter
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfPref
import jp.co.talvaza.activity.data.openAppDatabase
import jp.co.talvaza.activity.data.token.repository.DeviceInfoPref
import jp.co.talvaza.activity.data.token.repository.TokenPref
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.TalvazaServer
import token.TokenApi
import token.TokenRepositoryImpl
import user.api.UserApi
import user.api.UserRepositoryImpl

const val EMAIL = "reader@example.com"
const val PASSWORD = "harbor-lights-7"

/**
 * The remote layer joined the way AppComponent joins it, until the DI graph compiles: the
 * replacement server on 127.0.0.1 with the base-URL setting pointed at it, OkHttp (BASIC logging,
 * 30 s read timeout), the server Moshi (Kotlin reflection, Date and LocalDateTime server adapters),
 * Retrofit, the Room database talvaza.db, and the repositories as AppComponent's providers build them.
 */
class RemoteGraph(private val context: Application) {
    /**
     * This must be initialised before retrofit below, which reads BaseUrlSetting.baseUrl. Kotlin
     * runs property initialisers in declaration order.
     */
    val server: TalvazaServer = TalvazaServer.load().start().also { BaseUrlSetting.baseUrl = it.baseUrl }
    val db: AppDatabase = openAppDatabase(context)

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BaseUrlSetting.baseUrl)
        .client(OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .readTimeout(30L, TimeUnit.SECONDS)
            .build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java, DateAdapterBuilder().build())
            .add(LocalDateTimeServerAdapter())
            .build()))
        .build()

    /**
     * Each call creates a Retrofit service instance for the given interface.
     */
    fun <T> api(type: Class<T>): T = retrofit.create(type)

    fun tokenRepository() = TokenRepositoryImpl(api(TokenApi::class.java), TokenPref(context), DeviceInfoPref(context))

    fun userRepository() = UserRepositoryImpl(api(UserApi::class.java), db.userRepository())

    fun booksRepository() = BookRepositoryImpl(api(BooksApi::class.java), db.bookDao(), db.bookDownloadDao(),
        db.downloadDao(), db.bookSettingDao(), db.bookMemoDao(), db.bookmarkDao(), db.coverDao())

    /**
     * Uses the BookRepositoryImpl from the books package, not the one from app.book.repository
     * used above.
     */
    fun norroVoRepository() = books.BookRepositoryImpl(api(NorroVoApi::class.java), db.bookDao())

    fun bookShelfRepository() = BookShelfRepositoryImpl(api(BookShelfApi::class.java), db.bookShelfDao(),
        db.bookShelfBookRefDao(), BookShelfPref(context))

    fun removedBooksRepository() = SyveTorRepositoryImpl(api(SyveTorApi::class.java), db.bookDao())

    fun readingLogsRepository() = ReadingLogsRepository(api(ReadingLogsApi::class.java), db.bookDao())

    fun downloadLogs() = DefaultTokenSaver(api(DownloadLogsApi::class.java))

    /** Logs in as the data file's first reader and stores that user, as login and the user sync do. */
    suspend fun logIn() {
        val tokens = tokenRepository()
        tokens.login(EMAIL, PASSWORD)
        // The token that login stored is fetched and saved for the user; the non-null assertion
        // fails if login did not store one.
        userRepository().saveToken(tokens.fetch()!!)
    }

    fun close() {
        // The database is closed first, then the server is shut down.
        db.close()
        server.shutdown()
    }
}
