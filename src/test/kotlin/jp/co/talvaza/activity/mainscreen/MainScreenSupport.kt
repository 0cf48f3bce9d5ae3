/*
 * Helpers shared by the main-screen tests. mainScreenController logs in, marks the tutorial as
 * seen, resets the language and design stores, and launches MainActivity. It records every
 * controller it launches in a file-level list so that closeMainScreens, called after each test,
 * can tear those screens down. drawerRow lays out the drawer list and returns the clickable row
 * that holds a given label.
 */
package jp.co.talvaza.activity.mainscreen

import app.language.datastore.ServiceConfig
import app.settings.proto.AlriVia
import app.settings.proto.ChapterInfo
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.BaseApplication
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Logs in against the replacement server through the app's own token repository, then opens the main screen. */
fun launchMainScreen(app: Application): MainActivity = mainScreenController(app).get()

/** As [launchMainScreen], with the design store holding [design]; the controller follows the activity when it is made again. */
fun mainScreenController(app: Application, design: AlriVia.ThemeMode = AlriVia.ThemeMode.DEVICE): ActivityController<MainActivity> {
    // The test application must be a BaseApplication whose generated component is AppComponent;
    // any other application fails this cast with ClassCastException.
    val component = (app as BaseApplication).generatedComponent() as AppComponent
    // The login is awaited before the activity is built, so the token is already stored when
    // MainActivity starts.
    runBlocking { component.createTokenRepository().login(EMAIL, PASSWORD) }
    // The tutorial was seen already.
    app.getSharedPreferences("TutorialPref", Application.MODE_PRIVATE).edit().putBoolean("Tutorial_V3.0", true).commit()
    // The language and design stores outlive a test in this process: each main screen starts from their defaults.
    runBlocking {
        datasource.EventSourceImpl(ServiceConfig(app)).emit(ChapterInfo.Request.JA)
        datastore.DefaultDataStoreProvider(store.ContextHolder(app)).emitEvent(design)
    }
    // setup drives the activity through create, start and resume; the controller is recorded
    // before it is returned.
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { openMainScreens += it }
}

/** Main screens opened by [mainScreenController]. */
private val openMainScreens = mutableListOf<ActivityController<MainActivity>>()

/** Closes the main screens a test left open, so that none follows the next test's stores (language, design). */
fun closeMainScreens() {
    // Screens that a test already destroyed are skipped; the rest go through pause, stop and
    // destroy in that order, and the list is cleared so no controller is closed twice.
    openMainScreens.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    openMainScreens.clear()
}

/** The drawer row (or header row) showing [text]. */
fun MainActivity.drawerRow(text: String): View {
    val list = findViewById<RecyclerView>(R.id.drawerList)!!
    // The RecyclerView creates rows only after it is measured and laid out; a 1000 by 4000 pixel
    // area lets the header and the rows fit, and a label laid out below it would not be found.
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1000, 4000)
    // Depth-first search for the first TextView whose whole text equals the label exactly.
    fun find(view: View): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    // With no match, error throws IllegalStateException naming the missing label.
    val label = find(list) ?: error("no drawer row \"$text\"")
    // The row's clickable frame holds the label.
    var row: View = label
    // Climbs from the label to the first ancestor with a click listener; if none has one, the top
    // view's parent is not a View and the cast throws ClassCastException.
    while (!row.hasOnClickListeners()) row = row.parent as View
    return row
}
