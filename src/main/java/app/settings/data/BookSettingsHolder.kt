/*
 * getStore casts the untyped store to whatever type the caller asks; a wrong type fails only where
 * the value is used.
 */
package app.settings.data

import app.settings.DataSourceType

/** The store the book-list settings (background) are read from, with the kind of store it is. */
class BookSettingsHolder(
    private val store: Any,
    private val type: DataSourceType = DataSourceType.DEFAULT,
) {
    fun getType(): DataSourceType = type

    @Suppress("UNCHECKED_CAST")
    fun <T> getStore(): T = store as T
}
