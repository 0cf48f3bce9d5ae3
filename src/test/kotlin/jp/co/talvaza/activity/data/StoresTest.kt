/*
 * Checks, under Robolectric with a plain Application, that the app's settings stores give back
 * what was written to them. Each test first reads a store's starting value, then writes a new one
 * and reads it again. Several checks build a new store object for every call over the same
 * application context. A value that comes back through a fresh instance therefore shows that it
 * was kept in the context's storage and not only in the object that wrote it.
 */
package jp.co.talvaza.activity.data

import android.app.Application
import android.content.Context
import app.datastore.DataStoreAdapter
import app.datastore.DisplayDataStore
import app.datastore.FilterDataStore
import app.datastore.SortDataStore
import app.language.datastore.ServiceConfig
import app.settings.proto.AlriVia
import app.settings.proto.ChapterInfo
import app.settings.proto.MyBooksMenuTypes
import app.settings2.MyBooksBackgroundSettingPrefStore
import app.settings2.PdfPageSettingPrefStore
import datasource.EventSourceImpl
import datastore.DefaultDataStoreProvider
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfPref
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfType
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSettingPref
import jp.co.talvaza.activity.data.setting.entity.PdfPageSetting
import jp.co.talvaza.activity.data.setting.entity.PdfPageSettingPref
import jp.co.talvaza.activity.data.token.entity.DeviceInfo
import jp.co.talvaza.activity.data.token.entity.Token
import jp.co.talvaza.activity.data.token.repository.DeviceInfoPref
import jp.co.talvaza.activity.data.token.repository.TokenPref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.store.SettingsSourceImpl
import store.ContextHolder
import sync.datastore.SyncInfoDataStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoresTest {
    /**
     * Robolectric's application instance, shared by every store built in a test, so separate
     * instances open the same files.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun menuSettingIsSavedFieldByFieldAndReadBack() = runBlocking {
        // The source spreads one menu message over three separate data stores plus an adapter;
        // each save below writes only its own field, and observeSettings reads the three fields
        // joined back into one message.
        val source = SettingsSourceImpl(DisplayDataStore(context), FilterDataStore(context), SortDataStore(context), DataStoreAdapter(context))
        // Nothing saved yet, so the display field reads BOOKSHELF.
        assertEquals(MyBooksMenuTypes.DisplayState.BOOKSHELF, source.observeMenuOrder().first())
        source.saveMenuOrder(MyBooksMenuTypes.DisplayState.LIST)
        source.saveDisplaySettings(MyBooksMenuTypes.FilterState.TURNING_PDF)
        source.saveLayout(MyBooksMenuTypes.SortState.ASC)
        // The names do not match the fields: saveMenuOrder wrote the display state (LIST),
        // saveDisplaySettings the filter state and saveLayout the sort state, as the next three
        // assertions show.
        val saved = source.observeSettings().first()
        assertEquals(MyBooksMenuTypes.DisplayState.LIST, saved.display)
        assertEquals(MyBooksMenuTypes.FilterState.TURNING_PDF, source.observeDisplaySettings().first())
        assertEquals(MyBooksMenuTypes.SortState.ASC, source.observeLayout().first())
        // A whole message saved through the adapter replaces all three fields.
        DataStoreAdapter(context).update(MyBooksMenuTypes.getDefaultInstance())
        // After the whole-message update, every field reads as the message's default instance.
        assertEquals(MyBooksMenuTypes.getDefaultInstance(), source.observeSettings().first())
    }

    @Test
    fun languageDesignAndSyncStoresGiveBackWhatWasSaved() = runBlocking {
        // The language source starts at JA; emit is awaited inside runBlocking, so the next
        // first() already sees EN.
        val language = EventSourceImpl(ServiceConfig(context))
        assertEquals(ChapterInfo.Request.JA, language.getFlow().first().language)
        language.emit(ChapterInfo.Request.EN)
        assertEquals(ChapterInfo.Request.EN, language.getFlow().first().language)

        val design = DefaultDataStoreProvider(ContextHolder(context))
        // The design store starts at DEVICE before any event is emitted.
        assertEquals(AlriVia.ThemeMode.DEVICE, design.getDataFlow().first().design)
        design.emitEvent(AlriVia.ThemeMode.DARK)
        assertEquals(AlriVia.ThemeMode.DARK, design.getDataFlow().first().design)

        val sync = SyncInfoDataStore(context)
        // The sync time is stored as the exact string given and read back from the syncInfo flow
        // unchanged.
        sync.saveLastSyncAt("2024-05-06T07:08:09")
        assertEquals("2024-05-06T07:08:09", sync.syncInfo.first().lastSyncAt)
        sync.deleteSyncInfo()
        // deleteSyncInfo drops the stored record, so lastSyncAt reads as the message field's unset
        // value.
        assertEquals("", sync.syncInfo.first().lastSyncAt)
    }

    @Test
    fun preferenceStoresKeepTheirValuesAcrossInstances() {
        // Every call makes a new store over a new pref wrapper; DARK read through a third instance
        // proves the value was written to shared preferences.
        assertEquals(MyBooksBackgroundSetting.DEFAULT, MyBooksBackgroundSettingPrefStore(MyBooksBackgroundSettingPref(context)).fetch())
        MyBooksBackgroundSettingPrefStore(MyBooksBackgroundSettingPref(context)).save(MyBooksBackgroundSetting.DARK)
        assertEquals(MyBooksBackgroundSetting.DARK, MyBooksBackgroundSettingPrefStore(MyBooksBackgroundSettingPref(context)).fetch())

        // With nothing saved, the PDF page setting reads as (false, true).
        assertEquals(PdfPageSetting(false, true), PdfPageSettingPrefStore(PdfPageSettingPref(context)).fetch())
        PdfPageSettingPrefStore(PdfPageSettingPref(context)).save(PdfPageSetting(true, false))
        assertEquals(PdfPageSetting(true, false), PdfPageSettingPrefStore(PdfPageSettingPref(context)).fetch())
        // The file is named after the class, as the My books tab index writer expects.
        assertEquals(true, context.getSharedPreferences("PdfPageSettingPref", Context.MODE_PRIVATE).getBoolean("pageAnimationEnabled", false))

        // Token and device info live in separate preference wrappers; each is saved through one
        // instance and read through another.
        TokenPref(context).save(Token("master", "access"))
        assertEquals(Token("master", "access"), TokenPref(context).fetch())
        DeviceInfoPref(context).save(DeviceInfo("key-1"))
        assertEquals(DeviceInfo("key-1"), DeviceInfoPref(context).fetch())
        // Clearing the token leaves both of its strings empty on the next fetch.
        TokenPref(context).clear()
        assertEquals(Token("", ""), TokenPref(context).fetch())

        // No shelf saved gives ALL; after saving shelf id 42 the same fetch gives USER_MADE
        // carrying 42.
        assertEquals(BookShelfType.ALL, BookShelfPref(context).fetch())
        BookShelfPref(context).saveLastBookShelf(42)
        assertEquals(BookShelfType.USER_MADE(42), BookShelfPref(context).fetch())
    }
}
