package jp.co.talvaza.activity.ui.book_shelves

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.ui.shelf.BaseFragment
import app.ui.shelf.BookShelvesViewModel
import app.ui.shelf.BookShelvesViewModelImpl
import app.ui.shelf.ShelfGridAdapter
import app.ui.shelf.SwitchObserver
import app.pdf2.EventObserver
import app.databinding.NoListBinding
import jp.co.talvaza.activity.BuildConfig
import jp.co.talvaza.activity.R

class BookShelvesFragment : BaseFragment() {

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
        // The binding is built once and kept until onDestroyView clears it, so the adapters and
        // observers are not attached twice for the same view.
        if (binding == null) {
            binding = NoListBinding.inflate(inflater, container, false).apply {
                viewModel = this@BookShelvesFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
                recyclerView?.apply {
                    // Item change animations are turned off for this list.
                    itemAnimator = null
                    if(BuildConfig.IS_PDF){
                        // Six spans with every item taking three gives two columns; the second
                        // list uses two spans per item, giving three columns, on the same six-span
                        // grid.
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
            // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed and
            // are registered again with the new binding.
            viewModel.bookShelves.observe(viewLifecycleOwner, SwitchObserver(0, this))
            // EventObserver wraps the navigation handler, so navigation happens from the event
            // rather than from the stored value alone.
            viewModel.navigateToMyBooksEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
                findNavController().navigate(ActionOnlyNavDirections(R.id.bookShelvesFragment_to_myBooksFragment))
            })
            // The URL is handed to any app that can handle ACTION_VIEW; if none can, startActivity
            // throws.
            viewModel.openUrlEvent.observe(viewLifecycleOwner, EventObserver<String> { url ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            })
        }
        return binding?.root
    }

    /**
     * Clearing the binding before super lets the views be collected while the fragment instance is
     * kept on the back stack.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

}
