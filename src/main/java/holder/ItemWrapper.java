/*
 * Holds a view binding and passes its root view to the ItemBase constructor.
 */
package holder;

import items.ItemBase;

import binding.ViewBinding;

public final class ItemWrapper<T extends ViewBinding> extends ItemBase {
    public final T item;

    public ItemWrapper(T holder) {
        super(holder.getRoot());
        this.item = holder;
    }
}
