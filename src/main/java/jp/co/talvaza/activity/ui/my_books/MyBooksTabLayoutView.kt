/*
 * Styles the title of a My books tab by state: SELECTED_STATE makes it bold and fully opaque, and
 * any other value, DEFAULT_STATE or not, makes it normal at 0.6 alpha.
 */
package jp.co.talvaza.activity.ui.my_books

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * The My books tab bar (all books / downloaded). A selected tab's title is bold and fully opaque,
 * an unselected one normal and dimmed; MyBooksTabSelectedListener restyles them as they change.
 */
class MyBooksTabLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    companion object {
        /** The style of a tab that is not selected. */
        const val DEFAULT_STATE = 0

        /** The style of the selected tab. */
        const val SELECTED_STATE = 1

        @JvmStatic
        fun applyTabStyle(tab: Tab, state: Int) {
            // The title is read as the tab view's second child; if that child is missing or is not
            // a TextView, the call returns and the tab keeps its current look.
            val title = tab.view.getChildAt(1) as? TextView ?: return
            val selected = state == SELECTED_STATE
            title.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            title.alpha = if (selected) 1f else 0.6f
        }
    }
}
