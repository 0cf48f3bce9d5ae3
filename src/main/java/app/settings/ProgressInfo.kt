package app.settings

/** What the settings screen's progressInfo carries; nothing feeds it yet, so it has no fields. */
class ProgressInfo
