/*
 * Hands the book id from the arguments to the view model and binds the layout to the view model as
 * its presenter. Three one-shot events then become navigation: one returns a page position to the
 * previous screen as a fragment result and goes back, one just goes back, and one opens the system
 * content picker for an image.
 */
package jp.co.talvaza.activity.ui.pdf_page_list

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.PdfPageListBinding
import app.pagelist.HiltBaseFragment
import app.pagelist.PageListFragmentArgs
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import jp.co.talvaza.activity.R
import pagelist.PDFPageListViewModelImpl

/**
 * The page list (arg: book): the book's pages in a grid (3 columns, 5 on a tablet), all or only the
 * bookmarked ones; a page tapped goes back to the reader on it (result "onPDFPageClicked"), a long
 * press bookmarks it. The select-cover panel sets the book's cover: a page, the front cover, navy
 * blue, or a picture.
 */
class PDFPageListFragment : HiltBaseFragment() {
    private val viewModel: PDFPageListViewModelImpl by viewModels()

    /** The picture picker of the select-cover panel; the picture is copied into the book's covers. */
    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) viewModel.galleryCoverSelected(requireContext() as FragmentContextWrapper, uri.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<PdfPageListBinding>(inflater, R.layout.fragment_pdf_page_list, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The lists are built from the book once the views have their listeners.
        binding.setPresenter(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setBookId(PageListFragmentArgs.fromBundle(requireArguments()).book.id)
        // The event's content is the page position, which the previous screen receives under
        // "onPDFPageClicked" with the key "pagePosition".
        viewModel.pageList.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            setFragmentResult("onPDFPageClicked", bundleOf("pagePosition" to event.content))
            findNavController().navigateUp()
        }
        // Closes the screen without a result.
        viewModel.currentPage.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            findNavController().navigateUp()
        }
        viewModel.thumbnails.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            // Limits the picker to images of any type.
            pickPicture.launch("image/*")
        }
    }
}
