package app.ui.searchresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentSearchResultWordBinding
import jp.co.talvaza.activity.R
import app.ui.shelf.SwitchObserver
import recycler.ItemAdapter

/**
 * 本文検索結果画面のフラグメントクラス
 */
class SearchResultWordFragment: Fragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    @JvmField var binding: FragmentSearchResultWordBinding? = null

    /**
     * The view model is scoped to the activity's store, so it is shared with the other search
     * result fragments and outlives this fragment's view.
     */
    val viewModel by createViewModelLazy(
            SearchResultViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation and inflated only once; later calls reuse it
        // and only rebind the adapter and observers.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_word, container, false)
            binding?.viewModel = viewModel
        }
        binding?.lifecycleOwner = viewLifecycleOwner
        // A new adapter is made on every call, so each observer registered below must receive this
        // instance rather than a stored one.
        val adapter = ItemAdapter<RecyclerView.ViewHolder>()
        binding?.resultList?.apply {
            this.adapter = adapter
            layoutManager = this.layoutManager
        }

        // Observers use viewLifecycleOwner so they are removed when the view is destroyed and not
        // registered twice after recreation.
        // The word state keeps the Reset that starts a search: it reaches a new adapter before the rows of that search.
        viewModel.wordState.observe(viewLifecycleOwner, SwitchObserver(4, adapter))
        viewModel.wordSwitch.observe(viewLifecycleOwner, SearchResultWordObserver(adapter, this))
        viewModel.wordEmptyText.observe(viewLifecycleOwner, SwitchObserver(3, this))
        viewModel.lastViewedLazy.value.observe(viewLifecycleOwner, SearchResultWordObserver(this, adapter))
        viewModel.wordErrorEvent.observe(viewLifecycleOwner, WordSearchErrorObserver(this))
        return binding?.root
    }

}
