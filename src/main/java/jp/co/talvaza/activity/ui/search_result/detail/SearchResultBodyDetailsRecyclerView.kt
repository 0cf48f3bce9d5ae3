/*
 * Configures itself at XML inflation with an empty adapter, a vertical linear layout, no item
 * animator and fixed size; the detail fragment later swaps in its own adapter.
 */
package jp.co.talvaza.activity.ui.search_result.detail

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter as g_2
import com.xwray.groupie.GroupieViewHolder as i_2

class SearchResultBodyDetailsRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {
    init {
        val adapter = g_2<i_2>()
        this.itemAnimator = null
        this.adapter = adapter
        this.layoutManager = LinearLayoutManager(context, VERTICAL, false)
        this.setHasFixedSize(true)
    }
}
