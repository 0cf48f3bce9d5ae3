/*
 * fetch gives a flow to collect; update suspends and replaces the whole value.
 */
package store

import kotlinx.coroutines.flow.Flow

/**
 * A value kept in a DataStore: read as a flow, replaced by update.
 */
interface FlowDataSource<T> {
    fun fetch(): Flow<T>

    suspend fun update(value: T)
}
