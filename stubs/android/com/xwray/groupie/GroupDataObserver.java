/*
 * Stand-in for Groupie (com.github.lisawray.groupie), which Maven Central does not serve: only the
 * members the app calls, written from its callers, doing the same work.
 */
package com.xwray.groupie;

/** Told when a group's items change, so the adapter can refresh the rows. */
public interface GroupDataObserver {
    void onChanged(Group group);
}
