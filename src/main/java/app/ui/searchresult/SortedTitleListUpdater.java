/*
 * Re-sorts a title list whenever one of its sources changes. q reads the target live data's
 * current list, the title list and the sort order, and once all three are present writes the title
 * list back into the target sorted by the chosen order. Every path returns qd.w_2.a.
 */
package app.ui.searchresult;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import app.model.MyBooksMenuTypes;
import app.ui.common.DateOrderComparator;
import app.ui.common.DefaultOrderComparator;
import app.ui.common.TitleOrderComparator;

import java.util.List;

public final class SortedTitleListUpdater extends de.l_2 implements ce.l_2 {
    public final e0_2 mergedLiveData;

    public final LiveData titleListLiveData;

    public final LiveData sortOrderLiveData;

    public SortedTitleListUpdater(e0_2 mergedLiveData, LiveData titleListLiveData, LiveData liveData3) {
        super(1);
        this.mergedLiveData = mergedLiveData;
        this.titleListLiveData = titleListLiveData;
        this.sortOrderLiveData = liveData3;
    }

    @Override
    public final Object q(Object unused) {
        Object m = this.mergedLiveData.d();
        Object events = this.titleListLiveData.d();
        Object sortOrder = this.sortOrderLiveData.d();
        // The target must already hold a value; if any of the three is still null, the call
        // changes nothing.
        if (m != null && events != null && sortOrder != null) {
            MyBooksMenuTypes.SortState state = (MyBooksMenuTypes.SortState) sortOrder;
            List list = (List) events;
            List current = (List) m;
            // Ordinal 1 sorts with TitleOrderComparator, 2 with DateOrderComparator, and 0 or any
            // other ordinal with DefaultOrderComparator.
            switch (state.ordinal()) {
                case 1:
                    this.mergedLiveData.l(rd.t_2.L0(list, new TitleOrderComparator<>()));
                    return qd.w_2.a;
                case 2:
                    this.mergedLiveData.l(rd.t_2.L0(list, new DateOrderComparator<>()));
                    return qd.w_2.a;
                default:
                    this.mergedLiveData.l(rd.t_2.L0(list, new DefaultOrderComparator<>()));
                    return qd.w_2.a;
            }
        } else {
            return qd.w_2.a;
        }
    }
}
