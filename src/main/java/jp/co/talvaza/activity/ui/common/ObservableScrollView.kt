/*
 * A ScrollView that reports the new vertical offset to a single listener whenever it changes,
 * skipping repeated values and negative offsets.
 */
package jp.co.talvaza.activity.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ObservableScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : ScrollView(context, attrs) {
    interface OnScrollViewListener {
        fun onScroll(scrollY: Int)
    }

    private var listener: OnScrollViewListener? = null
    private var lastScrollY = 0

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // lastScrollY starts at 0, so a first scroll that lands on 0 is not reported; both t and
        // oldt must be non-negative.
        if ((
                listener != null && lastScrollY != t &&
                    t >= 0 && oldt >= 0
                )
        ) {
            lastScrollY = t
            listener!!.onScroll(t)
        }
    }

    /**
     * Replaces any listener set earlier, since only one is held.
     */
    fun setOnScrollViewListener(l: OnScrollViewListener) {
        this.listener = l
    }
}
