/*
 * Shows the design settings in a recycler list filled by a view model. The binding and the Groupie
 * adapter are fields of the fragment, so they outlive view recreation, and inflation runs only on
 * the first onCreateView. Each time observeDesignSettings emits, the code rebuilds the full item
 * list and passes it to adapter.update, which diffs it against the items on screen. The list is an
 * optional tablet header, one row per UI model and a footer.
 */
package jp.co.talvaza.activity.ui.design_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xwray.groupie.Group
import util.isTablet
import androidx.fragment.app.viewModels
import app.setting.adapter.AlriViaFooterBinder
import app.setting.adapter.AlriViaHeaderBinder
import app.setting.adapter.AlriViaRowBinder
import app.databinding.RecyclerBinding
import app.alrivia.AlriViaFragmentBase
import app.alrivia.AlriViaViewModel
import app.alrivia.AlriViaViewModelImpl
import jp.co.talvaza.activity.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder as ItemBase

class AlriViaFragment : AlriViaFragmentBase() {
    private var binding: RecyclerBinding? = null
    private val viewModel: AlriViaViewModel by viewModels<AlriViaViewModelImpl>()

    companion object {
        private const val DEFAULT_TYPE = 0
    }

    /**
     * Created with the fragment rather than with the view, so the same adapter and its current
     * items are reused each time the view is created again.
     */
    private val adapter = GroupAdapter<ItemBase>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding outlives view recreation, so inflation happens only
        // for the first onCreateView.
        if (binding == null) {
            binding = RecyclerBinding.inflate(inflater, container, false).apply {
                recyclerView?.apply {
                    adapter = this@AlriViaFragment.adapter
                    setHasFixedSize(true)
                    itemAnimator = null
                    // On tablets, adds start and end margins of R.dimen.margin_32 to the list. The
                    // layout params are assigned back so the view takes up the changed margins.
                    if (isTablet) {
                        (layoutParams as ViewGroup.MarginLayoutParams).apply {
                            this@AlriViaFragment.resources.getDimensionPixelSize(R.dimen.margin_32)
                                .also { marginSize ->
                                    marginStart = marginSize
                                    marginEnd = marginSize
                                }
                        }.also { layoutParams = it }
                    }
                }
            }
        }
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so a
        // recreated view does not keep stacking older observers.
        viewModel.observeDesignSettings().observe(viewLifecycleOwner) { uiModels ->
            mutableListOf<Group>().also { items ->
                if (isTablet) {
                    items.add(AlriViaHeaderBinder(0))
                }
                uiModels.map {
                    // Each row receives the view model along with its own UI model.
                    AlriViaRowBinder(it, viewModel)
                }.also { items.addAll(it.toList()) }
                items.add(AlriViaFooterBinder(0))
            }.also {
                adapter.update(it)
            }
        }
        return binding?.root
    }
}
