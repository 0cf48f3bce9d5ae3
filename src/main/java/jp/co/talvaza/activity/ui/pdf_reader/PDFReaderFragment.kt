/*
 * Runs the PDF reader screen: it binds its layout to a view model scoped to the navigation graph,
 * picks the first page to load from the navigation arguments, and then reacts to one-shot view
 * model events by turning pages, showing dialogs, sharing a PDF file or navigating to other
 * screens. The binding is reused while it is non-null and is dropped in onDestroyView after the
 * PDF view's reader is cleared. onPause saves the current page and logs an event when the book's
 * cover orientation differs from the one first recorded. The isShareOpen and settingShown flags
 * stop a second share chooser or settings sheet from opening while one is already open.
 */
package jp.co.talvaza.activity.ui.pdf_reader

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import analytics.logEvent

import app.databinding.PdfReaderBindingBase

import app.pdf2.EventObserver

import logging.AppLogger

import app.pdfreader.directions.InjectableFragment
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderViewModel
import app.pdfreader.directions.PdfReaderFragmentArgs
import pdfreader.PdfReaderFragmentDirections
import pdfreader.PDFReaderViewModelImpl

import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.ui.pdf_setting.ZensaTecFragment

class PDFReaderFragment: InjectableFragment() {

  private var binding: PdfReaderBindingBase? = null
  /**
   * Scoping the view model to the back-stack entry of R.id.pdfReaderFragment lets its state, such
   * as currentPageNumber, outlive this fragment's view.
   */
  val viewModel: PDFReaderViewModel by navGraphViewModels<PDFReaderViewModelImpl>(R.id.pdfReaderFragment) { defaultViewModelProviderFactory }
  /**
   * The chooser's result is ignored; returning from it only clears isShareOpen, which allows the
   * next share.
   */
  private val shareLauncher      = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { isShareOpen = false }
  private val args: PdfReaderFragmentArgs by navArgs()
  private var isShareOpen: Boolean = false
  private var coverOrientation: BookSetting.CoverOrientation? = null
  private var settingShown = false

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // onDestroyView nulls the binding, so a view being recreated is inflated again here.
    if (binding == null) {
      val nonNullBinding = PdfReaderBindingBase.inflate(inflater, container, false)
          .apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@PDFReaderFragment.viewModel)
            thumbnailSlider.setUp(this@PDFReaderFragment.viewModel, viewLifecycleOwner)
            pageSlider.binding.run {
              lifecycleOwner = viewLifecycleOwner
              setPdfReaderListener(this@PDFReaderFragment.viewModel)
            }
          }
      binding = nonNullBinding
    }
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The reader is cleared before the binding is dropped, because after that this fragment holds
    // no reference to the view.
    binding?.pdfView?.clearReader()
    binding = null
  }

  override fun onPause() {
    binding?.pdfView?.let {
      // The page shown when the fragment pauses is stored as the book's reading position.
      val coverPage = it.getCurrentPage()
      viewModel.markBookAsReading(coverPage)
    }
    val lastOrientation = coverOrientation
    // Only the first pause that finds a setting records it, and the stored value is never updated
    // afterwards. Every later pause whose orientation differs from that first value logs the event
    // again.
    if (lastOrientation == null) {
      coverOrientation = viewModel.book.value?.getSetting()?.coverOrientation
    } else {
      val currentOrientation = viewModel.book.value?.getSetting()?.coverOrientation
      if (lastOrientation !== currentOrientation && currentOrientation != null) {
        // Report the book's changed cover orientation
        viewModel.book.value?.let {
          logEvent(
            3,
            mapOf(
              "bookId" to it.id,
              "coverOrientation" to currentOrientation.value
            )
          )
        }
      }
    }
    super.onPause()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.setBookId(args.book.id)

    viewModel.setLoading(true)

    viewModel.setPageLayout(findNavController())

    // Navigation arguments use 1-based page numbers, with 0 meaning no page was given. They apply
    // only when the view model has no current page. For example, pageNum 5 loads index 4, while a
    // view recreated later keeps the view model's page.
    val pageNo = if (viewModel.currentPageNumber.value == null && args.pageNum != 0) {
      args.pageNum - 1
    } else {
      viewModel.currentPageNumber.value
    }
    viewModel.loadPage(pageNo)

    viewModel.book.observe(viewLifecycleOwner) {
      // Brightness is stored as a whole number and scaled to a fraction, so 75 becomes 0.75.
      val value = it.getSetting().brightness.toFloat() / 100
      viewModel.setBrightness2(value)
    }

    viewModel.pageSelectedEvent.observe(
      viewLifecycleOwner,
      EventObserver { rotation ->

        binding?.pdfView?.setPage(rotation)
        // The loading state turns off only once a selected page has been set on the PDF view.
        viewModel.setLoading(false)
      },
    )
    viewModel.backEvent.observe(
      viewLifecycleOwner,
      EventObserver {
        findNavController().navigateUp()
      },
    )
    viewModel.searchResult.observe(viewLifecycleOwner,
      EventObserver { download ->
        val book = viewModel.book.value
        // Search only opens for OCR books. Any other book, or no loaded book, gets a dialog saying
        // the book is not searchable.
        if (book != null && book.isOcr) {
          findNavController().navigate(PdfReaderFragmentDirections.actionPdfReaderToDorteLix(download))
        } else {
          context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .apply {
                  setTitle(R.string.search_not_searchable_head)
                  setMessage(R.string.search_not_searchable_body)
                  setPositiveButton(R.string.dialog_ok) { _, _ -> }
                }
                .show()
          }
        }
      },
    )
    viewModel.bookmarkResult.observe(viewLifecycleOwner, EventObserver {
      if (it) {
        MaterialAlertDialogBuilder(requireContext())
          .apply {
            setMessage(R.string.pdf_page_list_bookmarked)
            setPositiveButton(android.R.string.ok, null)
          }
          .create().show()
      }
    })
    viewModel.downloadPathEvent.observe(viewLifecycleOwner, EventObserver {
      val (title, file) = it
      // The authority string must match the FileProvider declared for the app. getUriForFile
      // throws IllegalArgumentException for a file outside the provider's configured paths, and in
      // that case the share is skipped.
      val uri = try {
        FileProvider.getUriForFile(
          requireContext(),
          "jp.co.talvaza.activity.provider",
          file
        )

      } catch (e: IllegalArgumentException) {
        AppLogger.error("The selected file can't be shared: $file")
        return@EventObserver
      }

      // A second share event that arrives while a chooser is open is dropped.
      if (!isShareOpen) {
        isShareOpen = true
        val intent = Intent(Intent.ACTION_SEND).apply {
          type = "application/pdf"
          putExtra(Intent.EXTRA_STREAM, uri)
          putExtra(Intent.EXTRA_TITLE, title)
        }
        shareLauncher.launch(Intent.createChooser(intent, title))
      }
    })

    viewModel.fetchBookEvent.observe(viewLifecycleOwner, EventObserver {
      // The flag is cleared when the sheet is dismissed (setSettingOpen), so one sheet is open at
      // a time.
      if (!settingShown) {
        settingShown = true
        ZensaTecFragment().show(childFragmentManager, "ZensaTecFragment")
      }
    })
    // This observer is not wrapped in an EventObserver, so it checks and sets isHandled itself.
    // The flag is set only after the dialog is shown, so with no context the event stays
    // unhandled.
    viewModel.lastPageEvent.observe(viewLifecycleOwner) { event ->
      if (!event.isHandled) {
        context?.let { context ->
          val localDiffPageNum = event.event.content.local
          val remoteDiffPageNum = event.event.content.remote
          val localDiffPageText = context.getString(
            R.string.pdf_page_list_read_last_page_dialog_message,
            localDiffPageNum, remoteDiffPageNum, remoteDiffPageNum
          )
          MaterialAlertDialogBuilder(context)
            .run {
              setTitle(R.string.pdf_page_list_read_last_page_dialog_title)
              setMessage(localDiffPageText)
              // OK jumps to the remote page number and Cancel jumps to the local one.
              setPositiveButton(R.string.dialog_ok) { _, _ ->
                sendPageEvent(remoteDiffPageNum)
              }
              setNegativeButton(R.string.dialog_cancel) { _, _ ->
                sendPageEvent(localDiffPageNum)
              }
            }
            .show()
          event.isHandled = true
        }
      }
    }
    viewModel.searchEvent.observe(viewLifecycleOwner, EventObserver {
      context?.let {
        MaterialAlertDialogBuilder(requireContext())
            .apply {
              setTitle(R.string.pdf_page_set_error_dialog_title)
              setMessage(R.string.pdf_page_set_error_dialog_msg)
              setPositiveButton(android.R.string.ok) { _, _ -> }
            }
            .create().show()


      }
    })
    viewModel.pageCount.observe(viewLifecycleOwner, EventObserver {
      viewModel.book.value?.let { book ->
        val action =
          PdfReaderFragmentDirections.actionPdfReaderToPdfPageList(book = book)
        findNavController().navigate(action)
      }
    }
    )
    viewModel.readerEvent.observe(viewLifecycleOwner, EventObserver {
      // Opening this screen needs a loaded book; an event that arrives before the book loads
      // crashes the app.
      val book = viewModel.book.value ?: throw RuntimeException("book is null.")
      val action =
        PdfReaderFragmentDirections.actionPdfReaderToPdfBlankCut(
          book = book,
          currentPage = viewModel.currentPageNumber.value ?: 0
        )
      findNavController().navigate(action)
    }
    )
    viewModel.loading.observe(viewLifecycleOwner, EventObserver {
      val book = viewModel.book.value ?: throw RuntimeException("book is null.")
      val actionObbeVan =
        PdfReaderFragmentDirections.actionPdfReaderToObbeVan(book = book)
      findNavController().navigate(actionObbeVan)
    }
    )
    // Page position handed back by a screen opened from this one
    parentFragmentManager.setFragmentResultListener("onPDFPageClicked", viewLifecycleOwner) { _, bundle ->
      val pagePosition = bundle.getInt("pagePosition")
      viewModel.setZoomLevel(pagePosition)
    }
  }

  private fun sendPageEvent(page: Int) {
    // A page chosen in the last-page dialog goes through the same setZoomLevel call as a page
    // handed back by another screen.
    viewModel.setZoomLevel(page)
  }

  /** The reading-settings sheet tells when it is closed. */
  fun setSettingOpen(open: Boolean) {
    settingShown = open
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
