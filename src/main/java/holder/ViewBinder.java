package holder;

import android.view.View;

import items.KeyedItem;

import binding.ViewBinding;

/**
 * Pairs a ViewBinding type with its bind and create steps.
 */
public abstract class ViewBinder<T extends ViewBinding> extends KeyedItem<ItemWrapper<T>> {
    public ViewBinder() {
        // With no id given, each instance takes the next lower value from the shared counter.
        super(KeyedItem.idCounter.decrementAndGet());
    }

    public abstract void bind(T binding, int position);

    public abstract T createHolder(View view);

    public ViewBinder(long id) {
        super(id);
    }
}
