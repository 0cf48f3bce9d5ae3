/*
 * Static entry points for the text attribute and its change event; each one only forwards to
 * TextViewBindingAdapter, so text setting and edit reporting follow that class's rules.
 */
package adapters;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text binding adapters the bindings call for android:text: they hand on to databinding-adapters'
 * TextViewBindingAdapter, which leaves an unchanged text alone (so a two-way bound EditText keeps its
 * cursor) and reports edits to the inverse listener.
 */
public final class TextBindingAdapters {

    private TextBindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /**
     * Same effect as setText, kept as a separate entry point.
     */
    public static void setTextValue(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void setTextWatcher(TextView view, InverseBindingListener textAttrChanged) {
        // The three nulls give no before, on or after callbacks of its own, so only
        // textAttrChanged is told of edits.
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, textAttrChanged);
    }
}
