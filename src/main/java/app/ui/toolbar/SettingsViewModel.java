/*
 * ViewModel with no state or behavior of its own.
 */
package app.ui.toolbar;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel extends ViewModel {

}
