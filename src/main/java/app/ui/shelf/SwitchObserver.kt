package app.ui.shelf

import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.emoji2.text.b_2
import androidx.lifecycle.Observer
import app.download2.DownloadState
import app.ui.searchresult.SearchResultTitleFragment
import app.ui.searchresult.SearchResultWordFragment
import brirolia.BookShelfListGridItem
import brirolia.BookShelfListRowItem
import app.ui.toolbar.MyBooksToolbarFragment
import app.ui.toolbar.ToolbarIcon
import app.ui.toolbar.ToolbarOwner
import com.google.android.gms.internal.measurement.v3_2
import e9.f_2
import e9.g_2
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
    /**
     * Dispatches on caseId fixed at construction; each branch casts target and value to the types
     * that case expects, so a mismatched pairing fails with ClassCastException on the first
     * emission.
     */
    override fun onChanged(value: T) {
        when (caseId) {
            // BookShelvesFragment
            0 -> {
                target as BookShelvesFragment
                value as List<BookShelfListUiModel>
                BookShelvesFragment.ShelfListObserver(target).onChanged(value)
            }
            // MainActivity
            1 -> {
                target as MainActivity
                value as Boolean
                // NEW_TASK with CLEAR_TASK discards the whole back stack so the splash screen
                // starts alone, and the Boolean is passed on under "ApiErrorLogout".
                val intent = Intent(target, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("ApiErrorLogout", value)
                target.startActivity(intent)
            }
            // SearchResultTitleFragment
            2 -> {
                target as SearchResultTitleFragment
                value as String
                // An empty query string leaves the current results visible; only a non-empty one
                // switches to the no-result message.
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
                // Same rule as the title search: only a non-empty query hides the list and shows
                // the message.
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
                target as g_2
                value as SearchResultWordState
                when (value) {
                    is SearchResultWordState.Update -> {
                        // Replace the group at the updated index with the new one and refresh that position
                        if (v3_2.k(target.d) - 1 > value.index) {
                            val groups = target.d
                            val index = value.index
                            var summedItemCount = 0
                            // Walks groups accumulating item counts to find which group contains
                            // the flat index.
                            for (group in groups) {
                                val groupItemCount = group.d()
                                val itemCountForGroup = index - summedItemCount
                                if (itemCountForGroup < groupItemCount) {
                                    val groupPosition = target.y(index)
                                    // The old group's item count is read after detaching, so that
                                    // count is the range reported as removed at groupPosition.
                                    group.g(target)
                                    // Removal and reinsertion use value.index as a position in the
                                    // group list, not the flat item offset found above.
                                    groups.removeAt(index)
                                    val itemCount = group.d()
                                    target.a.f(
                                        groupPosition,
                                        itemCount
                                    )

                                    val newGroup = value.data as f_2?
                                    if (newGroup == null) {
                                        // A null replacement would leave the slot removed with no
                                        // group, so it fails before touching the list further.
                                        throw RuntimeException("Group cannot be null")
                                    }
                                    // The new group is attached before insertion so it reports
                                    // changes to this adapter.
                                    newGroup.c(target)

                                    val newGroupUpdateIndex = value.index
                                    groups.add(newGroupUpdateIndex, newGroup)
                                    target.k(
                                        target.y(newGroupUpdateIndex),
                                        newGroup.d()
                                    )
                                    target.j(value.index)
                                    // Returning stops the walk, so reaching the throw below means
                                    // no group contained the index.
                                    return
                                }

                                summedItemCount = summedItemCount + groupItemCount
                            }
                            throw IndexOutOfBoundsException("Requested position $index in group adapter but there are only $summedItemCount items")
                        }
                    }
                    is SearchResultWordState.Notify -> {
                        target.j(value.index)
                    }
                    is SearchResultWordState.Reset -> {
                        target.w()
                    }
                }
            }
            // SearchResultBodyDetailFragment
            5 -> {
                target as SearchResultBodyDetailFragment
                value as List<DownloadState>
                value.forEach {
                    // Only running downloads for the book shown here update its progress; other
                    // states and books are skipped.
                    if (it is DownloadState.Running && it.id == target.wordUiModel.book.id) {
                        target.wordUiModel.downloadProgress = it.progress
                        target.wordUiModel.fileSize = it.fileSize
                        target.binding?.wordModel = target.wordUiModel
                        // Reassigning wordModel then calling g() pushes the new progress and size
                        // into the bound views.
                        target.binding?.g()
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
                // Every caseId other than 0 to 6 lands here, so it must be paired with a
                // ToolbarOwner target and ToolbarIcon values.
                target as ToolbarOwner
                value as ToolbarIcon
                val iconRes = when (value) {
                    is ToolbarIcon.IconRes -> value.iconRes
                    is ToolbarIcon.DefaultIcon -> value.iconRes
                    else -> null
                }
                // Icon types other than IconRes and DefaultIcon leave the current navigation icon
                // in place.
                iconRes?.let {
                    target.toolbar?.setNavigationIcon(it)
                }
            }
        }
    }
}
