/*
 * Hosts the app's main screen and picks a phone or tablet layout from the smallest screen width,
 * recording the choice in the shared util.isTablet flag. onCreate inflates the layout and installs
 * the toolbar and drawer fragments synchronously. It then wires navigation and subscribes to the
 * view models. Those subscriptions swap the toolbar fragment per destination, navigate on requests
 * and restart at the splash screen on logout. They also recreate the activity when the language
 * changes and set the app-wide night mode when the design changes. One-time preference flags run a
 * cover-orientation adjustment and show the tutorial until it is completed.
 */
package jp.co.talvaza.activity.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import app.ext.createLocaleConfiguredContext
import jp.co.talvaza.activity.databinding.ActivityMainBinding
import jp.co.talvaza.activity.databinding.ActivityMainTabletBinding
import drawer.menu.DownloadViewModel
import drawer.menu.DrawerFragment as DrawerMenuFragment
import drawer.menu.DrawerViewModel
import drawer.menu.DrawerItem
import app.pdf2.EventObserver
import java.util.Locale
import jp.co.talvaza.activity.R
import app.main.BaseActivity
import app.main.DrawerNavigationListener as DrawerDestinationListener
import app.main.MainViewModel
import app.main.MainViewModelImpl
import app.main.LogoutClickHandler as ToolbarEventHandler
import app.settings.proto.AlriVia as DesignSetting
import app.settings.proto.ChapterInfo as LanguageSetting
import jp.co.talvaza.activity.ui.splash.SplashActivity
import timber.log.Timber
import app.ui.toolbar.StandardToolbarFragment as ToolbarFragment
import app.ui.toolbar.ToolbarViewModel
import app.ui.toolbar.ToolbarViewModel as ToolbarViewModelImpl
import app.ui.toolbar.MyBooksToolbarFragment
import app.ui.toolbar.ToolbarIcon
import app.login.TutorialDialog

class MainActivity : BaseActivity() {
    /**
     * Both view models come from the viewModels delegate, so they are scoped to this activity and
     * survive the recreate() done by updateLanguage; settingsViewModel feeds navigation requests,
     * while mainViewModel feeds the drawer, logout, language and design state.
     */
    val settingsViewModel: MainViewModel by viewModels<MainViewModelImpl>()
    val mainViewModel: DrawerViewModel by viewModels<DownloadViewModel>()
    /**
     * Lazy because the NavHostFragment only exists after setContentView in onCreate; reading this
     * earlier would make the cast fail.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    /**
     * Turns sync on at the first ACTION_VIEW broadcast and then unregisters itself, so it acts at
     * most once per registration; onDestroy also unregisters, and whichever call comes second hits
     * the caught IllegalArgumentException.
     */
    private val viewReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mainViewModel.setSyncEnabled(true)
            try {
                unregisterReceiver(viewReceiver)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the context before super so every resource lookup uses the configured locale;
        // updateLanguage compares the saved setting against this locale.
        super.attachBaseContext(base.createLocaleConfiguredContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val smallestScreenWidthDp = resources.configuration.smallestScreenWidthDp
        // For example, smallestScreenWidthDp 720 gives the tablet layout and 411 the phone layout;
        // the value does not change on rotation, so the choice stays stable.
        val isTablet = smallestScreenWidthDp >= 600
        // Shared flag telling the rest of the app whether the tablet layout is in use
        util.isTablet = isTablet

        // Only one of the two lateinit bindings is ever set; reading the other throws
        // UninitializedPropertyAccessException, which is why every later use is gated on
        // util.isTablet.
        if (isTablet) {
            val tBinding = DataBindingUtil.setContentView<ActivityMainTabletBinding>(this, R.layout.activity_main_tablet)
            bindingTablet = tBinding
        } else {
            val pBinding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
            binding = pBinding
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (util.isTablet) {
                    // On tablets, back first clears the stored SettingOpen flag and hides both
                    // side panels, then falls through to normal back handling.
                    getSharedPreferences("SettingFragment", MODE_PRIVATE).edit()
                        .putInt("SettingOpen", 0).apply()
                    bindingTablet.frameLayout.visibility = View.GONE
                    bindingTablet.fragmentContainer.visibility = View.GONE
                }
                // Let the dispatcher run the default back handling, then re-arm this callback
                isEnabled = false
                // Disabling first keeps the dispatcher from calling this same callback again,
                // which would otherwise recurse.
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })

        // Not exported, so other apps cannot deliver this broadcast to the receiver.
        registerReceiver(viewReceiver, IntentFilter(Intent.ACTION_VIEW), Context.RECEIVER_NOT_EXPORTED)

        supportFragmentManager.beginTransaction().apply {
            // commitNow puts the toolbar fragment in place synchronously, so it is already present
            // when the toolbar observer below first compares classes.
            replace(R.id.toolbarContainer, ToolbarFragment())
            commitNow()
        }

        val drawerLayout = if (util.isTablet) bindingTablet.drawerLayout else binding.drawerLayout
        // For these destinations, AppBarConfiguration shows the drawer toggle instead of an up
        // arrow.
        val topLevelDestinations = setOf(
            R.id.myBooksFragment,
            R.id.bookShelvesFragment,
            R.id.obbeVanListFragment,
            R.id.obbeVanEmptyFragment,
            R.id.newsFragment,
            R.id.settingsFragment,
            R.id.searchFragment
        )
        pageViewModel.uiState.setValue(
            AppBarConfiguration(topLevelDestinations, drawerLayout)
        )
        navController.addOnDestinationChangedListener(
            DrawerDestinationListener(
                this,
                drawerLayout
            )
        )
        // My books (the destination whose header is the default icon) has a toolbar of its own: the
        // current shelf's name between the menu and search buttons; the search screens (clear icon) have
        // the search toolbar, the body-search detail (hidden icon) its own. Other screens get the standard one.
        pageViewModel.toolbarEvents.observe(this@MainActivity) { icon ->
            // Screens without an icon (the readers, the audio player, the page list, the memo, the in-book
            // search, blank cut) have a toolbar of their own: the main one hides for them.
            findViewById<View>(R.id.toolbarContainer)?.visibility = if (icon is ToolbarIcon.NoIcon) View.GONE else View.VISIBLE
            val wanted = when (icon) {
                is ToolbarIcon.DefaultIcon -> MyBooksToolbarFragment::class.java
                is ToolbarIcon.ClearIcon -> app.ui.toolbar.SearchToolbarFragment::class.java
                is ToolbarIcon.HiddenIcon -> app.ui.toolbar.SearchBodyDetailToolbarFragment::class.java
                else -> ToolbarFragment::class.java
            }
            // The fragment is replaced only when its class differs, so repeated emissions of the
            // same icon keep the current toolbar and its state. For example, ClearIcon while the
            // standard toolbar is shown installs SearchToolbarFragment. The reflective newInstance
            // needs a no-argument constructor.
            if (supportFragmentManager.findFragmentById(R.id.toolbarContainer)?.javaClass != wanted) {
                supportFragmentManager.beginTransaction().replace(R.id.toolbarContainer, wanted.getDeclaredConstructor().newInstance()).commitNow()
            }
        }

        mainViewModel.run {
            emailText.observe(this@MainActivity,
                Observer { emailText ->
                    drawerLayout.findViewById<TextView?>(R.id.text)?.text = emailText
                }
            )
            // The handler is a raw Function1 on the Java side; it takes the clicked DrawerItem.
            @Suppress("UNCHECKED_CAST")
            val clickHandler = ToolbarEventHandler(this@MainActivity, drawerLayout) as (DrawerItem) -> Unit
            itemClickEvent.observe(this@MainActivity, EventObserver(clickHandler))
            // NEW_TASK with CLEAR_TASK drops the whole back stack, including this activity, before
            // the splash screen starts; the emitted value travels as the ApiErrorLogout extra.
            loggedOut.observe(this@MainActivity) { apiErrorLogout ->
                val intent = Intent(this@MainActivity, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("ApiErrorLogout", apiErrorLogout)
                startActivity(intent)
            }
        }
        
        // The screen chosen in the drawer (or asked for by another screen) is navigated to, once: the main
        // screen made again (after a language or design change) keeps its restored back stack.
        settingsViewModel.config.observe(this@MainActivity,
            EventObserver<navigation.Destination> { navController.navigate(it.fragmentId) }
        )

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.drawerContainer, DrawerMenuFragment())
            commitNow()
        }

        // Observing userState can trigger recreate(); syncState applies the theme each time a
        // value arrives.
        mainViewModel.userState.observe(this@MainActivity, ::updateLanguage)
        mainViewModel.syncState.observe(this@MainActivity, ::updateDesign)

        getSharedPreferences("DB_Adjustment_v72", MODE_PRIVATE).run {
            // The done flag is written before the two adjustment calls, so they run at most once
            // for this preferences file.
            if (!getBoolean("done", false)) {
                edit().putBoolean("done", true).apply()
                settingsViewModel.reversesCoverOrientation()
                settingsViewModel.reversesNoSettingCoverOrientation()
            }
        }
        getSharedPreferences("TutorialPref", MODE_PRIVATE).run {
            // The tutorial appears on each onCreate until its finish listener reports done as
            // true; finishing with false leaves the flag unset, so it shows again.
            if (!getBoolean("Tutorial_V3.0", false)) {
                val preferences = this
                TutorialDialog(this@MainActivity).apply {
                    // The dialog takes 94% of the screen width and 80% of the height; on a
                    // 1080×2340 screen that is 1015×1872 pixels after truncation.
                    val width = (resources.displayMetrics.widthPixels * 0.94).toInt()
                    val height = (resources.displayMetrics.heightPixels * 0.80).toInt()
                    window?.setLayout(width, height)
                    // Back presses and outside touches do not dismiss it.
                    setCancelable(false)
                    onFinishListener = { done ->
                        if (done) {
                            preferences.edit { putBoolean("Tutorial_V3.0", true) }
                        }
                    }
                }.show()
            }
        }
    }

    /**
     * Collects the toolbar icon events and the AppBarConfiguration set in onCreate.
     */
    val pageViewModel: ToolbarViewModel by viewModels<ToolbarViewModelImpl>()
    lateinit var binding: ActivityMainBinding
    lateinit var bindingTablet: ActivityMainTabletBinding

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(viewReceiver)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sync is requested only when an active network exists; the jump history is refreshed on
        // every resume regardless.
        ContextCompat.getSystemService(this, ConnectivityManager::class.java)?.let { cm ->
            if (cm.activeNetwork != null) {
                mainViewModel.syncUser()
            }
        }
        settingsViewModel.refreshJumpHistory()
    }

    private fun updateLanguage(setting: LanguageSetting) {
        // Any language other than EN maps to Japanese. If that differs from the first locale of
        // the current configuration, recreate() runs attachBaseContext again with the new setting.
        // For example, saving EN while Japanese is shown restarts the activity in English.
        val locale = when (setting.language) {
            LanguageSetting.Request.EN -> Locale.ENGLISH
            else -> Locale.JAPANESE
        }
        if (locale != resources.configuration.locales[0]) {
            recreate()
        }
    }

    private fun updateDesign(setting: DesignSetting) {
        // Night mode is set app-wide, and AppCompat recreates started activities when the
        // effective mode changes; unknown or unset values follow the system.
        when (setting.design) {
            DesignSetting.ThemeMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            DesignSetting.ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /**
     * Uses commit rather than commitNow, so the fragment appears after the pending transactions
     * run, not on return.
     */
    fun showSettingsFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.settingsContainer, fragment)
            commit()
        }
    }

    /**
     * Same asynchronous replace as showSettingsFragment, targeting the footer container.
     */
    fun showFooterFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.footerContainer, fragment)
            commit()
        }
    }

    /**
     * Only valid on the tablet layout, because bindingTablet is never initialized on phones.
     */
    fun setTabletPanelVisibility(visibility: Int) {
        bindingTablet.fragmentContainer.visibility = visibility
    }

    companion object {
        /** Read by the drawer handlers (LogoutClickHandler, DrawerNavigationListener). */
        const val DEFAULT_INDEX = 0
    }
}
