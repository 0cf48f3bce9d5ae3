package app.bookshelf.dao;

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf;

import r1.h_2;
import r1.p_2;

public final class BookShelfInsertionAdapter extends h_2 {
    public BookShelfInsertionAdapter(p_2 database, int kind) {
        super(database, kind);
    }

    @Override
    public final String b() {
        // INSERT OR IGNORE skips a shelf whose key already exists instead of failing, so the
        // returned id list can hold a marker value for skipped rows.
        return "INSERT OR IGNORE INTO `BookShelf` (`id`,`userId`,`name`,`sortKey`,`theme`,`lastUserOperatedAt`,`createdAt`,`updatedAt`,`booksCount`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(w1.f_2 statement, Object entity) {
        BookShelf shelf = (BookShelf) entity;
        // Bind positions 1 to 9 follow the column order in the INSERT text above; reordering
        // either one alone binds values into the wrong columns.
        statement.f0(1, shelf.getId());
        statement.f0(2, shelf.getUserId());
        // Nullable fields are bound as SQL NULL explicitly, because a string or number cannot be
        // bound from a null value.
        if (shelf.getName() == null) {
            statement.R(3);
        } else {
            statement.s0(shelf.getName(), 3);
        }
        if (shelf.getSortKey() == null) {
            statement.R(4);
        } else {
            statement.f0(4, shelf.getSortKey().intValue());
        }
        if (shelf.getTheme() == null) {
            statement.R(5);
        } else {
            statement.s0(shelf.getTheme(), 5);
        }
        if (shelf.getLastUserOperatedAt() == null) {
            statement.R(6);
        } else {
            statement.s0(shelf.getLastUserOperatedAt(), 6);
        }
        if (shelf.getCreatedAt() == null) {
            statement.R(7);
        } else {
            statement.s0(shelf.getCreatedAt(), 7);
        }
        if (shelf.getUpdatedAt() == null) {
            statement.R(8);
        } else {
            statement.s0(shelf.getUpdatedAt(), 8);
        }
        statement.f0(9, shelf.getBooksCount());
    }
}
