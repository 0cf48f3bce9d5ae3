/*
 * getSource returns the untyped source unchecked, as the caller's chosen type; a mismatch throws
 * at its first typed use.
 */
package app.settings.data

import app.settings.DataSourceType

/** The source a setting is read from, with the kind of source it is. */
class SettingsDataSource(
    private val source: Any,
    private val sourceType: DataSourceType = DataSourceType.DEFAULT,
) {
    fun getSourceType(): DataSourceType = sourceType

    @Suppress("UNCHECKED_CAST")
    fun <T> getSource(): T = source as T
}
