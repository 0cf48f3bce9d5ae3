/*
 * Runnable that performs one deferred view action chosen by kind: kinds 0 and 1 refresh one item
 * of a BookShelfRecyclerView's group adapter, and any other kind passes the position to a
 * ResourceHelpers.ResultCallback.
 */
package app.mybooks;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.talvaza.activity.ui.my_books.BookShelfRecyclerView;
import kotlin.jvm.internal.Intrinsics;
import resources.ResourceHelpers;

public final class ViewActionRunner implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Adapter position for kinds 0 and 1, and the value passed to handle otherwise.
     */
    public final int position;

    /**
     * Arguments come in the order position, kind, target; the target's type must match the kind,
     * or run() throws ClassCastException.
     */
    public ViewActionRunner(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int position = this.position;
        Object obj = this.target;
        switch (kind) {
            case 0:
                BookShelfRecyclerView view = (BookShelfRecyclerView) obj;
                Intrinsics.checkNotNullParameter(view, "this$0");
                RecyclerView.Adapter groupAdapter = view.getGroupAdapter();
                // With no adapter attached there is nothing to refresh, so the call is skipped.
                if (groupAdapter != null) {
                    groupAdapter.notifyItemChanged(position);
                }
                return;
            case 1:
                BookShelfRecyclerView view2 = (BookShelfRecyclerView) obj;
                Intrinsics.checkNotNullParameter(view2, "this$0");
                RecyclerView.Adapter groupAdapter2 = view2.getGroupAdapter();
                if (groupAdapter2 != null) {
                    groupAdapter2.notifyItemChanged(position);
                }
                return;
            default:
                ((ResourceHelpers.ResultCallback) obj).handle(position);
                return;
        }
    }
}
