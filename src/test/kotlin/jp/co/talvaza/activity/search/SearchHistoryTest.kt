package jp.co.talvaza.activity.search

import androidx.lifecycle.ViewModelProvider
import app.search.SearchHistoryItem
import app.search.SearchHistoryViewModel
import app.search.deleteHistory
import app.search.saveSearchWord
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 11: the search screen's history (view model from the app's DI map, history in Room). */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    @Test
    fun savedWordsListNewestFirstAndDeleteAllEmptiesTheList() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[SearchHistoryViewModel::class.java]
        var rows: List<SearchHistoryItem> = emptyList()
        viewModel.historyItems.observeForever { rows = it }
        fun save(word: String) {
            viewModel.query.value = word
            runBlocking(Dispatchers.IO) { viewModel.saveSearchWord() }
        }
        save("harbor"); save("garden"); save(""); save("harbor")
        // The repeated word moves to the newest place; the empty word is not saved.
        waitUntil("two rows") { rows.map { it.model.word } == listOf("harbor", "garden") }
        assertEquals(false, viewModel.isEmpty.value)

        // Tapping a row puts its word in the query and raises the selected flag.
        rows[1].listener.onWordSelected("garden")
        assertEquals("garden", viewModel.query.value)
        assertEquals(true, viewModel.wordSelectedState.value)

        runBlocking(Dispatchers.IO) { viewModel.deleteHistory() }
        waitUntil("empty history") { rows.isEmpty() }
        assertEquals(true, viewModel.isEmpty.value)
    }
}
