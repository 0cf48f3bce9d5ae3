package jp.co.talvaza.activity.ui.pdf_memo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obbevan.ObbeVanListFragmentInjector
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/**
 * The drawer's memo screen: the books that have a memo (file name and memo), newest memo first; a
 * row opens the book's memo. With no memo it gives way to the empty screen.
 */
class ObbeVanListFragment : ObbeVanFragmentBase() {
    val viewModel: ObbeVanViewModel by viewModels()
    private val rows = MemoAdapter()

    override fun inject(component: Any) = (component as ObbeVanListFragmentInjector).injectObbeVanListFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_obbe_van_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<RecyclerView>(R.id.obbe_van_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
        }
        viewModel.memoBooks.observe(viewLifecycleOwner) { books ->
            rows.submit(books)
            val nav = findNavController()
            if (books.isEmpty() && nav.currentDestination?.id == R.id.obbeVanListFragment) {
                nav.navigate(R.id.obbeVanEmptyFragment, null,
                    NavOptions.Builder().setPopUpTo(R.id.obbeVanListFragment, true).build())
            }
        }
        viewModel.openMemoEvent.observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            event.handled = true
            findNavController().navigate(R.id.obbeVanFragment, bundleOf("book" to event.content))
        }
    }

    /** The memo list's rows (item_pdf_memo_list): the book's file name and its memo. */
    private inner class MemoAdapter : RecyclerView.Adapter<MemoHolder>() {
        private var books: List<BookWithDownload> = emptyList()

        fun submit(list: List<BookWithDownload>) {
            books = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MemoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pdf_memo_list, parent, false))

        override fun getItemCount() = books.size

        override fun onBindViewHolder(holder: MemoHolder, position: Int) {
            val book = books[position]
            holder.title.text = book.book.filename
            holder.memo.text = book.getMemo().content
            holder.itemView.setOnClickListener { viewModel.onBookClick(book) }
        }
    }

    private class MemoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.memo_filename)
        val memo: TextView = view.requireViewById(R.id.memo_text)
    }
}
