/*
 * Checks the search history view model, taken from SplashActivity's ViewModelProvider, and the
 * search layout bound to it, without any navigation. The first test saves words with
 * saveSearchWord on Dispatchers.IO, collects historyItems through observeForever, binds one row to
 * follow a tap into query and wordSelectedState, and then deletes everything with deleteHistory.
 * The second inflates SearchResultBinding2 with a hand-made resumed lifecycle owner and checks
 * two-way binding of the query, the clear button and the delete-history event.
 */
package jp.co.talvaza.activity.search

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import app.databinding.SearchResultBinding2
import jp.co.talvaza.activity.R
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

/** The search screen's history (view model from the app's DI map, history in Room). */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    @Test
    fun savedWordsListNewestFirstAndDeleteAllEmptiesTheList() {
        // The activity is only created, which is enough for its ViewModelProvider.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[SearchHistoryViewModel::class.java]
        var rows: List<SearchHistoryItem> = emptyList()
        // observeForever needs no lifecycle. rows holds the newest emitted list.
        viewModel.historyItems.observeForever { rows = it }
        fun save(word: String) {
            viewModel.query.value = word
            // Each save finishes on Dispatchers.IO before the next one starts, so the save order
            // decides the newest-first order.
            runBlocking(Dispatchers.IO) { viewModel.saveSearchWord() }
        }
        // The saves are harbor, garden, "" and harbor again. The empty word is dropped and the
        // repeated harbor moves to the top, which gives harbor, garden.
        save("harbor"); save("garden"); save(""); save("harbor")
        // The repeated word moves to the newest place; the empty word is not saved.
        waitUntil("two rows") { rows.map { it.model.word } == listOf("harbor", "garden") }
        assertEquals(false, viewModel.isEmpty.value)

        // Tapping a row (bound through item_search_history) puts its word in the query and raises the selected flag.
        val row = LayoutInflater.from(activity).inflate(rows[1].layout, FrameLayout(activity), false)
        // The item creates its own view binding on the inflated row and binds it at position 1.
        rows[1].bind(rows[1].initializeViewBinding(row), 1)
        assertEquals("garden", row.findViewById<TextView>(R.id.search_history_word)!!.text.toString())
        row.performClick()
        assertEquals("garden", viewModel.query.value)
        assertEquals(true, viewModel.wordSelectedState.value)

        // Runs on Dispatchers.IO like the saves. The observed list then empties asynchronously.
        runBlocking(Dispatchers.IO) { viewModel.deleteHistory() }
        waitUntil("empty history") { rows.isEmpty() }
        assertEquals(true, viewModel.isEmpty.value)
    }

    @Test
    fun theSearchLayoutTypesClearsAndAsksBeforeDeleting() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[SearchHistoryViewModel::class.java]
        val owner = object : LifecycleOwner {
            // A registry already set to RESUMED, so LiveData that the binding observes is active
            // at once.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val binding = SearchResultBinding2.inflate(LayoutInflater.from(activity), null, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = owner
        // Pushes the view model's current values into the views now instead of at the next frame.
        binding.executePendingBindings()

        binding.searchInput.setText("harbor")
        // Typing writes straight back into query, which shows the binding is two-way.
        assertEquals("harbor", viewModel.query.value)
        binding.clearButton.performClick()
        // The clear sets query to ""; this call makes the binding copy that into the field before
        // the check.
        binding.executePendingBindings()
        assertEquals("", viewModel.query.value)
        assertEquals("", binding.searchInput.text.toString())

        // "Delete history" only raises the event the screen answers with its confirmation dialog.
        var asked = 0
        // Counts every event emitted while the owner is resumed. One click must give exactly one
        // event.
        viewModel.events.observe(owner) { asked++ }
        binding.emptyText.performClick()
        assertEquals(1, asked)
    }
}
