/*
 * Holds the initial footer's two buttons and its listener for a subclass such as
 * TextReaderFooterBindingImpl. In that subclass, setListener stores the listener and the click
 * callbacks read it back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.text_reader.TextReaderFooterInitialView;

/**
 * Base of the text reader's footer before reading starts: "from the start" and the resume button
 * (lineOfReading), whose taps go to the footer listener.
 */
public abstract class TextReaderFooterBinding extends ViewDataBinding {
    public final Button previousButton;
    public final Button lineOfReading;

    /**
     * Read at tap time by the implementation's onItemClick, so a replacement listener takes effect
     * on the next tap.
     */
    public TextReaderFooterInitialView.Listener listener;

    public TextReaderFooterBinding(Object bindingComponent, View root, Button previousButton, Button lineOfReading) {
        super(bindingComponent, root, 0);
        this.previousButton = previousButton;
        this.lineOfReading = lineOfReading;
    }

    public abstract void setListener(TextReaderFooterInitialView.Listener listener);

    public TextReaderFooterInitialView.Listener getListener() {
        return listener;
    }
}
