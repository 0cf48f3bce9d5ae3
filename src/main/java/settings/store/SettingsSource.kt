/*
 * Save and observe come in pairs by type: saveMenuOrder and observeMenuOrder on DisplayState,
 * saveDisplaySettings and observeDisplaySettings on FilterState, and saveLayout and observeLayout
 * on SortState. observeSettings gives the whole message.
 */
package settings.store

import app.settings.proto.MyBooksMenuTypes
import kotlinx.coroutines.flow.Flow

/**
 * The My books menu setting: how books are displayed, filtered and sorted.
 */
interface SettingsSource {
    suspend fun saveMenuOrder(menu: MyBooksMenuTypes.DisplayState)

    suspend fun saveDisplaySettings(display: MyBooksMenuTypes.FilterState)

    fun observeDisplaySettings(): Flow<MyBooksMenuTypes.FilterState>

    fun observeSettings(): Flow<MyBooksMenuTypes>

    fun observeMenuOrder(): Flow<MyBooksMenuTypes.DisplayState>

    fun observeLayout(): Flow<MyBooksMenuTypes.SortState>

    suspend fun saveLayout(state: MyBooksMenuTypes.SortState)
}
