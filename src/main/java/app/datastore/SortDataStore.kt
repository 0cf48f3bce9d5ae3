/*
 * Reads and writes the sort part of the shared menu settings store, exposing it as a Flow.
 */
package app.datastore

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.settings.proto.MyBooksMenuTypes.SortState
import settings.store.menuSettingDataStore
import store.FlowDataSource

class SortDataStore(val context: Context) : FlowDataSource<SortState> {

    override suspend fun update(value: SortState) {
        // toBuilder copies the current message, so only sort is replaced.
        context.menuSettingDataStore.updateData {
            it.toBuilder().setSort(value).build()
        }
    }

    override fun fetch(): Flow<SortState> =
        context.menuSettingDataStore.data.map { it.sort }

}
