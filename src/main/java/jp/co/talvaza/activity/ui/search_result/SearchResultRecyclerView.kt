/*
 * A vertical result list that sets itself up in init. It uses an empty ItemAdapter and a
 * LinearLayoutManager, turns off item change animations and declares a fixed size.
 */
package jp.co.talvaza.activity.ui.search_result

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapter.ItemAdapter

class SearchResultRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(
    context,
    attrs
){
    init {
        val adapter = ItemAdapter<RecyclerView.ViewHolder>()

        itemAnimator = null

        setAdapter(adapter)

        setLayoutManager(LinearLayoutManager(getContext()))

        setHasFixedSize(true)
    }
}
