package news2;

import android.text.Spanned;
import android.text.format.DateFormat;
import android.view.View;

import androidx.core.text.HtmlCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import app.databinding.SummaryBinding;

import holder.ViewBinder;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.news.response.model.News;

import kotlin.jvm.internal.Intrinsics;

import rg.k_2;

public final class NewsItem extends ViewBinder {
    public final News news;
    public final boolean premium;

    @Override
    public final int getLayout() {
        return R.layout.item_news;
    }

    public NewsItem(News news) {
        super(news.getId());
        this.news = news;
        this.title = news.getTitle();
        String text = news.getBody();
        // Line breaks are turned into <br/> tags before HTML parsing, because parsing would
        // otherwise collapse them into spaces; CRLF is handled first so "\r\n" becomes one tag and
        // not a stray CR plus a tag. A null body gives a null body span.
        Spanned spanned = text != null ? HtmlCompat.fromHtml(k_2.m0(k_2.m0(text, "\r\n", "<br/>"), "\n", "<br/>"), 63) : null;
        this.body = spanned;
        // Only the value 1 marks premium; any other value, such as 2, counts as not premium.
        this.premium = news.getPremiumFlg() == 1;
        // The registration date is shown in Japanese year, month and day form, for example
        // 2020年01月05日.
        CharSequence format = DateFormat.format("yyyy年MM月dd日", news.getRegDate());
        this.date = format;
    }

    public final CharSequence date;

    public final Spanned body;

    public final String title;

    /**
     * Equality and hash depend only on the wrapped model, not on the derived title, body or date.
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
    public final void bind2(ViewBinding binding, int position) {
        SummaryBinding viewBinding = (SummaryBinding) binding;
        viewBinding.setViewModel(this);
        // Runs the pending bindings at once so the item shows the new model before it is drawn.
        viewBinding.s();
    }

    @Override
    public final ViewBinding createHolder(View view) {
        SummaryBinding summaryBinding = (SummaryBinding) ViewDataBinding.j(R.layout.item_news, view, null);
        return summaryBinding;
    }

    @Override
    public final String toString() {
        return "NewsItem(model=" + this.news + ")";
    }
}
