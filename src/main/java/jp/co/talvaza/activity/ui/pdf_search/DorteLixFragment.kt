/*
 * Hosts the in-book search screen. It copies the reader's book argument into the view model,
 * starts the view model's first load, and then connects a query field, a progress view, a hit
 * counter and a RecyclerView of hits to the view model's LiveData. A query is sent only on the
 * keyboard's search action or on Enter. A tapped row's position goes to the view model, which
 * answers through getSearchResult with an index into the same list. That index becomes a 0-based
 * page, posted as a fragment result before the screen pops back.
 */
package jp.co.talvaza.activity.ui.pdf_search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pdfreader.directions.PdfReaderFragmentArgs
import dortelix.DorteLixViewModelImpl
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.pdf_search.model.DorteLixResultUiModel

/**
 * The in-book search (arg: book): a word searched in the book's body on the server, the hits listed
 * by page with the word highlighted; a hit tapped goes back to the reader on its page (the page
 * list's result "onPDFPageClicked").
 */
class DorteLixFragment : DorteLixFragmentBase() {
    /**
     * Scoped to this fragment; it is built by the factory the base class returns from
     * getDefaultViewModelProviderFactory.
     */
    private val viewModel: DorteLixViewModelImpl by viewModels()
    private val results = ResultAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dorte_lix, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same book argument as the reader's.
        viewModel.getBook().value = PdfReaderFragmentArgs.fromBundle(requireArguments()).book
        // Hands the highlight colour int to the view model through getTotalHits before loadPage
        // runs, so the first load already has it.
        viewModel.getTotalHits().value = requireContext().getColor(R.color.tools3_search_highlight)
        viewModel.loadPage()
        view.requireViewById<RecyclerView>(R.id.dorte_lix_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = results
        }
        view.requireViewById<View>(R.id.dorte_lix_back).setOnClickListener { findNavController().navigateUp() }
        // Returning the search flag marks only a search as consumed, so other editor actions keep
        // their default handling. Enter can arrive as both key down and key up; the second call
        // carries the same trimmed text, for which onQueryChanged reports no new search.
        view.requireViewById<EditText>(R.id.dorte_lix_query).setOnEditorActionListener { field, action, event ->
            val search = action == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER
            if (search) viewModel.onQueryChanged(field.text.toString().trim())
            search
        }
        val progress = view.requireViewById<View>(R.id.dorte_lix_progress)
        // The progress view follows getSearching exactly; GONE rather than INVISIBLE frees its
        // space for the list.
        viewModel.getSearching().observe(viewLifecycleOwner) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        val count = view.requireViewById<TextView>(R.id.dorte_lix_count)
        // Each value replaces the adapter's whole list, and the counter shows its size: 12 hits
        // format the hits string with 12, and an empty list shows 0.
        viewModel.getResultList().observe(viewLifecycleOwner) {
            results.submit(it)
            count.text = getString(R.string.tools3_dorte_lix_hits, it.size)
        }
        viewModel.getSearchResult().observe(viewLifecycleOwner) { event ->
            if (event.handled) return@observe
            // The event is marked handled before it is used, so a value delivered again after the
            // view is recreated pops nothing; it is marked even when the index proves out of
            // range.
            event.handled = true
            // getOrNull drops an index that no longer fits the current list, for example 5 after
            // the list was replaced by three hits. A hit on page 4 then posts pagePosition 3.
            val hit = results.items.getOrNull(event.content) ?: return@observe
            // Hits count pages from 1; the reader's pages from 0.
            setFragmentResult("onPDFPageClicked", bundleOf("pagePosition" to hit.page - 1))
            // The result is posted first, so the previous destination receives it under the
            // onPDFPageClicked key once it is started again.
            findNavController().navigateUp()
        }
    }

    /**
     * Adapter over a plain list: submit swaps the list and redraws every row, with no diffing.
     */
    private inner class ResultAdapter : RecyclerView.Adapter<ResultHolder>() {
        var items: List<DorteLixResultUiModel> = emptyList()

        fun submit(list: List<DorteLixResultUiModel>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ResultHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dorte_lix_result, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ResultHolder, position: Int) {
            val hit = items[position]
            // Shows the hit's 1-based page as stored; only the result posted back is shifted.
            holder.page.text = getString(R.string.tools3_dorte_lix_page, hit.page)
            holder.text.text = hit.text
            // The position is read at tap time, so a row bound earlier still reports its current
            // index, the same index getSearchResult later hands back into items.
            holder.itemView.setOnClickListener { viewModel.onPageSelected(holder.bindingAdapterPosition) }
        }
    }

    /**
     * Looks up both text views once per holder, so binding does no view lookups.
     */
    private class ResultHolder(view: View) : RecyclerView.ViewHolder(view) {
        val page: TextView = view.requireViewById(R.id.dorte_lix_page)
        val text: TextView = view.requireViewById(R.id.dorte_lix_text)
    }
}
