package app.ui.toolbar;

import androidx.lifecycle.w0_2;

/**
 * ViewModel for the settings screen; it holds no state.
 */
public final class SettingsViewModel extends w0_2 {

}
