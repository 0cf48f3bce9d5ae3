/*
 * Maps a list of word models to word rows for the search view model, passing a null list through
 * as null. Unlike the title mapper, it publishes no count.
 */
package jp.co.talvaza.activity.ui.search_result;

import java.util.ArrayList;
import java.util.List;

import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel;

import app.ui.searchresult.SearchResultViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WordItemsMapper extends Lambda implements Function1 {
    public final SearchResultViewModel viewModel;

    public WordItemsMapper(SearchResultViewModel searchResultViewModel) {
        super(1);
        this.viewModel = searchResultViewModel;
    }

    // Wraps each word model in a list item; a null list stays null.
    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        SearchResultViewModel searchResultViewModel = this.viewModel;
        if (list == null) {
            return null;
        }
        // For a non-null list the result is presized to its length, and an empty list yields an
        // empty, non-null list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SearchResultWordUiModel searchResultWordUiModel : (List<SearchResultWordUiModel>) list) {
            // The view model serves as the word listener for every row.
            arrayList.add(new SearchResultWordItem(searchResultWordUiModel, searchResultViewModel));
        }
        return arrayList;
    }
}
