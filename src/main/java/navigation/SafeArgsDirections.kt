/*
 * Any object with an action id and a Bundle can be navigated to. The navigate extension reads
 * actionId and arguments and calls NavController.navigate(int, Bundle), so implementers need not
 * be NavDirections.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Safe-Args directions in the property form (`actionId`, `arguments`) the search result screen's
 * directions are written in; navigation 2.3 (pom.xml) declares NavDirections with the getters
 * getActionId()/getArguments(), which a Kotlin property cannot override, so these go through
 * [navigate].
 */
interface SafeArgsDirections {
    val actionId: Int
    val arguments: Bundle
}

/** Navigates the action of [directions] with its arguments. */
fun NavController.navigate(directions: SafeArgsDirections) = navigate(directions.actionId, directions.arguments)
