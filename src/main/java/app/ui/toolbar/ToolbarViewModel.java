/*
 * Holds the two ToolbarStateHolder streams for the lifetime of the ViewModel, so fragments that
 * share this ViewModel read and write the same icon and app bar configuration.
 */
package app.ui.toolbar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ToolbarViewModel extends ViewModel implements ToolbarStateHolder {

    public final MutableLiveData<androidx.navigation.ui.AppBarConfiguration> uiState;
    /**
     * Created with no initial value, so observers are not called until a value is first set.
     */
    public final MutableLiveData<ToolbarIcon> toolbarEvents = new MutableLiveData();

    public ToolbarViewModel() {
        this.uiState = new MutableLiveData();
    }

    @Override
    public final MutableLiveData<ToolbarIcon> getToolbarEvents() {
        return this.toolbarEvents;
    }

    @Override
    public final MutableLiveData<androidx.navigation.ui.AppBarConfiguration> getUiState() {
        return this.uiState;
    }
}
