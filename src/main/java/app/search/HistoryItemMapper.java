/*
 * Maps a list of search history models to list rows, one SearchHistoryItem per model in the same
 * order, each reporting word picks to the given view model.
 */
package app.search;

import collections.CollectionsKt;

import functions.Function1;

import java.util.ArrayList;
import java.util.List;

import jp.co.talvaza.activity.ui.search.model.SearchHistoryUiModel;

import runtime.Intrinsics;
import runtime.Lambda;

public final class HistoryItemMapper extends Lambda implements Function1 {
    public final SearchHistoryViewModel viewModel;

    public HistoryItemMapper(SearchHistoryViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Iterable models = (List) o;
        Intrinsics.checkNotNullExpressionValue(models, "it");
        // Presizes to the input's size, or to 10 when the input is not a Collection; a null list
        // is rejected just above.
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));

        for(SearchHistoryUiModel model : (Iterable<SearchHistoryUiModel>) models) {
            items.add(new SearchHistoryItem(this.viewModel, model));
        }

        return items;
    }
}
