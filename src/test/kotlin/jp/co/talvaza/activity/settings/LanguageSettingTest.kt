/*
 * Drives LanguageSettingViewModelImpl from a created SplashActivity. The observed rows come as EN
 * and JA. Selecting EN marks it and stores it in languageSettingDataStore, and selecting JA marks
 * and stores Japanese again. rows is replaced by a forever observer and polled with waitUntil, so
 * each check waits for the store's new value to reach the list.
 */
package jp.co.talvaza.activity.settings

import androidx.lifecycle.ViewModelProvider
import app.language.datastore.languageSettingDataStore
import app.settings.proto.ChapterInfo
import app.ui.languagesettings.LanguageSettingViewModelImpl
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.language_settings.model.LanguageSettingUiModel
import jp.co.talvaza.activity.ui.splash.SplashActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The language choice is saved in its DataStore and read back through the view model. */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingTest {

    @Test
    fun choiceIsSavedAndMarkedInTheList() {
        // create() alone gives the activity that ViewModelProvider scopes the view model to.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[LanguageSettingViewModelImpl::class.java]
        var rows: List<LanguageSettingUiModel> = emptyList()
        // observeForever keeps rows updated without a lifecycle owner.
        viewModel.languageSettings.observeForever { rows = it }
        // The rows come only after the store is read, so the test waits for both.
        waitUntil("the rows") { rows.size == 2 }
        // Row order EN, JA is what the index-based selection checks below rely on.
        assertEquals(listOf(ChapterInfo.Request.EN, ChapterInfo.Request.JA), rows.map { it.language })

        viewModel.onLanguageSelected(ChapterInfo.Request.EN)
        // The mark follows only after the store emits the new choice, hence the wait.
        waitUntil("EN marked") { rows.map { it.itemSelected } == listOf(true, false) }
        // first() reads the value now stored, proving the choice reached the DataStore.
        assertEquals(ChapterInfo.Request.EN, runBlocking { activity.languageSettingDataStore.data.first().language })
        // Back to JA, which also leaves the process-wide store as the other tests expect it.
        viewModel.onLanguageSelected(ChapterInfo.Request.JA)
        waitUntil("JA marked") { rows.map { it.itemSelected } == listOf(false, true) }
        // JA is stored again, as LanguageScreenTest expects to find it.
        assertEquals(ChapterInfo.Request.JA, runBlocking { activity.languageSettingDataStore.data.first().language })
    }
}
