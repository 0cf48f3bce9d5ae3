/*
 * Builds the toolbar for in-body search results: it inflates the layout once, fixes the title text
 * and makes the title icon act as back. Its observeViewModel registers observers on the base's
 * toolbarViewModel uiState and toolbarEvents, and both handlers are empty.
 */
package app.ui.toolbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.databinding.DrawableToolbarBinding
import jp.co.talvaza.activity.R

/** 本文内検索用ツールバー */
class SearchBodyDetailToolbarFragment: DetailFragmentBase() {
    private var binding: DrawableToolbarBinding? = null

    private val toolbarLazy = lazy { binding?.toolbar }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // observeViewModel runs only here on first inflation, so if the view is recreated with the
        // kept binding, no observers are registered for the new view lifecycle.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_search_body_detail_toolbar, container, false)
            binding?.let {
                /**タイトルアイコン押下時の処理*/
                it.drawableView.setOnClickListener {
                    // 戻る leaves the detail as the system back key does.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            observeViewModel()
            // The title comes from a string resource rather than from view model state.
            binding?.titleView?.text = resources.getString(R.string.title_search_result_body)
        }
        return binding?.let { it.root }
    }

    override fun observeViewModel() {
        toolbarViewModel.uiState.observe(viewLifecycleOwner, Observer { uiState ->
            // ここにUIStateの変更を反映する処理を記述
        })
        toolbarViewModel.toolbarEvents.observe(viewLifecycleOwner, Observer { event ->
            // ここにToolbarEventの変更を反映する処理を記述
        })
    }

    override fun getToolbar(): Toolbar? = toolbarLazy.value

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
