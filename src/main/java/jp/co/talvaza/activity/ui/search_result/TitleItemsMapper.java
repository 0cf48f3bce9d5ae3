/*
 * Maps a list of title models to title rows for the search view model, and updates that view
 * model's shown title count on every call.
 */
package jp.co.talvaza.activity.ui.search_result;

import java.util.ArrayList;
import java.util.List;

import jp.co.talvaza.activity.ui.search_result.model.SearchResultTitleUiModel;

import app.ui.searchresult.SearchResultViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TitleItemsMapper extends Lambda implements Function1 {
    public final SearchResultViewModel viewModel;

    public TitleItemsMapper(SearchResultViewModel searchResultViewModel) {
        super(1);
        this.viewModel = searchResultViewModel;
    }

    // Publishes the title count and wraps each title model in a list item.
    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        SearchResultViewModel searchResultViewModel = this.viewModel;
        // The count is written in parentheses on every mapping. For example, three titles give
        // "(3)" and an empty list gives "(0)".
        searchResultViewModel.getTitleCount().setValue("(" + list.size() + ")");
        // For a List, collectionSizeOrDefault returns its size, so the result is presized exactly.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SearchResultTitleUiModel searchResultTitleUiModel : (List<SearchResultTitleUiModel>) list) {
            // Every row gets this same view model as its click listener.
            arrayList.add(new SearchResultTitleItem(searchResultViewModel, searchResultTitleUiModel));
        }
        return arrayList;
    }
}
