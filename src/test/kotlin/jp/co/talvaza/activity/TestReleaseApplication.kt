/*
 * ReleaseApplication's start runs unchanged, and a lifecycle callback adds each ComponentActivity
 * to a list. Robolectric calls afterTest once a test ends; it destroys the listed activities and
 * then resets static state in AppCompatDelegate, WorkManagerImpl and LocalBroadcastManager through
 * reflection.
 */
package jp.co.talvaza.activity

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.impl.WorkManagerImpl
import java.lang.reflect.Method
import org.robolectric.TestLifecycleApplication

/**
 * What Robolectric starts for the manifest's ReleaseApplication in every test (it looks for the
 * "Test" twin first): the app's own start, and after each test WorkManager is let go. Robolectric
 * keeps static state from test to test, so without this the next test's ReleaseApplication.onCreate
 * would find WorkManager initialised already and throw. Activities a test left open end with it as
 * well: otherwise they go on following the process-wide stores (language, design) and are made
 * again inside a later test; so do the in-app broadcasts it left pending.
 */
open class TestReleaseApplication : ReleaseApplication(), TestLifecycleApplication {
    /**
     * Holds only the activities created since the last afterTest; it is cleared there, so a
     * destroyed activity is not kept into the next test.
     */
    private val activities = mutableListOf<ComponentActivity>()

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? ComponentActivity)?.let { activities += it }
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Required by TestLifecycleApplication; nothing needs to happen before a test or to the test
     * instance.
     */
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        // Only activities still alive whose lifecycle is a LifecycleRegistry can be moved. Setting
        // currentState to DESTROYED walks the lifecycle down, so their observers receive the stop
        // and destroy events.
        activities.filter { it.lifecycle.currentState != Lifecycle.State.DESTROYED && it.lifecycle is LifecycleRegistry }
            .forEach { (it.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.DESTROYED }
        activities.clear()
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        // Both the delegate and the default instance are reset, so the next WorkManager
        // initialisation finds no instance.
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // The in-app broadcasts a test left pending (with the receivers of its screens) go with it.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }
}
