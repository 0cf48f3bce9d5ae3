/*
 * Shows the memo books in a Groupie list and switches screens from the view model's data. An empty
 * list replaces this screen with the empty one. A row tap reaches the view model's onBookClick and
 * comes back as an open event that navigates to the memo screen with the book.
 */
package jp.co.talvaza.activity.ui.pdf_memo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obbevan.ObbeVanListFragmentInjector
import app.pdf.memo.BookCoverActions
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import jp.co.talvaza.activity.R

/**
 * The drawer's memo screen: the books that have a memo (file name, cover and memo), newest memo first; a
 * row opens the book's memo. With no memo it gives way to the empty screen.
 */
class ObbeVanListFragment : ObbeVanFragmentBase() {
    val viewModel: ObbeVanViewModel by viewModels()
    /** The memo list's rows: a BookCoverActions row (item_pdf_memo_list) per book: file name, cover and memo. */
    private val rows = GroupAdapter<GroupieViewHolder>()

    override fun inject(component: Any) = (component as ObbeVanListFragmentInjector).injectObbeVanListFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_obbe_van_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is a fragment field, so a recreated view gets the same rows back before the
        // next emission arrives.
        view.requireViewById<RecyclerView>(R.id.obbe_van_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
        }
        viewModel.memoBooks.observe(viewLifecycleOwner) { books ->
            rows.update(books.map { BookCoverActions(BookCoverActions.BookCoverItem(it), viewModel) })
            val nav = findNavController()
            // The destination check keeps the replace from firing while another screen is current.
            // Popping the list inclusively means that back from the empty screen does not return
            // to an empty list.
            if (books.isEmpty() && nav.currentDestination?.id == R.id.obbeVanListFragment) {
                nav.navigate(R.id.obbeVanEmptyFragment, null,
                    NavOptions.Builder().setPopUpTo(R.id.obbeVanListFragment, true).build())
            }
        }
        viewModel.openMemoEvent.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            // "book" is the key that ObbeVanFragment reads.
            findNavController().navigate(R.id.obbeVanFragment, bundleOf("book" to event.content))
        }
    }
}
