/*
 * Adapts BindableItem to subclasses: getLayout delegates to getLayoutId and initializeViewBinding
 * delegates to createHolder. A subclass supplies the layout, the binding factory and bind, and can
 * pass an item id through the second constructor.
 */
package holder;

import android.view.View;

import com.xwray.groupie.viewbinding.BindableItem;

import androidx.viewbinding.ViewBinding;

public abstract class ViewBinder<T extends ViewBinding> extends BindableItem<T> {
    public ViewBinder() {
        super();
    }

    public abstract void bind(T binding, int position);

    public abstract T createHolder(View view);

    public ViewBinder(long id) {
        super(id);
    }

    public abstract int getLayoutId();

    @Override
    public int getLayout() {
        return getLayoutId();
    }

    @Override
    protected T initializeViewBinding(View view) {
        return createHolder(view);
    }
}
