/*
 * Wires the crop view, the view model and navigation together. The crop view reports every frame
 * change to updateSettings, and the fragment consumes three one-shot event streams from the view
 * model: one applies a page and setting, one runs a crop command on the view, and one leaves the
 * screen. Each event carries a handled flag that is set before acting, so an event replayed to a
 * new observer after the view is recreated is ignored. The book is handed to the view model only
 * on a fresh start.
 */
package jp.co.talvaza.activity.ui.pdf_blank_cut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.PdfBlankCutBinding
import app.ui.pdfblankcut.BaseBlankCutFragment
import app.ui.pdfblankcut.PDFBlankCutFragmentArgs
import jp.co.talvaza.activity.R
import kotlinx.coroutines.launch

/**
 * The blank cut screen (args: book, currentPage): the page with its crop frame; auto crop finds the
 * page's content, the handles and the scale buttons move the frame, done saves the margins and the
 * auto flag in the book's setting and closes, cancel closes.
 */
class PDFBlankCutFragment : BaseBlankCutFragment() {
    private val viewModel: PDFBlankCutViewModelImpl by viewModels()
    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view exists.
     */
    lateinit var binding: PdfBlankCutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_blank_cut, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbarView.setLifecycleOwner(viewLifecycleOwner)
        binding.setPdfBlankCutListener(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = PDFBlankCutFragmentArgs.fromBundle(requireArguments())
        val cutView = binding.blankCutView
        // The sixth value, the zoom, reaches updateSettings as its marginIndex parameter.
        cutView.setListener { auto, left, right, top, bottom, zoom -> viewModel.updateSettings(auto, left, right, top, bottom, zoom) }
        viewModel.marginValueLiveData.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            val (page, setting) = event.content
            // Applied in a coroutine tied to the view's lifecycle, so the work is cancelled if the
            // view goes away first.
            viewLifecycleOwner.lifecycleScope.launch { BlankCutApplier(this@PDFBlankCutFragment, page, setting).apply() }
        }
        viewModel.commandEventsLiveData.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            // A scale step is 2 % of the page's width.
            val step = cutView.pageWidth / 50
            when (event.content) {
                PDFBlankCutViewModel.Command.AUTO -> cutView.cropToContent()
                // Acts only when auto crop is on; turning it off notifies the listener, so
                // updateSettings then receives auto as false.
                PDFBlankCutViewModel.Command.AUTO_DISABLE -> if (cutView.autoCrop) {
                    cutView.autoCrop = false
                    cutView.notifyListener()
                }
                PDFBlankCutViewModel.Command.SCALE_UP -> cutView.scaleCrop(step)
                PDFBlankCutViewModel.Command.SCALE_DOWN -> cutView.scaleCrop(-step)
                PDFBlankCutViewModel.Command.RESET -> cutView.resetCrop()
            }
        }
        viewModel.completionEvents.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            findNavController().navigateUp()
        }
        // The view model outlives a configuration change, so after a recreation it already has its
        // book and page and is not given them again.
        if (savedInstanceState == null) viewModel.setBook(args.book, args.currentPage)
    }
}
