package app.ui.textreader;

import android.content.Context;
import android.view.LayoutInflater;

import jp.co.talvaza.activity.ui.text_reader.TextReaderToolbarView;

import app.databinding.TextReaderToolbarBinding;

/**
 * Lazily inflates the toolbar layout into the given view.
 */
public final class ToolbarBindingFactory extends kotlin.jvm.internal.Lambda<TextReaderToolbarBinding> implements kotlin.jvm.functions.Function0<TextReaderToolbarBinding> {
    public final Context context;
    public final TextReaderToolbarView view;

    public ToolbarBindingFactory(Context context, TextReaderToolbarView textReaderToolbarView) {
        super(0);
        this.context = context;
        this.view = textReaderToolbarView;
    }

    @Override
    public final TextReaderToolbarBinding invoke() {
        LayoutInflater from = LayoutInflater.from(this.context);
        // Passing true attaches the inflated layout to the view.
        return (TextReaderToolbarBinding) androidx.databinding.DataBindingUtil.inflate(from,
            jp.co.talvaza.activity.R.layout.view_text_reader_toolbar,
            this.view,
            true,
            null
        );
    }
}
