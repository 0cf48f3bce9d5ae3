package app.ui.toolbar;

import androidx.lifecycle.g0_2;

/**
 * Exposes the toolbar configuration and icon events for screens to observe.
 */
public interface ToolbarStateHolder {
    g0_2<ToolbarIcon> getToolbarEvents();

    g0_2<n1.b_2> getUiState();
}
