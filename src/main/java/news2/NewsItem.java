/*
 * Turns one News record into a Groupie list row that is bound through data binding. The
 * constructor works out the title, an HTML-parsed body, a premium flag and a formatted date once.
 * bind then hands the whole item to the layout as its view model, so the layout reads these fields
 * directly.
 */
package news2;

import android.text.Spanned;
import android.text.format.DateFormat;
import android.view.View;

import androidx.core.text.HtmlCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import app.databinding.SummaryBinding;

import com.xwray.groupie.viewbinding.BindableItem;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.news.response.model.News;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class NewsItem extends BindableItem<SummaryBinding> {
    public final News news;
    public final boolean premium;

    @Override
    public final int getLayout() {
        return R.layout.item_news;
    }

    public NewsItem(News news) {
        // The news id becomes the row's item id.
        super(news.getId());
        this.news = news;
        this.title = news.getTitle();
        String text = news.getBody();
        // Line breaks are turned into <br/> before parsing so they survive as breaks. "\r\n" is
        // replaced first so that a CRLF becomes one break with no stray "\r". A null body gives a
        // null span.
        Spanned spanned = text != null ? HtmlCompat.fromHtml(StringsKt.replace(StringsKt.replace(text, "\r\n", "<br/>", false), "\n", "<br/>", false), 63) : null;
        this.body = spanned;
        // Only a flag equal to 1 marks the item premium; any other value gives false.
        this.premium = news.getPremiumFlg() == 1;
        // The pattern gives a four-digit year, two-digit month and two-digit day, each followed by
        // the characters 年, 月 and 日.
        CharSequence format = DateFormat.format("yyyy年MM月dd日", news.getRegDate());
        this.date = format;
    }

    public final CharSequence date;

    public final Spanned body;

    public final String title;

    /**
     * Equality and hashCode depend only on the wrapped News, so two items built from equal records
     * count as equal whatever fields they derive.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsItem)) {
            return false;
        }
        NewsItem newsItem = (NewsItem) obj;
        return Intrinsics.areEqual(this.news, newsItem.news);
    }

    @Override
    public final int hashCode() {
        return this.news.hashCode();
    }

    @Override
    public final void bind(SummaryBinding viewBinding, int position) {
        viewBinding.setViewModel(this);
        // Applies the new view model at once rather than on the next frame, so a recycled row
        // never briefly shows the previous item.
        viewBinding.executePendingBindings();
    }

    @Override
    public final SummaryBinding initializeViewBinding(View view) {
        SummaryBinding summaryBinding = SummaryBinding.bind(view);
        return summaryBinding;
    }

    @Override
    public final String toString() {
        return "NewsItem(model=" + this.news + ")";
    }
}
