/*
 * A singleton Function1 that maps a List of News to a new ArrayList of NewsItem, one per element
 * in the same order. NewsViewModel uses it as the map function for its LiveData.
 */
package news;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jp.co.talvaza.activity.data.news.response.model.News;

import kotlin.collections.CollectionsKt;

import news2.NewsItem;

public final class NewsItemMapper extends Lambda implements Function1 {
    /**
     * Arity 1 matches the single list argument that invoke takes.
     */
    public static final NewsItemMapper INSTANCE = new NewsItemMapper(1);


    @Override
    public final Object invoke(Object p1) {
        Iterable it = (List) p1;
        // A null list throws here, before any iteration.
        Intrinsics.checkNotNullParameter(it, "it");

        Iterable source = it;
        // Presizes the list to the input's size when it is a Collection, otherwise to 10.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10));

        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            News news = (News) element;
            NewsItem item = new NewsItem(news);


            destination.add(item);
        }

        return destination;
    }

    public NewsItemMapper(int arity) {
        super(arity);
    }
}
