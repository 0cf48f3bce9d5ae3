/*
 * A Robolectric smoke check that the app's string resources resolve, and that toAppError on a
 * ServerException wrapping an AppError returns that same wrapped instance rather than a new error.
 */
package jp.co.talvaza.activity

import org.robolectric.RuntimeEnvironment
import jp.co.talvaza.activity.data.error.entity.AppError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test
    fun appResourcesLoadAndAppErrorsUnwrap() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Talvaza Reader", context.getString(R.string.app_name))
        val auth = AppError.ApiException.AuthenticationFailedException(null)
        assertSame(auth, AppError.ApiException.ServerException(auth).toAppError())
    }
}
