/*
 * Provides a single Observer type whose behaviour is picked by a case number given at
 * construction, covering shelf lists, logout navigation, empty search results, adapter updates,
 * download progress, and the toolbar title and icon. On each change it casts both the stored
 * target and the incoming value to the types that case expects. A case number paired with the
 * wrong target or value type fails with a ClassCastException at that point, not at construction.
 */
package app.ui.shelf

import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.download2.DownloadState
import app.ui.searchresult.SearchResultTitleFragment
import app.ui.searchresult.SearchResultWordFragment
import brirolia.BookShelfListGridItem
import brirolia.BookShelfListRowItem
import app.ui.toolbar.MyBooksToolbarFragment
import app.ui.toolbar.ToolbarIcon
import app.ui.toolbar.ToolbarOwner
import com.xwray.groupie.Group as f_2
import com.xwray.groupie.GroupAdapter as g_2
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.ui.book_shelves.BookShelvesFragment
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel
import jp.co.talvaza.activity.ui.main.MainActivity
import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailFragment
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordState
import jp.co.talvaza.activity.ui.splash.SplashActivity

/**
 * Simulate Switch Case
 */
class SwitchObserver<T>(
    private val caseId: Int,
    private val target: Any
) : Observer<T> {
    override fun onChanged(value: T) {
        when (caseId) {
            // BookShelvesFragment
            0 -> {
                // These bare casts smart-cast target and value for the rest of the branch; the
                // list cast is unchecked for its element type.
                target as BookShelvesFragment
                value as List<BookShelfListUiModel>
                // A new ShelfListObserver is created on every change and handed the list.
                BookShelvesFragment.ShelfListObserver(target).onChanged(value)
            }
            // MainActivity
            1 -> {
                target as MainActivity
                value as Boolean
                val intent = Intent(target, SplashActivity::class.java)
                // Together the two flags end the current task, so the splash screen starts as the
                // root of a fresh one. The activity is started for both true and false values.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("ApiErrorLogout", value)
                target.startActivity(intent)
            }
            // SearchResultTitleFragment
            2 -> {
                target as SearchResultTitleFragment
                value as String
                // Empty strings are ignored. A non-empty string hides the result list and shows
                // the message view with the string formatted into it. Nothing in this branch makes
                // the list visible again.
                if (value.isNotEmpty()) {
                    target.binding?.let { binding ->
                        binding.resultRecyclerView.visibility = View.GONE
                        binding.titleBinding?.let {
                            it.root.visibility = View.VISIBLE
                            val text = target.getString(R.string.no_result_message, value)
                            it.message.text = text
                        }
                    }
                }
            }
            // SearchResultWordFragment
            3 -> {
                target as SearchResultWordFragment
                value as String
                // Same handling as case 2, applied to this fragment's word list views.
                if (value.isNotEmpty()) {
                    target.binding?.let { binding ->
                        binding.resultList.visibility = View.GONE
                        binding.wordListView?.let {
                            it.root.visibility = View.VISIBLE
                            val text = target.getString(R.string.no_result_message, value)
                            it.message.text = text
                        }
                    }
                }
            }
            // SearchResultWordFragment
            4 -> {
                target as g_2<*>
                value as SearchResultWordState<*>
                // Update is checked against groupCount, so with 3 groups an index of 3 is dropped.
                // Notify uses its index without a check, and Reset empties the adapter.
                when (value) {
                    is SearchResultWordState.Update<*> -> {
                        // Replace the group at the updated index with the new one and refresh that position
                        if (target.groupCount > value.index) {
                            val newGroup = value.data as f_2?
                            if (newGroup == null) {
                                // A null group is rejected with an exception before the adapter is
                                // touched.
                                throw RuntimeException("Group cannot be null")
                            }
                            // Removing and then adding at the same index leaves every other group
                            // at its position.
                            target.removeGroupAtAdapterPosition(value.index)
                            target.add(value.index, newGroup)
                            target.notifyItemChanged(value.index)
                        }
                    }
                    is SearchResultWordState.Notify<*> -> {
                        target.notifyItemChanged(value.index)
                    }
                    is SearchResultWordState.Reset -> {
                        target.clear()
                    }
                }
            }
            // SearchResultBodyDetailFragment
            5 -> {
                target as SearchResultBodyDetailFragment
                value as List<DownloadState>
                value.forEach {
                    // Only Running states whose id matches this fragment's book update it; if
                    // several match, the last one in the list wins.
                    if (it is DownloadState.Running && it.id == target.wordUiModel.book.id) {
                        target.wordUiModel.downloadProgress = it.progress
                        target.wordUiModel.fileSize = it.fileSize
                        target.binding?.wordModel = target.wordUiModel
                        // Forces the binding to apply the new model now rather than on the next
                        // frame.
                        target.binding?.executePendingBindings()
                    }
                }
            }

            // MyBooksToolbarFragment
            6 -> {
                target as MyBooksToolbarFragment
                value as BookShelf
                target.binding?.titleView?.text = value.name
            }

            // ToolbarOwner
            else -> {
                // Every case number other than 0 through 6 lands here, including negative ones.
                target as ToolbarOwner
                value as ToolbarIcon
                // Other icon kinds give null, which leaves the current navigation icon unchanged.
                val iconRes = when (value) {
                    is ToolbarIcon.IconRes -> value.iconRes
                    is ToolbarIcon.DefaultIcon -> value.iconRes
                    else -> null
                }
                iconRes?.let {
                    target.toolbar?.setNavigationIcon(it)
                }
            }
        }
    }
}
