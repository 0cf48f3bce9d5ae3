/*
 * Stand-in for Groupie (com.github.lisawray.groupie), which Maven Central does not serve: only the
 * members the app calls, written from its callers, doing the same work.
 */
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A head item followed by children that show only while the group is expanded. */
public class ExpandableGroup implements Group, GroupDataObserver {
    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private final List<GroupDataObserver> observers = new ArrayList<>();
    private boolean isExpanded;

    public ExpandableGroup(Group expandableItem) {
        this(expandableItem, false);
    }

    public ExpandableGroup(Group expandableItem, boolean isExpanded) {
        this.parent = expandableItem;
        this.isExpanded = isExpanded;
        parent.registerGroupDataObserver(this);
        if (expandableItem instanceof ExpandableItem) {
            ((ExpandableItem) expandableItem).setExpandableGroup(this);
        }
    }

    public void add(Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        if (isExpanded) {
            notifyObservers();
        }
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) {
            group.registerGroupDataObserver(this);
            children.add(group);
        }
        if (isExpanded && !groups.isEmpty()) {
            notifyObservers();
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        if (this.isExpanded != isExpanded) {
            this.isExpanded = isExpanded;
            notifyObservers();
        }
    }

    public void onToggleExpanded() {
        setExpanded(!isExpanded);
    }

    @Override
    public int getItemCount() {
        int count = parent.getItemCount();
        if (isExpanded) {
            for (Group child : children) {
                count += child.getItemCount();
            }
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        int parentCount = parent.getItemCount();
        if (position < parentCount) {
            return parent.getItem(position);
        }
        int index = position - parentCount;
        if (isExpanded) {
            for (Group child : children) {
                int size = child.getItemCount();
                if (index < size) {
                    return child.getItem(index);
                }
                index -= size;
            }
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + getItemCount() + " items");
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onChanged(Group group) {
        // A child's change is passed on even while the group is collapsed, whereas Groupie's
        // ExpandableGroup forwards only changes of its head item or, when expanded, of its
        // children.
        notifyObservers();
    }

    /**
     * Every change reaches observers as one onChanged(this) for the whole group. Groupie's
     * ExpandableGroup instead reports the exact item ranges inserted, removed or changed, for
     * example on a toggle.
     */
    private void notifyObservers() {
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onChanged(this);
        }
    }
}
