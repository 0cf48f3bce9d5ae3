package app.mybooks;

import java.util.List;

import collections.EmptyItemList;
import grouplist.GroupItem;
import grouplist.GroupListAdapter;
import grouplist.GroupViewHolder;
import lambdas.NullChecks;

/**
 * Group adapter that lets only one diff update run at a time.
 */
public final class BookBriroLiaLiveData extends GroupListAdapter<GroupViewHolder> {
    public boolean isUpdating;
    public List<? extends GroupItem> pendingItems = EmptyItemList.INSTANCE;

    // Only one update runs at a time; items set meanwhile are applied once it completes.
    @Override
    public final void setItems(List<? extends GroupItem> items) {
        NullChecks.checkNotNullParameter(items, "items");
        // The latest items are always stored, so when several calls arrive during an update only
        // the last one is applied.
        this.pendingItems = items;
        if (this.isUpdating) {
            return;
        }
        this.isUpdating = true;
        update(items, new ShelfSyncCallback(this));
    }
}
