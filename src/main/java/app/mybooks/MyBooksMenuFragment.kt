/*
 * A bottom sheet bound to its own MyBooksMenuViewModelImpl through data binding. Once the view
 * exists, four observers follow the filter, display and sort choices and the save signal; each is
 * given this fragment and an index naming its stream, and the three public flags let them treat a
 * group's first value apart. refreshMenu redraws the binding, which exists only between
 * onCreateView and onDestroyView.
 */
package app.mybooks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.MyBooksMenuBinding
import jp.co.talvaza.activity.R

/**
 * The My books menu sheet: display (shelf or list), filter (all, original PDF, turning PDF, with
 * counts) and sort (date, descending, ascending). A chosen row is saved in the menu store; the
 * pages follow the store.
 */
class MyBooksMenuFragment : BaseBottomSheetFragment() {
    /** The first value of each group is the stored one, which the observers only take note of. */
    @JvmField
    var sortInitialized = false

    @JvmField
    var filterInitialized = false

    @JvmField
    var displayInitialized = false

    /**
     * viewModels() scopes the view model to this fragment, so it outlives a recreated view.
     */
    val menuViewModel: MyBooksMenuViewModelImpl by viewModels()

    private var binding: MyBooksMenuBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: MyBooksMenuBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_my_books_menu, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setMenuViewModel(menuViewModel)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner so a recreated view does not add a second set; the
        // index tells a shared observer class which stream it is on.
        menuViewModel.filter.observe(viewLifecycleOwner, ModeObserver(this, 0))
        menuViewModel.display.observe(viewLifecycleOwner, ModeObserver(this, 1))
        menuViewModel.sort.observe(viewLifecycleOwner, ShelfObserver(this, 0))
        menuViewModel.saveDone.observe(viewLifecycleOwner, ShelfObserver(this, 1))
    }

    /** A choice was saved: the rows are drawn again from the view model's values. */
    fun refreshMenu() {
        binding?.invalidateAll()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INT = 0

        /** The tag the sheet is shown under. */
        const val TAG = "my_books_menu_bottom_sheet"
    }
}
