/*
 * Builds the news view model and its rows by hand over a RemoteGraph that talks to the replacement
 * server, without launching the app. newsViewModel pumps the main looper until loading ends. The
 * tests then check the loaded or failed state, the bound rows, and how the news layout shows an
 * error. A fresh graph is made for each test and closed after it.
 */
package jp.co.talvaza.activity.mainscreen

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.StatusBinding
import app.ext.createLocaleConfiguredContext
import app.news.NewsApi
import app.news.NewsDataSource
import app.news.NewsRepositoryImpl
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.remote.RemoteGraph
import kotlinx.coroutines.runBlocking
import news.ListViewModel
import news.NewsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The news screen's view model and rows, joined as ApplicationComponent2 joins them, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One graph per test instance; it supplies the server, the token repository and the API, and
     * close() after the test releases it.
     */
    private val graph = RemoteGraph(app)

    @After
    fun close() = graph.close()

    private fun newsViewModel(): NewsViewModel {
        // The repository takes the graph's token repository and a data source over the graph's
        // NewsApi, so requests go to the replacement server.
        val vm = NewsViewModel(app, NewsRepositoryImpl(graph.tokenRepository(), NewsDataSource(graph.api(NewsApi::class.java))))
        // An empty forever-observer makes newsList active, so loading tied to active observers
        // runs.
        vm.newsList.observeForever { }
        // Polls for up to 10 seconds: idling the main looper runs results posted back to it, and
        // the short sleep gives background work time; the model is returned even if still Loading.
        val end = System.currentTimeMillis() + 10_000
        while (vm.state.value == ListViewModel.LoadState.Loading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return vm
    }

    @Test
    fun newsListsWhatTheServerHolds() {
        // Logging in first stores the token the repository sends with the news request.
        runBlocking { graph.logIn() }
        val vm = newsViewModel()
        assertEquals(ListViewModel.LoadState.Success, vm.state.value)
        val items = vm.newsList.value!!
        assertEquals(listOf("Welcome to Talvaza Reader", "Body search for premium members"), items.map { it.title })
        // Only the second item is premium.
        assertEquals(listOf(false, true), items.map { it.premium })

        // A row bound through item_news shows title, date and body, and the premium mark only on premium news.
        val rows = items.map { item ->
            val view = LayoutInflater.from(app).inflate(item.layout, FrameLayout(app), false)
            // Each item inflates its own layout and binds it at position 0, as an adapter would.
            item.bind(item.initializeViewBinding(view), 0)
            view
        }
        assertEquals("Body search for premium members", rows[1].findViewById<TextView>(R.id.news_title)!!.text.toString())
        assertEquals(items[0].date.toString(), rows[0].findViewById<TextView>(R.id.news_date)!!.text.toString())
        // The date is written as four digits 年, two digits 月, two digits 日.
        assertTrue(rows[0].findViewById<TextView>(R.id.news_date)!!.text.matches(Regex("\\d{4}年\\d{2}月\\d{2}日")))
        assertEquals(items[0].body.toString(), rows[0].findViewById<TextView>(R.id.news_body)!!.text.toString())
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.news_premium)!!.visibility })
        // On the card without the premium mark the date lies below the badge, not under it.
        rows[0].measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rows[0].layout(0, 0, 1000, rows[0].measuredHeight)
        val date = rows[0].findViewById<View>(R.id.news_date)!!
        assertTrue(date.height > 0 && date.top >= rows[0].findViewById<View>(R.id.news_badge)!!.bottom)
    }

    @Test
    fun aFailingServerGivesTheErrorState() {
        runBlocking { graph.logIn() }
        // The server starts failing only after the login succeeded, so only the news request
        // fails.
        graph.server.failing = true
        val vm = newsViewModel()
        assertEquals(ListViewModel.LoadState.Failed, vm.state.value)
        // A failed load leaves the list null or empty.
        assertTrue(vm.newsList.value.isNullOrEmpty())
        // The error's own message, in the language chosen in the settings (not the exception's class name).
        assertEquals(app.createLocaleConfiguredContext().getString(R.string.remote_error_unknown), vm.errorMessage.value)

        // The news screen's layout shows the error panel with the message, and neither the list nor the loading panel.
        val binding = DataBindingUtil.inflate<StatusBinding>(LayoutInflater.from(app), R.layout.fragment_news, null, false)
        binding.setViewModel(vm)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.root.findViewById<View>(R.id.news_error)!!.visibility)
        assertEquals(View.GONE, binding.root.findViewById<View>(R.id.news_loading)!!.visibility)
        // The list is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, binding.listView.visibility)
        assertEquals(vm.errorMessage.value, binding.titleView.text.toString())
    }
}
