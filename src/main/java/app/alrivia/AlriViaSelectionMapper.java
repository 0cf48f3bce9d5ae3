/*
 * Recomputes which design in a list is selected. Whenever a watched source changes, it rebuilds
 * the list held by resultLiveData, marking each entry selected when its design matches
 * selectedDesignLiveData, and writes that list back into the same live data.
 */
package app.alrivia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.settings.proto.AlriVia;

import java.util.ArrayList;
import java.util.List;

import jp.co.talvaza.activity.ui.design_setting.model.AlriViaUiModel;

public final class AlriViaSelectionMapper implements androidx.lifecycle.Observer<Object> {
    public final MediatorLiveData resultLiveData;

    public final LiveData selectedDesignLiveData;

    public AlriViaSelectionMapper(MediatorLiveData liveData, LiveData liveData2) {
        this.resultLiveData = liveData;
        this.selectedDesignLiveData = liveData2;
    }

    @Override
    public final void onChanged(Object unused) {
        Object modelList = this.resultLiveData.getValue();
        Object val = this.selectedDesignLiveData.getValue();
        // Nothing happens until both the current list and a selected design exist, so a change
        // while either is still null leaves the result untouched.
        if (modelList != null && val != null) {
            AlriVia.ThemeMode selectedDesign = (AlriVia.ThemeMode) val;
            Iterable modelIter = (List) modelList;
            final ArrayList items = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(modelIter, 10));
            for (AlriViaUiModel model : (Iterable<AlriViaUiModel>) modelIter) {
                // Compared by identity; with three designs and the second one selected, the new
                // list flags only that second entry true.
                items.add(new AlriViaUiModel(model.getDesign(), model.getDesign() == selectedDesign));
            }
            this.resultLiveData.setValue(items);
        }

    }
}
