/*
 * Rebuilds the title list shown on the search screen from the view model's latest title results.
 * It first sets the empty-result text, then indexes the current UI models by book id and walks the
 * new results in order, reusing an existing model when its book id and download state still match
 * and creating a new one otherwise. The finished list replaces the view model's title list in one
 * setValue. Nothing in invokeSuspend suspends, so a launch runs it straight through.
 */
package app.ui.searchresult;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.search_result.model.SearchResultTitleUiModel;

@DebugMetadata(c = "jp.co.talvaza.activity.ui.search_result.SearchResultViewModelImpl$updateSearchResultTitleList$1", f = "SearchResultViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateSearchResultTitleListAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchResultViewModel viewModel;

    public UpdateSearchResultTitleListAction(SearchResultViewModel sr, Continuation<? super UpdateSearchResultTitleListAction> continuation2) {
        super(2, (Continuation) continuation2);
        this.viewModel = sr;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance holding the same view model, so nothing carries over
        // between runs.
        return (Continuation<Unit>) (Continuation) new UpdateSearchResultTitleListAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((UpdateSearchResultTitleListAction) (Object) this.create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons0 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of running the rebuild.
        ResultKt.throwOnFailure(object);
        SearchResultViewModel sr = this.viewModel;
        List list2 = (List) sr.titleResults.getValue();
        // The search word is shown only for a non-null empty result; a null result, like a
        // non-empty one, clears the text.
        if (list2 != null && list2.isEmpty()) {
            sr.getTitleEmptyText().setValue(String.valueOf(sr.getSearchWord().getValue()));
        }
        else {
            sr.getTitleEmptyText().setValue("");
        }

        List oldList = (List) sr.getTitleList().getValue();
        if (oldList == null) {
            oldList = new ArrayList();
        }

        List newList = new ArrayList();
        // Sized from the old list with a floor of 16: 30 old models give mapCapacity 41, while 5
        // give 7, which is raised to 16.
        int compareCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(oldList, 10));
        Map compareMap = new LinkedHashMap(compareCapacity < 16 ? 16 : compareCapacity);
        for (Object item : oldList) {
            compareMap.put(((SearchResultTitleUiModel)item).getBook().getId(), item);
        }

        List dataList = (List) sr.titleResults.getValue();
        Map map = null;
        if (dataList != null) {
            int dataCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(dataList, 10));
            // Keyed by book id in result order; a duplicate id keeps its first position but holds
            // the later book.
            map = new LinkedHashMap(dataCapacity >= 16 ? dataCapacity : 16);
            for (Object item2 : (Iterable)dataList) {
                map.put(((BookWithDownload)item2).getBook().getId(), item2);
            }
        }
        if (map != null) {
            for (Object item2 : map.entrySet()) {
                Map.Entry entry = (Map.Entry)item2;
                String key = (String)entry.getKey();
                BookWithDownload newBook = (BookWithDownload) entry.getValue();
                SearchResultTitleUiModel oldSearchResultTitleUiModel = (SearchResultTitleUiModel)compareMap.get(key);
                boolean needsNewModel = false;
                // The download state is compared by identity, so any change of state forces a new
                // model.
                if (oldSearchResultTitleUiModel == null || !Intrinsics.areEqual(oldSearchResultTitleUiModel.getBook().getId(), newBook.getId()) || oldSearchResultTitleUiModel.getBook().getDownloadState() != newBook.getDownloadState()) {
                    needsNewModel = true;
                }

                if (needsNewModel) {
                    oldSearchResultTitleUiModel = new SearchResultTitleUiModel(newBook);
                }
                newList.add(oldSearchResultTitleUiModel);
            }
        }
        // Old models whose books are missing from the new results are dropped, and a null result
        // yields an empty list.
        sr.getTitleList().setValue(newList);
        return Unit.INSTANCE;
    }
}
