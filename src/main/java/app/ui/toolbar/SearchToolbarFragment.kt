/*
 * Builds the search toolbar for list screens: it inflates the layout once, binds a
 * SettingsViewModel, makes the title text a navigation click target and sets the cancel button's
 * label.
 */
package app.ui.toolbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.audio.NavigationClickListener
import app.databinding.ToolbarBindingBase
import jp.co.talvaza.activity.R

/** (一覧画面用) 検索ツールバー */
class SearchToolbarFragment : ListFragmentBase() {
    private var binding: ToolbarBindingBase? = null
    private val viewModel: SettingsViewModel by viewModels()

    private val toolbarLazy = lazy { binding?.toolbar }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Everything inside runs only on the first onCreateView for this instance, including
        // observeViewModel.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_search_toolbar, container, false)
            binding?.run {
                setViewModel(this@SearchToolbarFragment.viewModel)
                // NavigationClickListener gets this fragment and the value 4.
                titleText.setOnClickListener(NavigationClickListener(this@SearchToolbarFragment, 4))
            }
            observeViewModel()
            // The cancel button's label is set from the title_search string.
            binding?.cancelButton?.text = resources.getString(R.string.title_search)
            }

        return binding?.root
    }

    override fun getToolbar(): Toolbar? = toolbarLazy.value

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
