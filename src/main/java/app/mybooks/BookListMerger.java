/*
 * Recomputes the sorted book list whenever the shelf list or the sort order changes, and stores it
 * in the mediator. It reads the current values rather than the emitted argument and picks a
 * comparator by the sort state's ordinal. In the default case it groups books by registration time
 * before sorting.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.time.ZoneOffset;
import java.time.chrono.ChronoLocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import bookutil.PrimarySortComparator;
import bookutil.SecondarySortComparator;
import bookutil.WithinDateComparator;
import kotlin.collections.CollectionsKt;
import comparisons.KeyComparators;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import kotlin.jvm.internal.Lambda;
import app.settings.proto.MyBooksMenuTypes;

public final class BookListMerger extends Lambda implements Function1 {
    public final MediatorLiveData mediator;
    public final LiveData books;
    public final LiveData sortOrder;

    public BookListMerger(MediatorLiveData mediatorLiveData, LiveData liveData, LiveData liveData2) {
        super(1);
        this.mediator = mediatorLiveData;
        this.books = liveData;
        this.sortOrder = liveData2;
    }

    @Override
    public final Object invoke(Object obj) {
        MediatorLiveData mediator = this.mediator;
        List list = (List) mediator.getValue();
        List list2 = (List) this.books.getValue();
        MyBooksMenuTypes.SortState sortState = (MyBooksMenuTypes.SortState) this.sortOrder.getValue();
        // Nothing is published until the mediator has been seeded and both sources have emitted; a
        // null from any of them leaves the previous list in place.
        if (list != null && list2 != null && sortState != null) {
            // Ordinal 1 uses PrimarySortComparator and 2 uses SecondarySortComparator; every other
            // ordinal falls through to the grouping branch.
            int ordinal = sortState.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Group the books by registration time, order the groups by their key and sort each group
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    for (Object item : list2) {
                        BookWithDownload bookWithDownload = (BookWithDownload) item;
                        ChronoLocalDateTime<?> regDate = bookWithDownload.getBook().getRegDate();
                        // The key is epoch seconds read in UTC, and a missing registration time
                        // becomes 0. Example: two books registered 60 seconds after the epoch
                        // share key 60, and a book with no date lands in group 0.
                        Long valueOf = Long.valueOf(regDate != null ? regDate.toEpochSecond(ZoneOffset.UTC) : 0L);
                        Object obj2 = linkedHashMap.get(valueOf);
                        if (obj2 == null) {
                            obj2 = new ArrayList();
                            linkedHashMap.put(valueOf, obj2);
                        }
                        ((List) obj2).add(bookWithDownload);
                    }
                    Set keySet = linkedHashMap.keySet();
                    // Groups follow KEY_ORDER, not the insertion order of the LinkedHashMap.
                    Iterable sortedKeys = CollectionsKt.sortedWith(keySet, KeyComparators.KEY_ORDER);
                    ArrayList arrayList = new ArrayList();
                    for (Number key : (Iterable<Number>) sortedKeys) {
                        // The long is boxed back to a Long to find its group; a null group is
                        // skipped.
                        List list3 = (List) linkedHashMap.get(key.longValue());
                        if (list3 != null) {
                            arrayList.addAll(CollectionsKt.toList(CollectionsKt.sortedWith(list3, new WithinDateComparator<>())));
                        }
                    }
                    list2 = arrayList;
                } else {
                    list2 = CollectionsKt.sortedWith(list2, new SecondarySortComparator<>());
                }
            } else {
                list2 = CollectionsKt.sortedWith(list2, new PrimarySortComparator<>());
            }
            // The result replaces the mediator value; distinctUntilChanged in
            // BookListMediatorFactory drops it if it equals the previous list.
            mediator.setValue(list2);
        }
        return Unit.INSTANCE;
    }
}
