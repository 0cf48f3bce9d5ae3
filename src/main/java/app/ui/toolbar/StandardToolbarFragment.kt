/*
 * Builds the standard toolbar: it inflates the layout once, binds an EditorViewModel as its model
 * and observes the base's toolbarViewModel events. Null events are skipped, and ToolbarIcon events
 * reach a branch that does nothing.
 */
package app.ui.toolbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.ToolbarBinding2
import jp.co.talvaza.activity.R

/** 標準ツールバー */
class StandardToolbarFragment : SettingsFragmentBase() {

    private var binding: ToolbarBinding2? = null
    /**
     * The value is cached at its first read, so a read while binding is null keeps yielding null.
     */
    private val toolbarLazy = lazy { binding?.toolbar }
    private val viewModel: EditorViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_standard_toolbar, container, false)
            binding?.setModel(viewModel)
            // Both this call and the observer below run only on first inflation, tied to the view
            // lifecycle current at that time.
            observeViewModel()
            // The toolbar events are ToolbarIcon values (the base sets the icon); nothing more to refresh here.
            toolbarViewModel.toolbarEvents.observe(viewLifecycleOwner, {
            // The when needs a branch for null events, and a null event leads to no action.
            when (val event = it) {
                null -> { }
                else -> when (event) {
                    is ToolbarIcon -> {

                    }
                }
            }

            })
        }
        return binding?.root
    }

    override fun getToolbar(): Toolbar? = toolbarLazy.value

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
