package app.ui.searchresult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.search_result.model.SearchResultTitleUiModel;

@wd.e_2(c = "jp.co.talvaza.activity.ui.search_result.SearchResultViewModelImpl$updateSearchResultTitleList$1", f = "SearchResultViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateSearchResultTitleListAction extends wd.h_2 implements ce.p_2 {
    public final SearchResultViewModel viewModel;

    public UpdateSearchResultTitleListAction(SearchResultViewModel sr, ud.d_2<? super UpdateSearchResultTitleListAction> continuation2) {
        super(2, (ud.d_2) continuation2);
        this.viewModel = sr;
    }

    @Override
    public final ud.d_2<qd.w_2> c(Object obj, ud.d_2<?> continuation) {
        return (ud.d_2<qd.w_2>) (ud.d_2) new UpdateSearchResultTitleListAction(this.viewModel, (ud.d_2) continuation);
    }

    @Override
    public final Object p(Object coroutineScope, Object continuation2) {
        return ((UpdateSearchResultTitleListAction) (Object) this.c((tg.d0_2) coroutineScope, (ud.d_2) continuation2)).j(qd.w_2.a);
    }

    @Override
    public final Object j(Object object) {
        vd.a_2 coroutineSingletons0 = vd.a_2.COROUTINE_SUSPENDED;
        qd.j_2.b(object);
        SearchResultViewModel sr = this.viewModel;
        List list2 = (List) sr.titleResults.d();
        // The empty text shows the search word only when results arrived and are empty; a null
        // result clears it.
        if (list2 != null && list2.isEmpty()) {
            sr.titleEmptyText.l(String.valueOf(sr.searchWord.d()));
        }
        else {
            sr.titleEmptyText.l("");
        }

        List oldList = (List) sr.getTitleList().d();
        if (oldList == null) {
            oldList = new ArrayList();
        }

        List newList = new ArrayList();
        // Sized from the old list for about three quarters load, with a floor of 16; ten items
        // give 16.
        int compareCapacity = rd.e0_2.J(rd.n_2.c0(oldList, 10));
        Map compareMap = new LinkedHashMap(compareCapacity < 16 ? 16 : compareCapacity);
        for (Object item : oldList) {
            compareMap.put(((SearchResultTitleUiModel)item).getBook().getId(), item);
        }

        List dataList = (List) sr.titleResults.d();
        Map map = null;
        if (dataList != null) {
            int dataCapacity = rd.e0_2.J(rd.n_2.c0(dataList, 10));
            map = new LinkedHashMap(dataCapacity >= 16 ? dataCapacity : 16);
            for (Object item2 : (Iterable)dataList) {
                map.put(((BookWithDownload)item2).getBook().getId(), item2);
            }
        }
        if (map != null) {
            // Results are keyed by book id, so a duplicate id keeps only the last entry, in the
            // place where it first appeared.
            for (Object item2 : map.entrySet()) {
                Map.Entry entry = (Map.Entry)item2;
                String key = (String)entry.getKey();
                BookWithDownload newBook = (BookWithDownload) entry.getValue();
                SearchResultTitleUiModel oldSearchResultTitleUiModel = (SearchResultTitleUiModel)compareMap.get(key);
                boolean needsNewModel = false;
                // A model is reused only when its book id matches and the download state is
                // unchanged; otherwise a new one is made so the row refreshes.
                if (oldSearchResultTitleUiModel == null || !de.j_2.a(oldSearchResultTitleUiModel.getBook().getId(), newBook.getId()) || oldSearchResultTitleUiModel.getBook().getDownloadState() != newBook.getDownloadState()) {
                    needsNewModel = true;
                }

                if (needsNewModel) {
                    oldSearchResultTitleUiModel = new SearchResultTitleUiModel(newBook);
                }
                newList.add(oldSearchResultTitleUiModel);
            }
        }
        // A null result list posts an empty list.
        sr.getTitleList().l(newList);
        return qd.w_2.a;
    }
}
