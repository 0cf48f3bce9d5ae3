package app.common

import androidx.recyclerview.widget.RecyclerView

/** List helpers of the My books pages. */
object ViewUtils {
    /** True while the list shows its first row at the top, i.e. it cannot scroll further up. */
    @JvmStatic
    fun isAtTop(recyclerView: RecyclerView): Boolean = !recyclerView.canScrollVertically(-1)

    /** The downloaded page's name for [isAtTop]. */
    @JvmStatic
    fun of(recyclerView: RecyclerView): Boolean = isAtTop(recyclerView)
}
