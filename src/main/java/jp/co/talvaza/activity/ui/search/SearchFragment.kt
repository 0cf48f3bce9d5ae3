/*
 * Runs a search screen that lists the search history, takes a typed or chosen word and moves to
 * the result screen. The history view model belongs to this fragment, while the result view model
 * is shared across the activity, so the word reaches the result screen through it. History
 * changes, word-selection flags and delete events are observed as LiveData. The shared
 * openSearchResult path saves the word, hides the keyboard, starts the searches and then
 * navigates.
 */
package jp.co.talvaza.activity.ui.search

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder as ItemBase
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.databinding.SearchResultBinding2 as SearchResultBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import jp.co.talvaza.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.pdf2.EventObserver
import app.login.LoginDialogClickListener
import app.search.InjectableFragment
import app.search.SaveSearchWordContinuation
import app.search.SearchEditorActionListener
import app.search.SearchHistoryViewModel
import app.ui.searchresult.BodySearchEligibilityAction
import app.ui.searchresult.SearchResultViewModel

class SearchFragment : InjectableFragment() {

    private lateinit var inputMethodManager: InputMethodManager

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Null until onCreateView inflates it, so every use goes through safe calls.
     */
    private var binding: SearchResultBinding? = null
    private val searchHistoryViewModel by viewModels<SearchHistoryViewModel>()
    /**
     * Scoped to the activity, so searchWord and the searches outlive this fragment and are seen by
     * the result screen.
     */
    private val searchResultViewModel by activityViewModels<SearchResultViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchResultBinding.inflate(inflater, container, false)
        binding?.apply {
            setViewModel(searchHistoryViewModel)
            lifecycleOwner = this@SearchFragment
        }

        val adapter = GroupAdapter<ItemBase>()
        binding?.resultList?.apply {
            this.adapter = adapter
            layoutManager = this.layoutManager
        }

        // Each new history list is handed to the adapter, which updates the rows in place.
        searchHistoryViewModel.historyItems.observe(viewLifecycleOwner) { historyItems ->
            adapter.update(historyItems)
        }

        (searchHistoryViewModel.wordSelectedState as MutableLiveData<Boolean>).observe(
            viewLifecycleOwner
        ) {
            // The flag is set back to false after opening, so a LiveData replaying its last value
            // to a new observer does not reopen the result screen.
            if (it) {
                openSearchResult()
                (searchHistoryViewModel.wordSelectedState as MutableLiveData<Boolean>).value =
                    false
            }
        }

        // Seeds the search field with the last shared word, which onDetach empties, so a fresh
        // visit starts blank.
        searchHistoryViewModel.query.value = searchResultViewModel.searchWord.value

        // Launched in the activity-scoped view model's scope on the IO dispatcher, so this
        // fragment leaving does not cancel it.
        searchResultViewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = BodySearchEligibilityAction(searchResultViewModel, null)
        )

        return binding?.root
    }

    @SuppressLint("VisibleForTests")
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) = super.onViewCreated(view, savedInstanceState).apply {
        // openSearchResult uses this lateinit field, so it must not run before onViewCreated has
        // set it.
        inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            binding?.rootLayout?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )

        searchHistoryViewModel.historyState.observe(
            viewLifecycleOwner,
            Observer {
                // null does nothing, true leaves the screen by popping the back stack, and false
                // goes to the results.
                when (it) {
                    null -> {
                    }
                    true -> {
                        findNavController().popBackStack()
                    }
                    false -> {
                        openSearchResult()
                    }
                }
            })

        binding?.searchInput?.setOnEditorActionListener(
            SearchEditorActionListener(
                this@SearchFragment, 0
            )
        )

        // Each event opens a confirm dialog; OK is handled by the listener built with this
        // fragment and 3, and Cancel only dismisses it.
        searchHistoryViewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            DialogBuilder(requireContext()).apply {
                setMessage(R.string.search_delete_message)
                setPositiveButton(
                    android.R.string.ok,
                    LoginDialogClickListener(this@SearchFragment, 3))
                setNegativeButton(R.string.search_delete_cancel, null)
                show()
            }
        })
    }

    /** The history view model (the search field's IME action reads the query from it). */
    val viewModel: SearchHistoryViewModel
        get() = searchHistoryViewModel

    /** Searches the typed word (the search field's IME action). */
    fun startSearch() = openSearchResult()

    override fun onDetach() {
        super.onDetach()
        searchResultViewModel.searchWord.value = ""
    }

    fun openSearchResult() {
        // Saving the word runs on the IO dispatcher in the history view model's scope, so it does
        // not wait for or block the navigation below.
        searchHistoryViewModel.apply {
            viewModelScope.launch(
                Dispatchers.IO,
                block = SaveSearchWordContinuation(
                    searchHistoryViewModel, null
                )
            )
        }
        inputMethodManager.hideSoftInputFromWindow(
            binding?.rootLayout?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )

        searchResultViewModel.apply {
            // The query is copied into the shared view model before any search starts.
            searchWord.value = searchHistoryViewModel.query.value

            searchTitles()

            // A second body search runs only when searchActive is set, and old results are cleared
            // first.
            if (searchActive) {
                clearResults()
                searchWords()
            }
        }

        // The bundle carries nothing, because the result screen reads the word from the shared
        // view model.
        val args = Bundle()
        this.findNavController()
            .navigate(R.id.searchFragment_to_searchResultFragment, args, null)
    }
}
