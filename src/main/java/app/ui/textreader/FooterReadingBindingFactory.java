package app.ui.textreader;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.g_2;

import jp.co.talvaza.activity.ui.text_reader.TextReaderFooterReadingView;

import app.databinding.ReadingFooterBinding;

/**
 * Lazily inflates the reading footer layout into the given view.
 */
public final class FooterReadingBindingFactory extends de.l_2 implements ce.a_2 {
    public final Context context;
    public final TextReaderFooterReadingView view;

    public FooterReadingBindingFactory(Context context, TextReaderFooterReadingView textReaderFooterReadingView) {
        super(0);
        this.context = context;
        this.view = textReaderFooterReadingView;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // Passing true attaches the inflated layout to the view, which must already exist.
        return (ReadingFooterBinding) g_2.b(
            LayoutInflater.from(context),
            jp.co.talvaza.activity.R.layout.view_text_reader_footer_reading,
            this.view,
            true,
            null
        );
    }
}
