/*
 * Reads and writes the filter part of the shared menu settings store; updates rewrite the whole
 * stored message.
 */
package app.datastore

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.settings.proto.MyBooksMenuTypes.FilterState
import settings.store.menuSettingDataStore
import store.FlowDataSource

class FilterDataStore(val context: Context) : FlowDataSource<FilterState> {

    override suspend fun update(value: FilterState) {
        context.menuSettingDataStore.updateData {
            it.toBuilder().setFilter(value).build()
        }
    }

    /**
     * Emits filter whenever any field of the stored message changes.
     */
    override fun fetch(): Flow<FilterState> =
        context.menuSettingDataStore.data.map { it.filter }

}
