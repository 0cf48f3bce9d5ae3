/*
 * Shows a bottom-sheet preview of the shelf background chosen in the activity-wide MainViewModel,
 * filled with sample books. The fragment's own PreviewViewModel holds the preview setting. Each
 * background value from MainViewModel is posted into its settingLiveData, and each change there
 * hides the sheet and collapses it again a second later. Sample books are requested once the
 * observers are in place, laid out in five columns on tablets and three elsewhere.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import util.isTablet
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.main.MainViewModel
import app.main.MainViewModelImpl
import app.databinding.MyBooksBackgroundPreviewBinding

class MyBooksBackgroundSettingFragment2 : HiltPreviewFragmentBase() {

    companion object {
        const val STABLE_FLAG = 0
    }

    private val backgroundViewModel by viewModels<PreviewViewModel>()
    private val libraryViewModel: MainViewModel by activityViewModels<MainViewModelImpl>()
    private var binding: MyBooksBackgroundPreviewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so a second call returns the same root
        // instead of inflating again.
        return binding?.root ?: let {
            val b =
                MyBooksBackgroundPreviewBinding.inflate(
                    inflater,
                    container,
                    false
                ).also { binding: MyBooksBackgroundPreviewBinding ->
                    binding.lifecycleOwner = this
                }

            binding = b
            binding?.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val libraryColumns = if (isTablet) 5 else 3
        val preview = binding?.previewView
        // Without the preview view, only the background forwarding and sample loading below are
        // set up; no sheet animation or book display happens.
        if (preview != null) {
            val sheetBehavior = BottomSheetBehavior.from(preview)
            sheetBehavior.addBottomSheetCallback(PreviewSheetCallback())
            backgroundViewModel.settingLiveData.observe(
                viewLifecycleOwner,
                Observer { lifecycleScope.launch { collapseSheetDelayed(sheetBehavior) } }
            )
            binding?.setViewModel(backgroundViewModel)
            val previewViewModel = backgroundViewModel
            // observeSettings runs in the view model's scope, so it is tied to the view model's
            // lifetime rather than this view's.
            previewViewModel.viewModelScope.launch {
                previewViewModel.observeSettings()
            }
            libraryViewModel.getBooks().observe(viewLifecycleOwner, Observer { books ->
                preview.showBooks(
                    libraryColumns,
                    books
                )
            })
        }
        libraryViewModel.getBackgroundSettingLiveData()
            .observe(viewLifecycleOwner, Observer {
                lifecycleScope.launch {
                    this@MyBooksBackgroundSettingFragment2.previewViewCreated(
                        this@MyBooksBackgroundSettingFragment2
                    )
                }
            })
        // Uses the same column count that is passed to showBooks above.
        libraryViewModel.loadSampleBooks(libraryColumns)
    }

    @Suppress("DEPRECATION")
    suspend fun collapseSheetDelayed(sheetBehavior: BottomSheetBehavior<*>) {
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        delay(1000)
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /** The background just chosen (the main view model's) into the preview. */
    fun previewViewCreated(fragment: MyBooksBackgroundSettingFragment2) {
        // postValue delivers on the main thread later, so the resulting settingLiveData change,
        // and the sheet animation it triggers, happen after this call returns.
        fragment.backgroundViewModel.settingLiveData.postValue(fragment.libraryViewModel.getBackgroundSettingLiveData().value)
    }
}
