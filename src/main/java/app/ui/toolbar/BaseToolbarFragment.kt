/*
 * Binds a fragment's toolbar to the activity-scoped ToolbarViewModel, so all fragments of one
 * activity share one toolbar state. observeViewModel must be called only once the view exists,
 * because it observes with viewLifecycleOwner and its observers end with the view.
 */
package app.ui.toolbar

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import jp.co.talvaza.activity.R

/**
 * Base of the toolbar fragments: the activity's ToolbarViewModel drives the toolbar, its app-bar
 * configuration joining the toolbar to the nav controller and its icon events setting the
 * navigation icon.
 */
abstract class BaseToolbarFragment : InjectableFragment(), ToolbarOwner {
    val toolbarViewModel: ToolbarViewModel by activityViewModels()

    abstract override fun getToolbar(): Toolbar?

    open fun observeViewModel() {
        // Each new configuration runs setupWithNavController again; while the toolbar is null the
        // value is skipped, not kept for later.
        toolbarViewModel.uiState.observe(viewLifecycleOwner) { configuration ->
            getToolbar()?.let { NavigationUI.setupWithNavController(it, findNavController(), configuration) }
        }
        toolbarViewModel.toolbarEvents.observe(viewLifecycleOwner) { icon ->
            // Icons other than IconRes and DefaultIcon leave the current navigation icon in place.
            val iconRes = when (icon) {
                is ToolbarIcon.IconRes -> icon.iconRes
                is ToolbarIcon.DefaultIcon -> icon.iconRes
                else -> null
            }
            iconRes?.let {
                // getToolbar is asked again at each step, so a null toolbar skips both the icon
                // and the subtitle.
                getToolbar()?.setNavigationIcon(it)
                // The icon is a plain placeholder: the word beside it (the toolbar's subtitle) tells what the button does.
                getToolbar()?.setSubtitle(if (it == R.drawable.ic_navigation) R.string.art_word_menu else R.string.bind_back)
            }
        }
    }
}
