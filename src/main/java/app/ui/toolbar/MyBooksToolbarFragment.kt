/*
 * Builds the My books toolbar: it inflates the layout, points both icon buttons at one shared
 * click listener and shows the current shelf's name as the title, taken from the view model's
 * bookShelf LiveData. The binding outlives the fragment's view, so a later onCreateView reuses the
 * same views. Each later call registers the observers again, this time against the new view
 * lifecycle.
 */
package app.ui.toolbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.IconToolbarBinding
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import app.ui.toolbar.BookShelfViewModel as MyBooksToolbarViewModelImpl
import logging.AppLogger.log
import androidx.navigation.fragment.findNavController
import app.mybooks.MyBooksMenuFragment

/** マイライブラリ用ツールバー */
class MyBooksToolbarFragment: ScreenFragmentBase() {
    var binding: IconToolbarBinding? = null
    private val viewModel: MyBooksToolbarViewModelImpl by viewModels()
    private var isBookShelfLoaded = false

    /**
     * The lazy value is fixed at its first read, so if getToolbar runs while binding is still
     * null, it keeps returning null.
     */
    private val toolbarLazy = lazy { binding?.toolbar }

    /** The menu button opens the My books menu sheet; the search button goes to search. */
    private val clickListener = { view: View ->
        when (view.id) {
            R.id.left_icon_view -> MyBooksMenuFragment().show(parentFragmentManager, MyBooksMenuFragment.TAG)
            R.id.right_icon_view -> findNavController().navigate(R.id.myBooksFragment_to_searchFragment)
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation and listener wiring happen only while binding is null, so toolbarModel and the
        // listeners are set once per fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_mybooks_toolbar, container, false)
            binding?.run {
                toolbarModel = viewModel
                leftIconView.setOnClickListener(clickListener)
                rightIconView.setOnClickListener(clickListener)
            }
        }
        // Runs on every onCreateView, including when the binding is reused.
        observeViewModel()
        // Registered on each onCreateView, tied to the lifecycle owner of the new
        // view.
        viewModel.bookShelf.observe(viewLifecycleOwner, { toolbarModel ->
            when(toolbarModel) {
                // The title shows the current shelf's name.
                is BookShelf -> binding?.titleView?.text = toolbarModel.name
            }
        })
        // Once inflated, the same root view is returned on every call.
        return binding?.root
    }

    override fun getToolbar(): Toolbar? = toolbarLazy.value

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
