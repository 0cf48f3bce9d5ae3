/*
 * Zero-argument factory that inflates the initial-footer layout through data binding, using an
 * inflater built from context, and returns the typed binding.
 */
package app.ui.textreader;

import android.content.Context;
import android.view.LayoutInflater;

import jp.co.talvaza.activity.ui.text_reader.TextReaderFooterInitialView;

import app.databinding.TextReaderFooterBinding;

public final class FooterInitialBindingFactory extends kotlin.jvm.internal.Lambda<TextReaderFooterBinding> implements kotlin.jvm.functions.Function0<TextReaderFooterBinding> {

    public final Context context;
    public final TextReaderFooterInitialView view;

    public FooterInitialBindingFactory(Context context, TextReaderFooterInitialView view) {
        super(0);
        this.context = context;
        this.view = view;
    }

    @Override
    public final TextReaderFooterBinding invoke() {
        // attachToParent is true, so the inflated views are added to view itself, and each invoke
        // adds another copy; the null binding component leaves data binding on its default
        // component.
        return (TextReaderFooterBinding) androidx.databinding.DataBindingUtil.inflate(
            LayoutInflater.from(context),
            jp.co.talvaza.activity.R.layout.view_text_reader_footer_initial,
            view,
            true, null
        );
    }
}
