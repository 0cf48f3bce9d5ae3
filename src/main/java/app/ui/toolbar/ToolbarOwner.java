/*
 * Lets shared toolbar code reach a fragment's toolbar without knowing the fragment's class.
 */
package app.ui.toolbar;

import androidx.appcompat.widget.Toolbar;

/**
 * A fragment that owns a toolbar (null before its view exists), whose navigation icon follows the
 * toolbar events.
 */
public interface ToolbarOwner {
    Toolbar getToolbar();
}
