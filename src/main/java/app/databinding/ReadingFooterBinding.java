/*
 * Holds the footer's four views, passed in by a concrete binding, and the footer listener
 * variable, which only that subclass's setFooterListener assigns. getFooterListener returns it as
 * last set, or null before then.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.text_reader.TextReaderFooterReadingView;

/**
 * Base of the text reader's footer while reading: speed (sizeSpinner) and font size spinners, the
 * time left (pageText) and the play/pause button, whose tap goes to the footer listener.
 */
public abstract class ReadingFooterBinding extends ViewDataBinding {
    public final AppCompatSpinner sizeSpinner;
    public final AppCompatSpinner fontSpinner;
    public final TextView pageText;
    public final ImageView toggleReadingButton;

    public TextReaderFooterReadingView.Listener footerListener;

    public ReadingFooterBinding(Object bindingComponent, View root, AppCompatSpinner sizeSpinner, AppCompatSpinner fontSpinner,
            TextView pageText, ImageView toggleReadingButton) {
        // No observed local fields: the footer changes only when its variable is set.
        super(bindingComponent, root, 0);
        this.sizeSpinner = sizeSpinner;
        this.fontSpinner = fontSpinner;
        this.pageText = pageText;
        this.toggleReadingButton = toggleReadingButton;
    }

    public abstract void setFooterListener(TextReaderFooterReadingView.Listener footerListener);

    public TextReaderFooterReadingView.Listener getFooterListener() {
        return footerListener;
    }
}
