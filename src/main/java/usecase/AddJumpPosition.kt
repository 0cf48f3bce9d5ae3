/*
 * Records a page jump for a book and then trims that book's stored jump history. The new position
 * is written first. The history is then read once, and any entries past the limit are removed.
 */
package usecase

import app.book.repository.JumpHistoryRepository
import app.book.repository.JumpHistoryRepositoryImpl
import java.time.LocalDateTime
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.book.entity.JumpPosition
import kotlinx.coroutines.flow.first

class AddJumpPosition(
    jumpRepository: JumpHistoryRepositoryImpl
) {
    private val jumpRepository: JumpHistoryRepository = jumpRepository

    suspend operator fun invoke(book: BookWithDownload, page: Int, now: LocalDateTime): JumpPosition {
        val jumpPosition = JumpPosition(book.id, page, now)
        this.jumpRepository.addJumpPosition(jumpPosition)
        // Trimming runs after the add, so the new entry counts toward the limit.
        this.limitSaveCount(book)
        return jumpPosition
    }

    /**
     * Reads one snapshot of the history and deletes entries from the end of the list beyond
     * saveCount. For example, 12 entries with the default 10 removes the last 2, and 10 or fewer
     * removes nothing.
     */
    private suspend fun limitSaveCount(book: BookWithDownload, saveCount: Int = 10) {
        val jumpPositionList = this.jumpRepository.observeJumpHistory(book.id).first().jumpList
        if(jumpPositionList.size > saveCount) {
            val removeList = jumpPositionList.takeLast(jumpPositionList.size - saveCount)
            removeList.forEach {
                this.jumpRepository.removeJumpPosition(it)
            }
        }
    }
}
