package recycler

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/** The search result lists' Groupie adapter (rows are Groupie items, each with its own view holder). */
typealias ItemAdapter<VH> = GroupAdapter<GroupieViewHolder>
