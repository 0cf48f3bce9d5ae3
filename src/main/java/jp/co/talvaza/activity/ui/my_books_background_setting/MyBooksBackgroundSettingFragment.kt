/*
 * Hosts the background-setting screen and ties three parts together: SettingViewModel, the
 * activity-scoped MainViewModel and the preview view. In both layouts, each setting emitted by
 * settingLiveData is shown in the preview, saved, and passed to MainViewModel, and books from
 * MainViewModel fill the preview. With FeatureFlag.isStandardLayout set, the preview is hidden and
 * the bookshelf content is shown with wider side margins. Otherwise the preview is a bottom sheet
 * that is re-opened with an animation whenever a setting arrives while it is hidden.
 */
package jp.co.talvaza.activity.ui.my_books_background_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.background.HiltSettingFragmentBase
import app.background.SettingSheetCallback
import app.background.SettingViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.MyBooksBackgroundSettingBinding
import jp.co.talvaza.activity.FeatureFlag
import jp.co.talvaza.activity.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.main.MainViewModel
import app.main.MainViewModelImpl

/**
 * 背景設定表示フラグメント
 */
class MyBooksBackgroundSettingFragment :
    HiltSettingFragmentBase(R.layout.fragment_my_books_background_setting) {
    private var binding: MyBooksBackgroundSettingBinding? = null

    private val viewModel: SettingViewModel by viewModels()
    private val bottomSheetViewModel: MainViewModel by activityViewModels<MainViewModelImpl>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field and inflated only once, so a repeated onCreateView
        // returns the same root view.
        if (binding == null) {
            binding = MyBooksBackgroundSettingBinding.inflate(inflater, container, false)
                .apply {
                    lifecycleOwner = this@MyBooksBackgroundSettingFragment
                }
        }
        return binding?.root
    }

    /**
     * [FeatureFlag.isStandardLayout] がTrueのときプレビューを隠して書棚を表示し、
     * Falseのときプレビューをボトムシートとして表示する
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Number of shelf slots: 5 in the standard layout, 3 otherwise. The same count goes to
        // showBooks and loadSampleBooks so the preview and the loaded samples agree.
        val bookShelfViewCount = if (FeatureFlag.isStandardLayout) 5 else 3
        binding?.let { binding ->
            if (FeatureFlag.isStandardLayout) {
                // Observing with viewLifecycleOwner stops delivery once the fragment's view is
                // destroyed.
                viewModel.settingLiveData.observe(viewLifecycleOwner) {
                    binding.preview.myBooksBackgroundSetting = it
                    // The choice is saved, and My books (the activity's view model) draws its shelves on it.
                    viewModel.viewModelScope.launch { viewModel.save(it) }
                    bottomSheetViewModel.setBackgroundSetting(it)
                }
                binding.viewModel = viewModel

                // Launched in the view model's scope, so loading is not tied to the fragment's
                // view lifecycle.
                viewModel.viewModelScope.launch {
                    viewModel.loadSettings()
                }

                bottomSheetViewModel.books.observe(viewLifecycleOwner) {
                    binding.preview.showBooks(bookShelfViewCount, it)
                }
            } else {
                val bottomSheetBehavior = BottomSheetBehavior.from(binding.preview)
                bottomSheetBehavior.addBottomSheetCallback(SettingSheetCallback())

                viewModel.settingLiveData.observe(viewLifecycleOwner) {
                    binding.preview.myBooksBackgroundSetting = it
                    // The choice is saved, and My books (the activity's view model) draws its shelves on it.
                    viewModel.viewModelScope.launch { viewModel.save(it) }
                    bottomSheetViewModel.setBackgroundSetting(it)
                    // The sheet is brought back only when it has been hidden; an expanded or
                    // collapsed sheet is left as it is.
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                        lifecycleScope.launch {
                            animateSheetState(bottomSheetBehavior)
                        }
                    }
                }
                binding.viewModel = viewModel

                viewModel.viewModelScope.launch {
                    viewModel.loadSettings()
                }

                bottomSheetViewModel.books.observe(viewLifecycleOwner) {
                    binding.preview.showBooks(bookShelfViewCount, it)
                }
            }
        }
        if (FeatureFlag.isStandardLayout) {
            // プレビューを隠して書棚を表示する
            binding?.let { binding ->
                binding.preview.visibility = View.GONE
                binding.bookshelfContent.visibility = View.VISIBLE
                // Applies the same 32-dimension margin to both the start and end of the preview
                // container.
                binding.previewContainer.layoutParams =
                    (binding.previewContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        resources.getDimensionPixelSize(R.dimen.margin_32).let {
                            marginStart = it
                            marginEnd = it
                        }
                    }
            }
        }

        // Runs for both layouts, after the observers above are registered.
        bottomSheetViewModel.loadSampleBooks(bookShelfViewCount)
    }

    /**
     * Forces the hidden state, then waits 1000 ms before collapsing. Because the caller launches
     * this in lifecycleScope, a destroyed fragment cancels the delay and skips the collapse.
     */
    private suspend fun animateSheetState(bottomSheetBehavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // 完全に閉じてから次の状態にアニメーション
        delay(1000)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

}
