/*
 * Abstracts where the theme lives behind one observable flow and one suspending write of a mode.
 */
package datastore

import app.datastore2.AlriViaFlow
import app.settings.proto.AlriVia

/**
 * The stored design (theme): getDataFlow reads it, emitEvent saves it.
 */
interface DataStoreProvider {
    fun getDataFlow(): AlriViaFlow

    suspend fun emitEvent(value: AlriVia.ThemeMode)
}
