/*
 * Declares observing a book's jump history as a Flow, plus blocking insert, single delete,
 * deletion before a given time, and clearing all jump positions.
 */
package app.book.dao;

import java.time.LocalDateTime;

import jp.co.talvaza.activity.data.book.entity.JumpPosition;

import kotlinx.coroutines.flow.Flow;

public abstract interface JumpPositionDao {

    public abstract Flow observeByBook(String bookId);

    public abstract void insert(JumpPosition position);

    public abstract void delete(JumpPosition position);

    public abstract void deleteBefore(LocalDateTime time);

    public abstract void clearAll();
}
