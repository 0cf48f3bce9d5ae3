/*
 * Shows a dialog that cannot be cancelled and whose content is a data-bound container layout
 * backed by RebuildDataLoadingViewModel. The view model is scoped to the settings back stack entry
 * with the default factory, so it is the same instance that SettingsFragment observes as
 * rebuildViewModel.
 */
package jp.co.talvaza.activity.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.ContainerBinding
import app.settings.RebuildDataLoadingDialogBase
import app.settings.RebuildDataLoadingViewModel
import jp.co.talvaza.activity.R

class RebuildDataLoadingDialogFragment : RebuildDataLoadingDialogBase() {

    /**
     * Set in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContainerBinding

    /**
     * getBackStackEntry throws IllegalArgumentException if settingsFragment is not on the back
     * stack when this is first read.
     */
    private val viewModel: RebuildDataLoadingViewModel by viewModels({ findNavController().getBackStackEntry(R.id.settingsFragment) }) {
        defaultViewModelProviderFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = this.viewModel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Disabling cancel blocks the back button, and the next line also blocks taps outside the
        // dialog.
        this.isCancelable = false
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
        }
    }
}
