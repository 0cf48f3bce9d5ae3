/*
 * Contract exposing two mutable LiveData streams: toolbar icon events and the app bar
 * configuration.
 */
package app.ui.toolbar;

import androidx.lifecycle.MutableLiveData;

public interface ToolbarStateHolder {
    MutableLiveData<ToolbarIcon> getToolbarEvents();

    MutableLiveData<androidx.navigation.ui.AppBarConfiguration> getUiState();
}
