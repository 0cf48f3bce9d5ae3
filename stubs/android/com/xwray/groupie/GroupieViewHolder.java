/*
 * Stand-in for Groupie (com.github.lisawray.groupie), which Maven Central does not serve: only the
 * members the app calls, written from its callers, doing the same work.
 */
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The view holder of one row; it remembers the item bound to it. */
public class GroupieViewHolder extends RecyclerView.ViewHolder {
    private Item item;

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }

    public Item getItem() {
        return item;
    }

    void setItem(Item item) {
        this.item = item;
    }

    public View getRoot() {
        return itemView;
    }
}
