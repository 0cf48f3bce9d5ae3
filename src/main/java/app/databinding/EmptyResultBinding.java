package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the plain "no result" panel the search result lists include; it holds only the
 * panel's root, which the lists show or hide.
 */
public final class EmptyResultBinding implements ViewBinding {
    public final View root;

    private EmptyResultBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static EmptyResultBinding bind(View view) {
        return new EmptyResultBinding(view);
    }
}
