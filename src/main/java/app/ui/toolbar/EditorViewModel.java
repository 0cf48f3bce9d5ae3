package app.ui.toolbar;

import androidx.lifecycle.w0_2;

/**
 * ViewModel for the editor screen; it holds no state.
 */
public final class EditorViewModel extends w0_2
{

}
