/*
 * Reads and writes the display part of the shared menu settings store through the FlowDataSource
 * contract.
 */
package app.datastore

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.settings.proto.MyBooksMenuTypes.DisplayState
import settings.store.menuSettingDataStore
import store.FlowDataSource

class DisplayDataStore(val context: Context) : FlowDataSource<DisplayState> {

    override suspend fun update(value: DisplayState) {
        // Copying via toBuilder keeps the message's other fields while replacing display.
        context.menuSettingDataStore.updateData {
            it.toBuilder().setDisplay(value).build()
        }
    }

    override fun fetch(): Flow<DisplayState> =
        context.menuSettingDataStore.data.map { it.display }

}
