/*
 * Stand-in for Groupie (com.github.lisawray.groupie), which Maven Central does not serve: only the
 * members the app calls, written from its callers, doing the same work.
 */
package com.xwray.groupie;

/** The head item of an ExpandableGroup; it is handed the group so it can open or close it. */
public interface ExpandableItem {
    void setExpandableGroup(ExpandableGroup onToggleListener);
}
