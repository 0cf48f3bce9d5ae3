/*
 * Configures each tab created by the mediator, taking its text from the fragment's tab list at the
 * same position and forcing the label's width to the given tabWidth.
 */
package app.mybooks

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.talvaza.activity.ui.my_books.MyBooksFragment

internal class TabTitleInitializer(
    private val fragment: MyBooksFragment,
    private val tabWidth: Int
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        val item = MyBooksFragment.tabStyle
        val v = fragment
        // position must be a valid index into fragment.tabs; the tab label is then located as the
        // tab view's second child.
        val text = v.tabs[position].title.value
        tab.setText(text)

        (tab.view.getChildAt(1) as TextView).width = this.tabWidth
    }
}
