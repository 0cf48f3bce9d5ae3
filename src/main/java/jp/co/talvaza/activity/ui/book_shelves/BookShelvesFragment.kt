/*
 * Shows the user's book shelves from the view model and reacts to its navigation and open-URL
 * events. onCreateView inflates the binding once per view and sets up the lists in one of two
 * ways, depending on BuildConfig.IS_PDF. In PDF builds there are two six-span grids; otherwise
 * there is a single Groupie row list. Each list the view model emits goes to ShelfListObserver,
 * which splits it between the adapters and switches the title and no-list panel. onDestroyView
 * clears the binding, so the observer's null-safe binding reads skip view work until the next view
 * exists.
 */
package jp.co.talvaza.activity.ui.book_shelves

import android.content.Intent
import android.net.Uri
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.ui.shelf.HiltFragment as BaseFragment
import app.ui.shelf.BookShelvesViewModel
import app.ui.shelf.BookShelvesViewModelImpl
import app.ui.shelf.ShelfListAdapter as ShelfGridAdapter
import app.pdf2.EventObserver
import app.databinding.NoListBinding
import brirolia.BookShelfListGridItem
import brirolia.BookShelfListRowItem
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel
import jp.co.talvaza.activity.BuildConfig
import jp.co.talvaza.activity.R

class BookShelvesFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; null whenever no view exists.
     */
    private var binding: NoListBinding? = null
    private val viewModel: BookShelvesViewModel by viewModels<BookShelvesViewModelImpl>()
    private val rowAdapter = GroupAdapter<GroupieViewHolder>()
    private val gridAdapter = ShelfGridAdapter()
    private val horizontalAdapter = ShelfGridAdapter()

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and observer registration happen together, only when no binding is held; since
        // onDestroyView nulls it, each new view gets fresh observers bound to viewLifecycleOwner.
        if (binding == null) {
            binding = NoListBinding.inflate(inflater, container, false).apply {
                viewModel = this@BookShelvesFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
                recyclerView?.apply {
                    // With no item animator, replacing items redraws them without change
                    // animations.
                    itemAnimator = null
                    if(BuildConfig.IS_PDF){
                        // Six spans with three per item puts two shelves on each row.
                        layoutManager = GridLayoutManager(this@BookShelvesFragment.context, 6).apply {
                            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    return 3
                                }
                            }
                        }
                        adapter = gridAdapter
                    }else{
                        adapter = rowAdapter
                    }
                }

                if (BuildConfig.IS_PDF) {
                    rootLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_f7f7f7))
                    recyclerView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_f0f0f0))
                    recyclerView2?.apply {
                        itemAnimator = null
                        // Each item takes two of six spans, so the second grid shows three shelves
                        // per row.
                        layoutManager = GridLayoutManager(this@BookShelvesFragment.context, 6).apply {
                            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    return 2
                                }
                            }
                        }
                        adapter = horizontalAdapter
                    }
                }
            }
            // The observer keeps a reference to this fragment, and it is removed when the view
            // lifecycle ends.
            viewModel.bookShelves.observe(viewLifecycleOwner, ShelfListObserver(this))
            viewModel.navigateToMyBooksEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.bookShelvesFragment_to_myBooksFragment))
            })
            // The URL string from the event is parsed as-is and handed to any activity that
            // handles ACTION_VIEW.
            viewModel.openUrlEvent.observe(viewLifecycleOwner, EventObserver<String> { url ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            })
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so that observer callbacks during teardown find no binding.
        binding = null
        super.onDestroyView()
    }

    /**
     * The book shelves screen's case of [SwitchObserver] (case 0): lays the shelf list out as the grids of
     * the PDF build (built-in shelves, then the user's shelves, or the no-list panel) or as rows.
     */
    class ShelfListObserver(private val target: BookShelvesFragment) : Observer<List<BookShelfListUiModel>> {
        /**
         * The first two entries are treated apart from the rest; a size of exactly 2 means there
         * are no further shelves.
         */
        override fun onChanged(value: List<BookShelfListUiModel>) {
            if (BuildConfig.IS_PDF) {
                // Count of shelves beyond the first two, e.g. 5 entries give 3; negative for fewer
                // than 2.
                val n = value.size.minus(2)
                target.binding?.let { binding ->
                    when (value.size) {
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
                target.binding?.titleView?.text = target.resources.getString(
                    R.string.book_shelves_title,
                    if (value.size < 2) 0 else n
                )
                // The first two items get 6 as their third argument and the rest get 4.
                val items = value.mapIndexed { index, uiModel ->
                    if (index < 2) {
                        BookShelfListGridItem(uiModel, target.viewModel, 6)
                    } else {
                        BookShelfListGridItem(uiModel, target.viewModel, 4)
                    }
                }
                val size = items.size
                // With two or fewer items only gridAdapter is set; horizontalAdapter is not
                // touched here.
                if (size <= 2) {
                    target.gridAdapter.setItems(items)
                } else {
                    // For 5 items, gridAdapter gets indices 0 to 1 and horizontalAdapter gets 2 to
                    // 4.
                    target.gridAdapter.setItems(items.subList(0, 2))
                    target.horizontalAdapter.setItems(items.subList(2, items.size))
                }
            } else {
                // let runs even when binding is null, so every access below uses a safe call.
                target.binding.let { binding ->
                    when (value.size) {
                        2 -> {
                            binding?.noListContainer?.visibility = View.VISIBLE
                            var layoutParams =
                                binding?.noListContainer?.layoutParams as ViewGroup.MarginLayoutParams
                            // Margins in layout params are in pixels, and reassigning the params
                            // makes the view apply the change.
                            layoutParams.topMargin = 20
                            binding?.noListContainer?.layoutParams = layoutParams
                            binding?.noListTitleView?.gravity = Gravity.START
                            binding?.noListTitleView?.typeface =
                                Typeface.defaultFromStyle(Typeface.BOLD)
                            // TextView's float textSize setter takes scaled-pixel units.
                            binding?.noListTitleView?.textSize = 16.0f
                            binding?.noListInfo?.gravity = Gravity.START
                            binding?.noListInfo?.textSize = 12.0f
                            binding?.noListImage?.visibility = View.GONE
                            binding?.noListButton?.textSize = 12.0f
                        }
                        in 3..Int.MAX_VALUE -> {
                            // Only the panel is hidden here; the row list itself is filled by
                            // update below.
                            binding?.noListContainer?.visibility = View.GONE
                        }
                    }
                }
                val items = value.map { uiModel ->
                    BookShelfListRowItem(uiModel, target.viewModel)
                }
                // Groupie's update diffs the new items against the current ones instead of
                // replacing them all.
                target.rowAdapter.update(items)
            }
        }
    }
}
