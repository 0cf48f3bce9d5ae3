package analytics

import logging.AppLogger

/**
 * Records an analytics event of the app (2: reading progress, 3: reading direction changed) with
 * its parameters. No analytics service is part of this build, so the event goes to the app's log.
 */
fun logEvent(eventId: Int, params: Map<String, String>) {
    AppLogger.log("event $eventId $params")
}
