/*
 * Maps a user to a localized membership label built from a locale-configured context. Premium
 * users get the premium string; every other user, including a null one, gets the standard string.
 */
package app.settings

import android.app.Application
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.user.entity.User
import app.ext.createLocaleConfiguredContext

class MemberTitleMapper(private val application: Application) : (User?) -> String {
    override fun invoke(user: User?): String =
        application.createLocaleConfiguredContext()
            .getString(
                if (user?.isPremium == true) {
                    R.string.my_setting_page_premium_member
                } else {
                    R.string.my_setting_page_standard_member
                },
            )
}
