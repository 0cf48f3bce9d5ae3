/*
 * Holds the text reader toolbar's three buttons and its listener for a subclass, which must
 * implement setViewModel; getViewModel returns the stored listener. The base registers no observed
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.text_reader.TextReaderToolbarView;

/**
 * Base of the text reader's toolbar: settings, font and close buttons, whose taps go to the
 * toolbar listener.
 */
public abstract class TextReaderToolbarBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final ImageView fontButton;
    public final ImageView settingsButton;
    /** The settings button, whose icon shows the monochrome mode. */
    public final ImageView ToggleMonochromeButton;

    /**
     * Typed as the toolbar listener; getViewModel returns it as it is stored.
     */
    public TextReaderToolbarView.Listener viewModel;

    public TextReaderToolbarBinding(Object bindingComponent, View root, ImageView closeButton, ImageView fontButton, ImageView settingsButton) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.fontButton = fontButton;
        this.settingsButton = settingsButton;
        // The same view as settingsButton: both fields refer to one ImageView, so a change made
        // through either field shows on the other.
        this.ToggleMonochromeButton = settingsButton;
    }

    public abstract void setViewModel(TextReaderToolbarView.Listener viewModel);

    public TextReaderToolbarView.Listener getViewModel() {
        return viewModel;
    }
}
