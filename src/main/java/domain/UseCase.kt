/*
 * As a fun interface, any lambda returning a Flow can implement it.
 */
package domain

import kotlinx.coroutines.flow.Flow

/**
 * A use case that observes one source (the stored book shelves, or the logged-in user) as a flow.
 */
fun interface UseCase<T> {
    fun observe(): Flow<T>
}
