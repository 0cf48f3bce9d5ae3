/*
 * Holds the text reader screen's views and its view model for a generated subclass. The
 * constructor stores the five views, and setViewModel is abstract. The getters hand out the
 * content text view, the reading footer and the stored view model to code that drives the screen
 * directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.text_reader.TextReaderFooterInitialView;
import jp.co.talvaza.activity.ui.text_reader.TextReaderFooterReadingView;
import jp.co.talvaza.activity.ui.text_reader.TextReaderScrollView;
import jp.co.talvaza.activity.ui.text_reader.TextReaderToolbarView;
import jp.co.talvaza.activity.ui.text_reader.TextReaderViewModel;

/**
 * Base of the text reader screen: the toolbar, the scrolling text, and the two footers (before and
 * while reading) that take turns by the view model's state.
 */
public abstract class TextReaderBindingBase extends ViewDataBinding {
    public final TextReaderFooterInitialView initialFooter;
    public final TextReaderScrollView scrollView;
    public final TextReaderFooterReadingView readingFooter;
    /**
     * This is the view getContentText returns.
     */
    public final TextView monochromeText;
    public final TextReaderToolbarView toolbar;

    /**
     * Returned as it is by getViewModel; this base never writes it.
     */
    public TextReaderViewModel viewModel;

    public TextReaderBindingBase(Object bindingComponent, View root, TextReaderFooterInitialView initialFooter, TextReaderScrollView scrollView,
            TextReaderFooterReadingView readingFooter, TextView monochromeText, TextReaderToolbarView toolbar) {
        // Four observed local fields: the view model's reading, monochrome, footer and remaining-time LiveData.
        super(bindingComponent, root, 4);
        this.initialFooter = initialFooter;
        this.scrollView = scrollView;
        this.readingFooter = readingFooter;
        this.monochromeText = monochromeText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(TextReaderViewModel viewModel);

    /** The text view showing the book's text. */
    public TextView getContentText() {
        return monochromeText;
    }

    /** The footer with the speed and font size spinners. */
    public TextReaderFooterReadingView getFooter() {
        return readingFooter;
    }

    public TextReaderViewModel getViewModel() {
        return viewModel;
    }
}
