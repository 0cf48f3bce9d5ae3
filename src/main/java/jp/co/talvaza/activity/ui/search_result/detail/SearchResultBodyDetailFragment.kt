/*
 * Displays the body-text search hits for one book. The navigation arguments supply the word model
 * and search word that are bound into the layout, and onViewCreated asks the activity-scoped view
 * model to load details for that word and book. Results arrive through LiveData observers that
 * refill the list and title, open the PDF page after checking the downloaded file, or replace the
 * bound word model. The observers and the cancel broadcast receiver share wordUiModel. They act
 * only on events whose book id matches the argument's book.
 */
package jp.co.talvaza.activity.ui.search_result.detail

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.SearchResultDetailBinding
import com.xwray.groupie.GroupAdapter as g_2
import com.xwray.groupie.GroupieViewHolder as i_2
import app.pdf2.EventObserver
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel
import app.searchresult.args.SearchResultBodyDetailFragmentArgs as SearchResultBodyDetailArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import util.registerBroadcastReceiver
import app.ui.searchresult.SearchResultViewModel
import java.io.File

class SearchResultBodyDetailFragment : Fragment() {
    var binding: SearchResultDetailBinding? = null
    private val viewModel: SearchResultViewModel by activityViewModels()
    private val args: SearchResultBodyDetailArgs by navArgs()
    var wordUiModel: SearchResultWordUiModel = SearchResultWordUiModel.createEmpty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setting the lifecycle owner lets LiveData referenced by the layout, such as the view
        // model bound as detailUi, update the views.
        binding = SearchResultDetailBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@SearchResultBodyDetailFragment
            wordModel = args.wordModel
            detailUi = viewModel
            wordView.text = args.searchWord
            bookCover = BookCoverUiModel(args.wordModel.book, false)
        }
        // Hides the progress view when the download for this book is canceled.
        registerBroadcastReceiver(1, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                val bookId = intent.getStringExtra("BookId")
                // Other actions, and broadcasts for other books, are ignored, so a cancel
                // elsewhere leaves this screen's progress view visible.
                if (action == "search_result_word_download_canceled") {
                    if (bookId == args.wordModel.book.id) {
                        // The flag goes onto whichever model wordUiModel holds at that moment: the
                        // argument model after onViewCreated, or a later one from wordUpdateEvent.
                        wordUiModel.isManualCanceled = true
                        binding?.progressView?.visibility = View.GONE
                        binding?.notifyChange()
                    }
                }
            }
        })
        return binding?.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.executePendingBindings()

        val adapter = g_2<i_2>()
        binding?.detailRecyclerView?.apply {
            this.adapter = adapter
            // Re-assigns the current layout manager.
            this.layoutManager = this.layoutManager
        }

        wordUiModel = args.wordModel

        binding?.titleView?.text = args.searchWord

        val bookId = args.wordModel.book.book.bookId.toString()
        val searchWord = args.searchWord
        viewModel.getBodyDetails(searchWord, bookId)

        // Each emission replaces the whole list, and the title receives the count as text, so
        // three results set "3".
        viewModel.wordResultsLazy.value.observe(viewLifecycleOwner) {
            binding?.setTitle(it.size.toString())
            adapter.clear()
            adapter.addAll(it)
        }

        viewModel.pdfOpenEvent.observe(viewLifecycleOwner, EventObserver {
            // With no path, or no file on disk, the event is consumed without any feedback.
            if (it.book.downloadedFilePath != null && File(it.book.downloadedFilePath).exists()) {
                // Integer division to kilobytes: a 1023-byte file gives 0 and is deleted with an
                // error dialog, while 2048 bytes gives 2 and opens the page.
                val fileSize = File(it.book.downloadedFilePath).length() / 1024

                if (fileSize < 1) {
                    File(it.book.downloadedFilePath).delete()
                    b_2(requireContext()).apply {
                        setMessage(R.string.error_download_file_not_exist)
                        setPositiveButton(android.R.string.ok, null)
                        show()
                    }
                } else {
                    findNavController().navigate(SearchResultBodyDetailFragmentDirections.actionPdfOpen(it.book, it.pageNum))
                }
            }
        })

        viewModel.wordUpdateEvent.observe(viewLifecycleOwner) {
            if(args.wordModel.book.id == it.book.id) {
                wordUiModel = it
                binding?.wordModel = wordUiModel
                binding?.notifyChange()
            }
        }

        // Unlike wordUpdateEvent, this leaves wordUiModel unchanged, so a later cancel broadcast
        // still flags the earlier model.
        viewModel.wordResultRows.observe(viewLifecycleOwner) {
            if(args.wordModel.book.id == it.book.id) {
                binding?.wordModel = it
                binding?.executePendingBindings()
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
