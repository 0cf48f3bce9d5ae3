/*
 * Hands the chosen theme mode to the DataStore provider and suspends until the provider returns.
 */
package app.usecase

import app.settings.proto.AlriVia.ThemeMode
import datastore.DataStoreProvider

/** Saves the chosen design (theme) in the design DataStore. */
class AlriViaUseCase(private val provider: DataStoreProvider) {
    suspend fun save(theme: ThemeMode) = provider.emitEvent(theme)
}
