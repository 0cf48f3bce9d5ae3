/*
 * A plain view binding that wraps an already inflated panel and looks up its message view once, at
 * bind time.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the plain "no result" panel the search result lists include; it holds only the
 * panel's root, which the lists show or hide.
 */
public final class EmptyResultBinding implements ViewBinding {
    public final View root;
    /** The panel's message (the search word's no-result text). */
    public final android.widget.TextView message;

    private EmptyResultBinding(View root) {
        this.root = root;
        // Looks up the message by id inside root only; if the layout lacks no_result_message_text,
        // message is null.
        this.message = root.findViewById(jp.co.talvaza.activity.R.id.no_result_message_text);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static EmptyResultBinding bind(View view) {
        return new EmptyResultBinding(view);
    }
}
