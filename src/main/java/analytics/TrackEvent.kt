package analytics

/** The search screens' name for [logEvent] (1: a download cancelled on a search result row). */
fun trackEvent(eventId: Int, params: Map<String, String>) = logEvent(eventId, params)
