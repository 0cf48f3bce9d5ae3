package app.settings

/** Where a setting is read from: the app's own store, or settings imported from elsewhere. */
enum class DataSourceType { DEFAULT, IMPORTED }
