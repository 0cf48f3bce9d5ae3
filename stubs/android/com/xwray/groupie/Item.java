/*
 * Stand-in for Groupie (com.github.lisawray.groupie), which Maven Central does not serve: only the
 * members the app calls, written from its callers, doing the same work.
 */
package com.xwray.groupie;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

/** One row: its layout, how to make its view holder and how to bind it. */
public abstract class Item<VH extends GroupieViewHolder> implements Group {
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);

    private final long id;
    private GroupDataObserver parentDataObserver;

    public Item() {
        this(ID_COUNTER.decrementAndGet());
    }

    public Item(long id) {
        this.id = id;
    }

    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    /** Called when the row's view is recycled, so the item can let go of it. */
    public void unbind(VH viewHolder) {
    }

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public long getId() {
        return id;
    }

    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    public boolean isSameAs(Item other) {
        return getLayout() == other.getLayout() && getId() == other.getId();
    }

    public boolean hasSameContentAs(Item other) {
        return equals(other);
    }

    /** Asks the adapter showing this item to bind it again. */
    public void notifyChanged() {
        if (parentDataObserver != null) {
            // Groupie's Item calls onItemChanged(this, 0) here; this stub's observer has only
            // onChanged, so the whole item is reported as changed.
            parentDataObserver.onChanged(this);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
        }
        return this;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        this.parentDataObserver = observer;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        if (parentDataObserver == observer) {
            parentDataObserver = null;
        }
    }
}
