/*
 * Stand-in for Groupie (com.github.lisawray.groupie), which Maven Central does not serve: only the
 * members the app calls, written from its callers, doing the same work.
 */
package com.xwray.groupie.viewbinding;

import androidx.viewbinding.ViewBinding;

/** A view holder that keeps the row's view binding. */
public class GroupieViewHolder<T extends ViewBinding> extends com.xwray.groupie.GroupieViewHolder {
    public final T binding;

    public GroupieViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
