/*
 * Opens the tutorial dialog over a started LoginActivity and walks it with its back and next
 * buttons, checking the page title after each click. The back button is hidden only on the first
 * page. On the third page the next button carries the start label, and one more click there
 * reports true to onFinishListener and dismisses the dialog.
 */
package jp.co.talvaza.activity.start

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.login.TutorialDialog
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Tutorial: three pages with back / next, the last one ends it. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    @Test
    fun tutorialStepsThroughItsPagesAndEndsOnStart() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val dialog = TutorialDialog(activity)
        // Nullable, so a listener that is never called can be told apart from one called with
        // false.
        var finished: Boolean? = null
        dialog.onFinishListener = { finished = it }
        dialog.show()
        val prev = dialog.findViewById<Button>(R.id.prev_button)
        val next = dialog.findViewById<Button>(R.id.next_button)
        // The view is looked up on every call because the same title view's text changes from page
        // to page.
        fun title() = dialog.findViewById<TextView>(R.id.title1).text.toString()

        assertEquals(activity.getString(R.string.tutorial_page1_title1), title())
        assertEquals(View.GONE, prev.visibility)
        next.performClick()
        assertEquals(activity.getString(R.string.tutorial_page2_title1), title())
        assertEquals(View.VISIBLE, prev.visibility)
        prev.performClick()
        assertEquals(activity.getString(R.string.tutorial_page1_title1), title())
        next.performClick()
        next.performClick()
        assertEquals(activity.getString(R.string.tutorial_page3_title1), title())
        assertEquals(activity.getString(R.string.tutorial_button_start), next.text.toString())
        assertTrue(dialog.isShowing)
        next.performClick()
        assertEquals(true, finished)
        assertFalse(dialog.isShowing)
    }
}
