package adapter

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/** The lists' Groupie adapter (rows are Groupie items, each with its own view holder). */
typealias ItemAdapter<VH> = GroupAdapter<GroupieViewHolder>
