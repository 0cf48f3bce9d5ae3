package analytics

/** Records a tracked event of the app (1: a download cancelled on a search result row) with its parameters. */
fun trackEvent(eventId: Int, params: Map<String, String>) = logEvent(eventId, params)
