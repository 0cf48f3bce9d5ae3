/*
 * Stand-in for Groupie (com.github.lisawray.groupie), which Maven Central does not serve: only the
 * members the app calls, written from its callers, doing the same work.
 */
package com.xwray.groupie;

/** A run of items shown in a GroupAdapter: a single Item or a group of them. */
public interface Group {
    /**
     * Groupie's Group also declares getPosition(Item); here it is absent, so a group cannot be
     * asked where an item sits.
     */
    int getItemCount();

    Item getItem(int position);

    void registerGroupDataObserver(GroupDataObserver observer);

    void unregisterGroupDataObserver(GroupDataObserver observer);
}
