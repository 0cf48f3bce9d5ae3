/*
 * Abstract binding for a news summary item. It holds four Material text views (title, value,
 * subtitle and footer) and a NewsItem variable whose setter a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

import news2.NewsItem;

public abstract class SummaryBinding extends ViewDataBinding {

    public SummaryBinding(Object _bindingComponent, View _root, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView valueText, com.google.android.material.textview.MaterialTextView subtitleText, com.google.android.material.textview.MaterialTextView footerText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public static final int NO_ID = 0;
    public final com.google.android.material.textview.MaterialTextView footerText;
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    public NewsItem mViewModel;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView valueText;

    public abstract void setViewModel(news2.NewsItem viewModel);

    public static SummaryBinding bind(View view) {
        // Binds a view that is already inflated, using the default component and looking up the
        // binding registered for the item_news layout. The result is then cast to SummaryBinding,
        // so it must be a subclass of this type.
        return (SummaryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_news);
    }
}
