/*
 * Observer body that sorts the current list by the current sort state and hands the result to the
 * mediator's l method. It reads every value afresh and ignores the argument it is invoked with.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import bookutil.DefaultSortComparator;
import bookutil.PrimarySortComparator;
import bookutil.SecondarySortComparator;
import collections.CollectionOps;
import core.UnitValue;
import functions.UnaryFunction;
import lambdas.LambdaBase;
import menu.MyBooksMenuTypes;

public final class SortedShelvesMerger extends LambdaBase implements UnaryFunction {
    public final MediatorLiveData mediator;
    public final LiveData source;
    public final LiveData sortOrder;

    public SortedShelvesMerger(MediatorLiveData mediatorLiveData, LiveData liveData, LiveData liveData2) {
        super(1);
        this.mediator = mediatorLiveData;
        this.source = liveData;
        this.sortOrder = liveData2;
    }

    @Override
    public final Object invoke(Object obj) {
        MediatorLiveData mediator = this.mediator;
        List list = (List) mediator.getValue();
        List list2 = (List) this.source.getValue();
        MyBooksMenuTypes.SortState sortState = (MyBooksMenuTypes.SortState) this.sortOrder.getValue();
        // A null among the three values skips the update.
        if (list != null && list2 != null && sortState != null) {
            int ordinal = sortState.ordinal();
            // Ordinal 1 sorts with PrimarySortComparator and 2 with SecondarySortComparator; every
            // other ordinal, including 0, uses DefaultSortComparator.
            mediator.l(ordinal != 1 ? ordinal != 2 ? CollectionOps.sortedWith(list2, new DefaultSortComparator<>()) : CollectionOps.sortedWith(list2, new SecondarySortComparator<>())
                    : CollectionOps.sortedWith(list2, new PrimarySortComparator<>()));
        }
        return UnitValue.INSTANCE;
    }
}
