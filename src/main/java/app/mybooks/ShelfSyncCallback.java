/*
 * Completion callback for BookBriroLiaLiveData updates: it clears the busy flag and resubmits any
 * items queued while the update ran.
 */
package app.mybooks;

import collections.EmptyItemList;
import grouplist.UpdateCallback;
import lambdas.NullChecks;

public final class ShelfSyncCallback implements UpdateCallback {
    public final BookBriroLiaLiveData adapter;

    public ShelfSyncCallback(BookBriroLiaLiveData adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onUpdated() {
        BookBriroLiaLiveData adapter = this.adapter;
        NullChecks.checkNotNullParameter(adapter, "this$0");
        adapter.isUpdating = false;
        // setItems starts the next update and sets isUpdating again before the pending list is
        // cleared below.
        if (!adapter.pendingItems.isEmpty()) {
            adapter.setItems(adapter.pendingItems);
        }
        adapter.pendingItems = EmptyItemList.INSTANCE;
    }
}
