/*
 * Contract for storing and reading per-book jump positions. Writes take a continuation as their
 * last argument and return an Object. observeJumpHistory instead returns a Flow for one book id,
 * which the caller collects.
 */
package app.book.repository;

import java.time.LocalDateTime;

import jp.co.talvaza.activity.data.book.entity.JumpHistory;
import jp.co.talvaza.activity.data.book.entity.JumpPosition;

import kotlinx.coroutines.flow.Flow;

import qd.Unit;

import ud.Continuation;

public interface JumpHistoryRepository {
    Object clearJumpHistory(ClearJumpHistoryContinuation clearJumpHistoryContinuation);

    Object removeJumpPosition(JumpPosition position, Continuation<? super Unit> continuation);

    Object addJumpPosition(JumpPosition position, JumpPositionContinuation continuation);

    Flow<JumpHistory> observeJumpHistory(String bookId);

    Object deleteOldJumpPosition(LocalDateTime limit, Continuation<? super Unit> deleteJumpPositionContinuation);
}
