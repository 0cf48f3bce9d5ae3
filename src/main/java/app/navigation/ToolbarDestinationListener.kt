/*
 * Keeps a Toolbar's title and navigation icon in step with the NavController's current
 * destination. The toolbar is held weakly, and the listener unregisters itself once that toolbar,
 * or a drawer layout referenced through the base class, has been collected. Each non-floating
 * destination sets the title from its label. It then either removes the icon or shows one shared
 * DrawerArrowDrawable, which animates between hamburger and arrow after its first use.
 */
package app.navigation

import android.animation.ObjectAnimator
import android.os.Bundle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.transition.TransitionManager
import jp.co.talvaza.activity.R
import java.lang.ref.WeakReference

class ToolbarDestinationListener(
    toolbar: Toolbar,
    configuration: AppBarConfiguration
) : NavigationListenerBase(toolbar.context, configuration) {

    @JvmField
    val toolbarRef: WeakReference<Toolbar> = WeakReference(toolbar)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val toolbar = toolbarRef.get()
        if (toolbar == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        // Floating destinations such as dialogs leave the toolbar as it was.
        if (destination is FloatingWindow) {
            return
        }
        val drawerLayout = drawerLayoutRef?.get()
        // A null reference means no drawer was configured, while a cleared one means the drawer is
        // gone, so the listener detaches.
        if (drawerLayoutRef != null && drawerLayout == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        val label = destination.fillInLabel(context, arguments)
        if (label != null) {
            toolbarRef.get()?.title = label
        }
        val isTopLevelDestination = configuration.isTopLevelDestination(destination)
        // A top-level destination with no drawer shows no icon, a top-level one with a drawer
        // shows the hamburger, and any other destination shows the up arrow.
        if (drawerLayout == null && isTopLevelDestination) {
            updateNavigationIcon(null, 0)
        } else {
            val openDrawer = drawerLayout != null && isTopLevelDestination
            val cachedDrawerArrowDrawable = drawerArrowDrawable
            // The first call creates the drawable and sets its progress directly, and later calls
            // animate from its current progress.
            val animate = cachedDrawerArrowDrawable != null
            val arrowDrawable = cachedDrawerArrowDrawable ?: DrawerArrowDrawable(context).also {
                drawerArrowDrawable = it
            }
            val contentDescriptionRes = if (openDrawer) {
                R.string.nav_app_bar_open_drawer_description
            } else {
                R.string.nav_app_bar_navigate_up_description
            }
            updateNavigationIcon(arrowDrawable, contentDescriptionRes)
            val targetProgress = if (openDrawer) 0.0f else 1.0f
            if (animate) {
                val startValue = arrowDrawable.progress
                val newAnimator = ObjectAnimator.ofFloat(arrowDrawable, "progress", startValue, targetProgress)
                // Cancelling the running animator stops two animations from writing progress at
                // once.
                animator?.cancel()
                animator = newAnimator
                newAnimator.start()
            } else {
                arrowDrawable.progress = targetProgress
            }
        }
    }

    fun updateNavigationIcon(icon: DrawerArrowDrawable?, contentDescriptionRes: Int) {
        val toolbar = toolbarRef.get() ?: return
        // Only removing an existing icon triggers a transition, so the title slides into the freed
        // space.
        val usingEmptyDrawer = icon == null && toolbar.navigationIcon != null
        toolbar.navigationIcon = icon
        toolbar.setNavigationContentDescription(contentDescriptionRes)
        if (usingEmptyDrawer) {
            TransitionManager.beginDelayedTransition(toolbar, null)
        }
    }
}
