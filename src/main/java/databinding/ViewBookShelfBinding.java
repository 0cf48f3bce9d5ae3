/*
 * Binds view_book_shelf and exposes its list. inflate and bind both end in the same constructor,
 * so a binding made from a new view and one made from an existing view are alike. inflate adds the
 * view to the parent only when attachToParent is true.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.co.talvaza.activity.R;

/**
 * View binding of view_book_shelf (what the view-binding compiler generates): one shelf row's list of books.
 */
public final class ViewBookShelfBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private ViewBookShelfBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewBookShelfBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_book_shelf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewBookShelfBinding bind(View rootView) {
        // findViewById returns null when the id is missing, and that null is then stored as the
        // list field.
        return new ViewBookShelfBinding(rootView, rootView.findViewById(R.id.recyclerView));
    }
}
