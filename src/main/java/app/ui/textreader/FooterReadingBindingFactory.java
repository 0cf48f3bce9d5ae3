/*
 * Zero-argument factory that inflates the reading-footer layout with data binding into the given
 * footer view and returns the typed binding.
 */
package app.ui.textreader;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import jp.co.talvaza.activity.ui.text_reader.TextReaderFooterReadingView;

import app.databinding.ReadingFooterBinding;

public final class FooterReadingBindingFactory extends kotlin.jvm.internal.Lambda<ReadingFooterBinding> implements kotlin.jvm.functions.Function0<ReadingFooterBinding> {
    public final Context context;
    public final TextReaderFooterReadingView view;

    public FooterReadingBindingFactory(Context context, TextReaderFooterReadingView textReaderFooterReadingView) {
        super(0);
        this.context = context;
        this.view = textReaderFooterReadingView;
    }

    @Override
    public final ReadingFooterBinding invoke() {
        Context context = this.context;
        // Passing true attaches the result to view right away, so every call appends another
        // inflated layout; null selects the default data binding component.
        return (ReadingFooterBinding) DataBindingUtil.inflate(
            LayoutInflater.from(context),
            jp.co.talvaza.activity.R.layout.view_text_reader_footer_reading,
            this.view,
            true,
            null
        );
    }
}
