/*
 * Shows the language settings as a list. The fragment inflates its binding once and wires a
 * Groupie adapter to the RecyclerView. It then rebuilds the adapter's items each time the view
 * model's languageSettings emits. Each UI model becomes a LanguageSettingItem that holds the view
 * model, a footer always comes last, and a header comes first when isTablet is set.
 */
package jp.co.talvaza.activity.ui.language_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import util.isTablet
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentLanguageSettingBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder as ItemBase
import jp.co.talvaza.activity.R
import language.adapter.LanguageSettingItem
import app.ui.languagesettings.LanguageSettingFragmentBase
import app.ui.languagesettings.LanguageSettingViewModelContract as LanguageSettingViewModel
import app.ui.languagesettings.LanguageSettingViewModelImpl
import app.setting.adapter.AlriViaFooterBinder
import app.setting.adapter.AlriViaHeaderBinder

class LanguageSettingFragment : LanguageSettingFragmentBase() {
  /**
   * Declared as the contract type but created as LanguageSettingViewModelImpl through the
   * fragment-scoped viewModels delegate, so view recreation reuses the same instance.
   */
  private val viewModel: LanguageSettingViewModel by viewModels<LanguageSettingViewModelImpl>()
  private val adapter = GroupAdapter<ItemBase>()
  private var binding: FragmentLanguageSettingBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // The binding is kept in a field, so inflation and list setup happen only on the
    // first call; later calls return the same root view.
    val binding = binding
    if (binding == null) {
      val newBinding = FragmentLanguageSettingBinding.inflate(inflater, container, false)
      this.binding = newBinding
      newBinding.recyclerView.setUp()
    }
    // Observing with viewLifecycleOwner ties the observer to the current view, so it is removed
    // when that view is destroyed; each emission replaces the whole list.
    viewModel.languageSettings.observe(viewLifecycleOwner) { uiModels ->
      val items = mutableListOf<com.xwray.groupie.Group>()
      // The header item is only shown when the flag is set
      if (isTablet) {
        items += AlriViaHeaderBinder(1)
      }
      items += uiModels.map { LanguageSettingItem(it, viewModel) }
      items += AlriViaFooterBinder(1)
      // update diffs the new list against the shown one, so unchanged items stay in place.
      adapter.update(items)
    }
    return this.binding?.root
  }

  private fun RecyclerView.setUp() {
    adapter = this@LanguageSettingFragment.adapter
    setHasFixedSize(true)
    // With no item animator, changes from update appear without animation.
    itemAnimator = null
    // Side margins are only applied when the flag is set
    if (isTablet) {
      (layoutParams as ViewGroup.MarginLayoutParams).also { margin ->
        margin.marginStart = this@LanguageSettingFragment.resources.getDimensionPixelSize(R.dimen.margin_32)
        margin.marginEnd = margin.marginStart
        // Reassigning layoutParams requests a new layout so the changed margins take effect.
        layoutParams = margin
      }
    }
  }

  private companion object {
    const val defaultIndex = 0
  }
}
