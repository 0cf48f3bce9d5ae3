package jp.co.talvaza.activity

import androidx.work.impl.WorkManagerImpl
import java.lang.reflect.Method
import org.robolectric.TestLifecycleApplication

/**
 * What Robolectric starts for the manifest's ReleaseApplication in every test (it looks for the
 * "Test" twin first): the app's own start, and after each test WorkManager is let go. Robolectric
 * keeps static state from test to test, so without this the next test's ReleaseApplication.onCreate
 * would find WorkManager initialised already and throw.
 */
open class TestReleaseApplication : ReleaseApplication(), TestLifecycleApplication {

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
