package jp.co.talvaza.activity

import util.isTablet

/**
 * Layout switches of the app. The standard (tablet) layout is the one for screens whose smallest
 * width is 600 dp or more, as MainActivity sets [isTablet] when it starts.
 */
object FeatureFlag {
    val isStandardLayout: Boolean
        get() = isTablet
}
