package app.alrivia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import app.model.DesignSetting;

import java.util.ArrayList;
import java.util.List;

import jp.co.talvaza.activity.ui.design_setting.model.AlriViaUiModel;

/**
 * Rebuilds the list so exactly the items whose design matches the selected one are marked
 * selected.
 */
public final class AlriViaSelectionMapper extends de.l_2 implements ce.l_2 {
    public final e0_2 resultLiveData;

    public final LiveData selectedDesignLiveData;

    public AlriViaSelectionMapper(e0_2 liveData, LiveData liveData2) {
        super(1);
        this.resultLiveData = liveData;
        this.selectedDesignLiveData = liveData2;
    }

    @Override
    public final Object q(Object unused) {
        Object modelList = this.resultLiveData.d();
        Object val = this.selectedDesignLiveData.d();
        // Does nothing until both the list and the selection hold values, so no partial list is
        // posted.
        if (modelList != null && val != null) {
            DesignSetting.Design selectedDesign = (DesignSetting.Design) val;
            Iterable modelIter = (List) modelList;
            final ArrayList items = new ArrayList(rd.n_2.c0(modelIter, 10));
            for (AlriViaUiModel model : (Iterable<AlriViaUiModel>) modelIter) {
                // Each model is copied rather than changed, so observers get a new list on every
                // update.
                items.add(new AlriViaUiModel(model.getDesign(), model.getDesign() == selectedDesign));
            }
            // Posting to the same live data it reads means this runs on each change of either
            // source.
            this.resultLiveData.l(items);
        }

        return qd.w_2.a;
    }
}
