/*
 * Binds one book's memo screen to an ObbeVanViewModel and turns the view model's one-shot events
 * into actions. A save request is handed to FragmentObserver, a delete request shows a confirm
 * dialog whose OK button calls confirmDialogAction, and a close request navigates up. The book
 * comes from the arguments, and only its id goes to the view model.
 */
package jp.co.talvaza.activity.ui.pdf_memo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.MemoToolbarBinding
import app.obbevan.ObbeVanFragmentInjector
import app.ui.searchresult.FragmentObserver
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel

/**
 * A book's memo (arg: book), bound by MemoToolbarBindingImpl: the book's cover, file name and the
 * memo's date and text; save takes the editor's text (FragmentObserver, kind 2), delete asks first,
 * then removes the memo and closes, back closes.
 */
class ObbeVanFragment : ObbeVanFragmentBase() {
    /**
     * Scoped to this fragment and created through the base class's Hilt view model factory.
     */
    val viewModel: ObbeVanViewModel by viewModels()

    override fun inject(component: Any) = (component as ObbeVanFragmentInjector).injectObbeVanFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<MemoToolbarBinding>(inflater, R.layout.fragment_obbe_van, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        val book = requireArguments().getParcelable<BookWithDownload>("book")!!
        // The view model ignores a repeated id, so recreating the view does not restart the book's
        // observation.
        viewModel.setBookId(book.id)
        // Finds the binding that onCreateView inflated for this root; the !! relies on the root
        // having come from DataBindingUtil.
        val binding = DataBindingUtil.getBinding<MemoToolbarBinding>(view)!!
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setPageListener(viewModel)
        binding.setCover(BookCoverUiModel(book))
        val save = FragmentObserver(this, 2, binding)
        viewModel.saveMemoEvent.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            save.onChanged(Unit)
        }
        viewModel.deleteDialogEvent.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            // Only the positive button deletes; the negative button has no listener and just
            // dismisses the dialog.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tools3_memo_delete_title)
                .setMessage(R.string.tools3_memo_delete_message)
                .setPositiveButton(R.string.dialog_ok) { _, _ -> viewModel.confirmDialogAction() }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
        }
        // Fired by the toolbar's back button and, after a confirmed delete, once the memo has been
        // removed.
        viewModel.closeEvent.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            findNavController().navigateUp()
        }
    }

    companion object {
        /** Read by DialogClickListener (action 1, the memo's confirm dialog). */
        const val defaultIndex = 0
    }
}
