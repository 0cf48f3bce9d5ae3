/*
 * Checks the settings view model as the DI graph builds it, against the local server. Each
 * settings() call creates a new SplashActivity and so a new view model, which lets one test save
 * with one view model and read back with another. The tests cover the account rows after a token
 * for the second account is saved, the two page switches written to PdfPageSettingPref and read
 * back, and a stored background. After every test, standardAgain makes the second account standard
 * again on the shared server.
 */
package jp.co.talvaza.activity.settings

import app.ext.createLocaleConfiguredContext
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.settings.SettingsViewModelImpl
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.data.setting.entity.PdfPageSetting
import jp.co.talvaza.activity.data.setting.entity.PdfPageSettingPref
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.StartServer
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Settings screen's view model as the DI graph builds it: account rows, page switches, background. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication() as ServerReleaseApplication
    /**
     * The DI component of the running app, used to reach repositories and settings outside any
     * screen.
     */
    private val component = app.generatedComponent() as AppComponent

    /** The server outlives this test in the process: the second account is standard again for the next tests. */
    @After
    fun standardAgain() {
        // Undoes makePremium below, so tests run later in the process see a standard account.
        StartServer.server.account("second@example.com").apply { premium = false; book_body_search = false }
    }

    /**
     * A new activity each time gives a new ViewModelStore, so the returned view model never
     * carries state over from an earlier call.
     */
    private fun settings() = ViewModelProvider(Robolectric.buildActivity(SplashActivity::class.java).create().get())[SettingsViewModelImpl::class.java]

    @Test
    fun accountRowsShowTheServersUser() {
        // Marked premium before the login, so the user data saved next already carries the premium
        // flag.
        StartServer.server.makePremium("second@example.com")
        runBlocking {
            val tokens = component.createTokenRepository()
            tokens.login("second@example.com", "quiet-garden-3")
            // The token fetched from the repository after the login is saved through the user
            // repository, which the view model then reads.
            AppComponent.provideUserRepository(component).saveToken(tokens.fetch()!!)
        }
        val viewModel = settings()
        var email: String? = null
        var member: String? = null
        viewModel.firstValue.observeForever { email = it }
        viewModel.secondValue.observeForever { member = it }
        waitUntil("the account rows") { email == "second@example.com" && member != null }
        // The expected label is read through the locale-configured context, the one the app uses
        // for its strings.
        assertEquals(app.createLocaleConfiguredContext().getString(R.string.my_setting_page_premium_member), member)
    }

    @Test
    fun pageSwitchesAreSavedAndReadBack() {
        val viewModel = settings()
        viewModel.fetch()
        // Before anything is saved, fetch() gives the defaults: the first switch off and the
        // second switch on.
        assertEquals(listOf(false, true), listOf(viewModel.firstSwitchChecked.value, viewModel.secondSwitchChecked.value))
        // What the switches do: the binding writes the checked state, the fragment's observers save it.
        viewModel.firstSwitchChecked.value = true
        // Each checked value is written before the update call after it, in the same order the
        // binding and the fragment's observers would use.
        viewModel.updateSecondPdfPageFlag(true)
        viewModel.secondSwitchChecked.value = false
        viewModel.updateFirstPdfPageFlag(false)
        // The save is asynchronous; it ends with animation on and fast forward off.
        waitUntil("the save") { PdfPageSettingPref(app).fetch() == PdfPageSetting(pageAnimationEnabled = true, pageFastForwardEnabled = false) }

        // A new view model has only the stored preference to read, so its values prove the save.
        val again = settings()
        again.fetch()
        waitUntil("the stored switches") { again.firstSwitchChecked.value == true && again.secondSwitchChecked.value == false }
    }

    @Test
    fun theStoredBackgroundIsRead() {
        // Saved through the DI graph's background settings before the view model exists, so
        // fetch() must read it from storage.
        AppComponent.provideBackgroundSettings(component).save(MyBooksBackgroundSetting.DARK)
        val viewModel = settings()
        viewModel.fetch()
        waitUntil("the background") { viewModel.myBooksBackgroundSetting.value == MyBooksBackgroundSetting.DARK }
    }
}
