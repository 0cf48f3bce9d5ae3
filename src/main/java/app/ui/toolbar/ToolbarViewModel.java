package app.ui.toolbar;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.w0_2;

/**
 * Shared toolbar state: the current configuration and the icon events that screens observe.
 */
public final class ToolbarViewModel extends w0_2 implements ToolbarStateHolder {

    public final g0_2<n1.b_2> uiState;
    /**
     * Starts with no value, so observers get nothing until an icon is posted.
     */
    public final g0_2<ToolbarIcon> toolbarEvents = new g0_2();

    public ToolbarViewModel() {
        this.uiState = new g0_2();
    }

    @Override
    public final g0_2<ToolbarIcon> getToolbarEvents() {
        return this.toolbarEvents;
    }

    @Override
    public final g0_2<n1.b_2> getUiState() {
        return this.uiState;
    }
}
