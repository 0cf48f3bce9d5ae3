/*
 * Turns a mostly horizontal drag over a RecyclerView into a one-shot LEFT or RIGHT navigation
 * event on the view model. For each event that carries history, the move is measured against the
 * screen width, which is read once and cached. An angle within 30° of horizontal posts the event
 * and intercepts the gesture. Any other qualifying move blocks swipes until a non-MOVE action
 * arrives.
 */
package app.mybooks

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.pdf2.Event
import common.SwipeDirection
import app.mybooks.MyBooksViewModel3 as MyBooksViewModel
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class MyBooksSwipeListener(private val viewModel: MyBooksViewModel, activity: FragmentActivity?) :
    RecyclerView.SimpleOnItemTouchListener() {
    private val context: Context? = activity
    private var swipeAborted = false
    private var screenWidth = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val historySize = e.historySize
        // Any action other than MOVE, such as DOWN or UP, clears the aborted flag, so each new
        // gesture starts fresh.
        if (e.action != MotionEvent.ACTION_MOVE) {
            swipeAborted = false
        }

        // With no context the width stays 0 and is retried on every event; the float division
        // below then gives Infinity for any nonzero move, so that move passes.
        if (screenWidth == 0) {
            screenWidth = context?.run {
                val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowManager.currentWindowMetrics.bounds.width()
                } else {
                    val displayMetrics = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                    displayMetrics.widthPixels
                }
            } ?: 0
        }

        // Only the oldest sample in this event's batch is compared with the current point, so the
        // distance covers one batch rather than the whole gesture.
        if (historySize > 0) {
            val x1 = e.x
            val y1 = e.y
            val x2 = e.getHistoricalX(0)
            val y2 = e.getHistoricalY(0)
            val distance = sqrt(((x2 - x1).pow(2) + (y2 - y1).pow(2)).toDouble()).toFloat()
            val angle = atan2(
                (e.getHistoricalY(0) - e.y).toDouble(),
                (e.getHistoricalX(0) - e.x).toDouble()
            )
                .toFloat() * 180.0 / Math.PI
            // On a 1080 px wide screen the move must exceed 0.023 × 1080 ≈ 24.8 px.
            val movementThreshold = 0.023

            // 画面幅に対する移動距離が閾値以下の場合は判定しない
            if (distance / screenWidth > movementThreshold) {
                if (Math.abs(angle) < 30 && !swipeAborted) {
                    viewModel.navigationEvent.setValue(
                        Event(SwipeDirection.LEFT)
                    )
                    // Returning true makes RecyclerView route the rest of this gesture to this
                    // listener instead of its children.
                    return true
                } else if (Math.abs(Math.abs(angle) - 180) < 30 && !swipeAborted) {
                    viewModel.navigationEvent.setValue(
                        Event(SwipeDirection.RIGHT)
                    )
                    return true
                } else if (Math.abs(angle) > 40 || Math.abs(Math.abs(angle) - 180) > 40) {
                    swipeAborted = true
                }
            }
        }

        return false
    }
}
