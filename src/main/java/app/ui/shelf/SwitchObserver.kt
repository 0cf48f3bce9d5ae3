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
                if (b_2.t) {
                    // Number of user shelves: the first two entries are always the built-in "all"
                    // and "recently read" shelves, so a list of 5 gives 3.
                    val n = value.size.minus(2)
                    target.binding?.let { binding ->
                        when (value.size) {
                            // Exactly two entries means only the built-in shelves exist, so the
                            // user-shelf section is hidden and the empty-state container shown;
                            // sizes below 2 match neither branch and leave visibility unchanged.
                            2 -> {
                                binding.titleView.visibility = View.GONE
                                binding.subTitleView.visibility = View.GONE
                                binding.recyclerView2.visibility = View.GONE
                                binding.noListContainer.visibility = View.VISIBLE
                            }
                            in 3..Int.MAX_VALUE -> {
                                binding.titleView.visibility = View.VISIBLE
                                binding.subTitleView.visibility = View.VISIBLE
                                binding.recyclerView2.visibility = View.VISIBLE
                                binding.noListContainer.visibility = View.GONE
                            }
                        }
                    }
                    // Guards against a negative count when fewer than two entries arrive, since n
                    // would then be below zero.
                    target.binding?.titleView?.text = target.resources.getString(
                        R.string.book_shelves_title,
                        if (value.size < 2) 0 else n
                    )
                    // The two built-in shelves get span value 6 and user shelves 4, so they render
                    // at different widths in their grids.
                    val items = value.mapIndexed { index, uiModel ->
                        if (index < 2) {
                            BookShelfListGridItem(uiModel, target.viewModel, 6)
                        } else {
                            BookShelfListGridItem(uiModel, target.viewModel, 4)
                        }
                    }
                    val size = items.size
                    // Built-in shelves go to gridAdapter and the rest to shelfGridAdapter; with
                    // two or fewer items shelfGridAdapter receives nothing and keeps its previous
                    // items.
                    if (size <= 2) {
                        target.gridAdapter.submitItems(items)
                    } else {
                        target.gridAdapter.submitItems(items.subList(0, 2))
                        target.shelfGridAdapter.submitItems(items.subList(2, items.size))
                    }
                } else {
                    // Row layout reuses the empty-state container but restyles it as a compact
                    // inline notice instead of hiding the list.
                    target.binding.let { binding ->
                        when (value.size) {
                            2 -> {
                                binding?.noListContainer?.visibility = View.VISIBLE
                                // Throws if noListContainer is absent, because a null result
                                // cannot be cast to MarginLayoutParams.
                                var layoutParams =
                                    binding?.noListContainer?.layoutParams as ViewGroup.MarginLayoutParams
                                layoutParams.topMargin = 20
                                // Reassigning layoutParams is what makes the view apply the
                                // changed top margin.
                                binding?.noListContainer?.layoutParams = layoutParams
                                binding?.noListTitleView?.gravity = Gravity.START
                                binding?.noListTitleView?.typeface =
                                    Typeface.defaultFromStyle(Typeface.BOLD)
                                binding?.noListTitleView?.textSize = 16.0f
                                binding?.noListInfoView?.gravity = Gravity.START
                                binding?.noListInfoView?.textSize = 12.0f
                                binding?.noListImage?.visibility = View.GONE
                                binding?.noListButton?.textSize = 12.0f
                            }
                            in 3..Int.MAX_VALUE -> {
                                binding?.noListContainer?.visibility = View.GONE
                            }
                        }
                    }
                    // Every entry, including the two built-in shelves, becomes a row.
                    val items = value.map { uiModel ->
                        BookShelfListRowItem(uiModel, target.viewModel)
                    }
                    target.rowAdapter.setItems(items)
                }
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
