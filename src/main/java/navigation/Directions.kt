/*
 * Implementers write only toBundle and getActionId; getArguments forwards to toBundle each time it
 * is read.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Directions written with [toBundle] for their arguments (the text reader's from search results):
 * a navigation action whose arguments are the bundle [toBundle] builds.
 */
interface Directions : NavDirections {
    fun toBundle(): Bundle

    override fun getArguments(): Bundle = toBundle()
}
