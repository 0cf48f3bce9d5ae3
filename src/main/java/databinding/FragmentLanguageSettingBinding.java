/*
 * Inflates the language setting layout and keeps its root and the list, so the fragment need not
 * look them up again. inflate never lets the inflater attach the view and adds the root to the
 * parent by hand only when attachToParent is true.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.co.talvaza.activity.R;

/**
 * View binding of the language setting screen (fragment_language_setting): the list of languages.
 */
public final class FragmentLanguageSettingBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private FragmentLanguageSettingBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentLanguageSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_language_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The list is found by id once, here; the cast assumes the view with that id is a
        // RecyclerView.
        return new FragmentLanguageSettingBinding(root, (RecyclerView) root.findViewById(R.id.recyclerView));
    }
}
