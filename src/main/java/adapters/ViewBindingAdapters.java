/*
 * Static one-way adapters that map a flag or a resource id onto a view; a resource id of 0 means
 * none, so setTextRes empties the text while setTextColorRes keeps the current colour.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The app's view binding adapters: visibility from a flag, text and text colour from resource ids.
 */
public final class ViewBindingAdapters {

    private ViewBindingAdapters() {
    }

    /** Shows the view when the flag is set, else takes it out of the layout. */
    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sets the text from a string resource; 0 clears it. */
    public static void setTextRes(TextView view, int stringRes) {
        if (stringRes == 0) {
            view.setText(null);
        } else {
            view.setText(stringRes);
        }
    }

    /** Sets the text colour from a colour resource; 0 leaves it as it is. */
    public static void setTextColorRes(TextView view, int colorRes) {
        if (colorRes != 0) {
            // The colour is resolved through the view's own context, so it follows that context's
            // configuration.
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }
}
