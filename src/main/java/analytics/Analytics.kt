/*
 * Broadcasts in-app events inside the process; the action comes from localEventAction(eventId), so
 * only receivers registered for that id's action get it.
 */
package analytics

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.di.App
import app.util.localEventAction
import logging.AppLogger

/**
 * Sends an in-app event (1: a download cancelled on a search result row, 2: reading progress,
 * 3: cover orientation) with its parameters as string extras, as a local broadcast to the screens
 * registered for its kind (registerLocalReceiver). Before the application has started there is no
 * context to send with, and the event is only logged.
 */
fun logEvent(eventId: Int, params: Map<String, String>) {
    AppLogger.log("event $eventId $params")
    val context = App.appContext ?: return
    val intent = Intent(localEventAction(eventId))
    // Every parameter becomes a string extra under its own key; an empty map sends the bare
    // action.
    params.forEach { (key, value) -> intent.putExtra(key, value) }
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
