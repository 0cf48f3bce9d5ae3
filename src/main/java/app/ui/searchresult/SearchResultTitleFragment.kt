/*
 * Shows title search results in a RecyclerView. Each view creation builds a new adapter and
 * attaches view-lifecycle observers that fill the list, switch the empty text and follow
 * lastViewedLazy.
 */
package app.ui.searchresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentSearchResultTitleBinding
import jp.co.talvaza.activity.R
import app.ui.shelf.SwitchObserver
import recycler.ItemAdapter

/**
 * 書名キーワード検索結果画面のフラグメントクラス
 */
class SearchResultTitleFragment: SearchResultFragmentBase() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    @JvmField var binding: FragmentSearchResultTitleBinding? = null

    /**
     * The view model is scoped to the activity's ViewModelStore, so fragments in the same activity
     * share one instance.
     */
    val viewModel by createViewModelLazy(
            SearchResultViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory },
    )

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view because it is inflated, and its listener set, only while
        // it is null. lifecycleOwner is set again on each call because viewLifecycleOwner changes.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_title, container, false)
            binding?.searchResultListener = viewModel
        }
        binding?.lifecycleOwner = viewLifecycleOwner

        val adapter = ItemAdapter<RecyclerView.ViewHolder>()
        binding?.resultRecyclerView?.apply {
            this.adapter = adapter
            layoutManager = this.layoutManager
        }

        // With viewLifecycleOwner, these observers are removed when the view is destroyed.
        viewModel.titleSwitch.observe(viewLifecycleOwner, FragmentObserver(adapter, DEFAULT_POSITION, this))
        viewModel.titleEmptyText.observe(viewLifecycleOwner, SwitchObserver(2, this))
        viewModel.lastViewedLazy.value.observe(viewLifecycleOwner, FragmentObserver(this, adapter))

        return binding?.root
    }

}
