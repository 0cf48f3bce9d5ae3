/*
 * Builds the drawer as one RecyclerView fed by a Groupie adapter. It holds a header item bound to
 * the view model and the fragment's view lifecycle, then a row for each remaining DrawerItem value
 * in enum order. activityViewModels makes the fragment share MainActivity's DownloadViewModel
 * instance.
 */
package drawer.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import drawer.DrawerHeaderItem
import drawer.DrawerVersionItem
import jp.co.talvaza.activity.R

/**
 * The drawer menu MainActivity puts in its drawer: the header (account, e-mail, sync, last sync
 * time), a row per screen and the logout row, and the version row, all on the activity's drawer
 * view model, which gets the rows' clicks.
 */
class DrawerFragment : HiltBaseFragment() {
    private val viewModel: DrawerViewModel by activityViewModels<DownloadViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must itself be a RecyclerView, or this cast throws.
        val list = inflater.inflate(R.layout.fragment_drawer_menu, container, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(list.context)
        val adapter = GroupAdapter<GroupieViewHolder>()
        // The account and sync entries are rows of the header; every other entry is a row of its own.
        val rows = DrawerItem.values().mapNotNull { item ->
            when (item) {
                DrawerItem.ACCOUNT, DrawerItem.SYNC -> null
                // The version row is built without the view model, unlike the other rows.
                DrawerItem.VERSION -> DrawerVersionItem(DrawerVersionItem.VersionData(item))
                else -> drawer.DrawerItem(drawer.DrawerItem.DrawerItemData(item), viewModel)
            }
        }
        // The header sits at position 0. A new DrawerItem value appears as a row automatically
        // unless it is excluded above.
        adapter.update(listOf(DrawerHeaderItem(viewModel, viewLifecycleOwner)) + rows)
        list.adapter = adapter
        return list
    }
}
