/*
 * Store of the positions a reader jumped from: positions are added and removed one at a time, read
 * back per book as a JumpHistory Flow, pruned by age, or cleared with one call.
 */
package app.book.repository

import java.time.LocalDateTime

import jp.co.talvaza.activity.data.book.entity.JumpHistory
import jp.co.talvaza.activity.data.book.entity.JumpPosition

import kotlinx.coroutines.flow.Flow

/**
 * Jump positions are stored per book. A Java implementation returns COROUTINE_SUSPENDED in place of
 * the result when it suspends.
 */
interface JumpHistoryRepository {
    suspend fun clearJumpHistory()

    suspend fun removeJumpPosition(position: JumpPosition)

    suspend fun addJumpPosition(position: JumpPosition)

    fun observeJumpHistory(bookId: String): Flow<JumpHistory>

    /**
     * Removes jump positions older than limit, as the DAO's deleteBefore decides.
     */
    suspend fun deleteOldJumpPosition(limit: LocalDateTime)
}
