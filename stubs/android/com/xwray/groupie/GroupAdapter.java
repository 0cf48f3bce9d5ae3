/*
 * Stand-in for Groupie (com.github.lisawray.groupie), which Maven Central does not serve: only the
 * members the app calls, written from its callers, doing the same work.
 */
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A RecyclerView adapter over a list of groups; each row's view type is its item's layout. */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> implements GroupDataObserver {
    private final List<Group> groups = new ArrayList<>();
    private int spanCount = 1;
    private Item lastItemForViewTypeLookup;

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return getItem(position).getSpanSize(spanCount, position);
        }
    };

    public void add(Group group) {
        group.registerGroupDataObserver(this);
        groups.add(group);
        // Redraws every row, and addAll below does the same, whereas Groupie's add and addAll
        // notify only the range of rows that was inserted.
        notifyDataSetChanged();
    }

    /** Puts [group] at [index] among the groups. */
    public void add(int index, Group group) {
        group.registerGroupDataObserver(this);
        groups.add(index, group);
        notifyItemRangeInserted(getItemCountBeforeGroup(index), group.getItemCount());
    }

    /** Removes the group holding the row at adapter [position]. */
    public void removeGroupAtAdapterPosition(int position) {
        int index = 0;
        int count = 0;
        for (Group group : groups) {
            if (position - count < group.getItemCount()) {
                int before = getItemCountBeforeGroup(index);
                group.unregisterGroupDataObserver(this);
                groups.remove(index);
                notifyItemRangeRemoved(before, group.getItemCount());
                return;
            }
            count += group.getItemCount();
            index++;
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + count + " items");
    }

    private int getItemCountBeforeGroup(int groupIndex) {
        int count = 0;
        for (Group group : groups.subList(0, groupIndex)) {
            count += group.getItemCount();
        }
        return count;
    }

    public void addAll(Collection<? extends Group> newGroups) {
        for (Group group : newGroups) {
            group.registerGroupDataObserver(this);
            groups.add(group);
        }
        notifyDataSetChanged();
    }

    /** Shows the given groups in place of the current ones. */
    public void update(Collection<? extends Group> newGroups) {
        // There is no DiffUtil pass: the old groups are dropped and every row is rebound.
        // Groupie's update diffs the old and new items and dispatches only the changes.
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        addAll(newGroups);
    }

    /** Like update; Groupie diffs off the main thread, this stand-in swaps the groups at once. */
    public void updateAsync(Collection<? extends Group> newGroups) {
        update(newGroups);
    }

    public void clear() {
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        notifyDataSetChanged();
    }

    public int getGroupCount() {
        return groups.size();
    }

    public Group getGroup(int index) {
        return groups.get(index);
    }

    public Item getItem(int position) {
        int index = position;
        for (Group group : groups) {
            int size = group.getItemCount();
            if (index < size) {
                return group.getItem(index);
            }
            index -= size;
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + getItemCount() + " items");
    }

    public Item getItem(VH holder) {
        return holder.getItem();
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewTypeLookup = getItem(position);
        return lastItemForViewTypeLookup.getLayout();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        Item<VH> item = lastItemForViewTypeLookup != null && lastItemForViewTypeLookup.getLayout() == viewType
                ? lastItemForViewTypeLookup : itemForViewType(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return item.createViewHolder(itemView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        Item<VH> item = getItem(position);
        holder.setItem(item);
        item.bind(holder, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(VH holder) {
        Item<VH> item = holder.getItem();
        if (item != null) {
            item.unbind(holder);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onChanged(Group group) {
        // A change in any group redraws every row, whereas Groupie's adapter notifies only that
        // group's range of rows.
        notifyDataSetChanged();
    }

    private Item itemForViewType(int layoutResId) {
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getLayout() == layoutResId) {
                return item;
            }
        }
        throw new IllegalStateException("Could not find model for view type: " + layoutResId);
    }
}
