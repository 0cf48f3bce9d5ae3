/*
 * Drives AlriViaViewModelImpl from a created SplashActivity. The observed rows start with DEVICE
 * selected, and a click on DARK marks that row and stores DARK in alriViaDataStore. A click on
 * DEVICE then brings the first state back, so later tests find DEVICE stored. rows is replaced by
 * a forever observer and polled with waitUntil.
 */
package jp.co.talvaza.activity.settings

import androidx.lifecycle.ViewModelProvider
import app.alrivia.AlriViaViewModelImpl
import app.settings.proto.AlriVia.ThemeMode
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.design_setting.model.AlriViaUiModel
import jp.co.talvaza.activity.ui.splash.SplashActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import store.alriViaDataStore

/** Design setting (AlriVia): a choice is saved in the design DataStore and marked in the rows. */
@RunWith(RobolectricTestRunner::class)
class DesignSettingTest {

    @Test
    fun choiceIsSavedAndMarked() {
        // create() alone is enough: ViewModelProvider only needs a created activity to scope the
        // view model to.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[AlriViaViewModelImpl::class.java]
        var rows: List<AlriViaUiModel> = emptyList()
        // observeForever keeps rows updated without a lifecycle owner for as long as the test
        // runs.
        viewModel.observeDesignSettings().observeForever { rows = it }
        // Each row carries isSelected; the first row, DEVICE, is the stored design at the start.
        waitUntil("the stored design marked") { rows.map { it.isSelected } == listOf(true, false, false) }
        // The row order, DEVICE, DARK, LIGHT, is what the index-based selection checks below
        // depend on.
        assertEquals(listOf(ThemeMode.DEVICE, ThemeMode.DARK, ThemeMode.LIGHT), rows.map { it.design })

        // A night-mode change makes every open AppCompat activity again; drop those that earlier tests of this JVM left open.
        (androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        // Saves through the view model; the marked row follows only after the store emits the new
        // value, hence the wait.
        viewModel.onItemClicked(ThemeMode.DARK)
        waitUntil("DARK marked") { rows.map { it.isSelected } == listOf(false, true, false) }
        // first() reads the value now stored, proving the click reached the DataStore and not only
        // the rows.
        assertEquals(ThemeMode.DARK, runBlocking { activity.alriViaDataStore.data.first().design })
        // Choosing DEVICE again leaves the store as the other tests expect it.
        viewModel.onItemClicked(ThemeMode.DEVICE)
        waitUntil("DEVICE marked") { rows.map { it.isSelected } == listOf(true, false, false) }
    }
}
