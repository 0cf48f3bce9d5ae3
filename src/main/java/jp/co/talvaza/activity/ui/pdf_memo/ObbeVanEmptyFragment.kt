/*
 * Shows a static layout with no view model and no binding.
 */
package jp.co.talvaza.activity.ui.pdf_memo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obbevan.ObbeVanEmptyFragmentInjector
import jp.co.talvaza.activity.R

/** The drawer's memo screen when no book has a memo. */
class ObbeVanEmptyFragment : ObbeVanFragmentBase() {
    /**
     * The component must be an ObbeVanEmptyFragmentInjector or the cast throws; the base class
     * calls this once, on the first attach.
     */
    override fun inject(component: Any) = (component as ObbeVanEmptyFragmentInjector).injectObbeVanEmptyFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_obbe_van_empty, container, false)
}
