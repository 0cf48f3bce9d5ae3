/*
 * Implements the cover operations as coroutine-friendly Room calls. Each public method wraps its
 * work in a Callable and passes it to CoroutinesRoom.execute with the caller's continuation.
 * Insert uses an inline insertion adapter that writes book id, type, page and gallery path.
 * Delete-by-book binds the id to a shared statement. Both run inside an explicit transaction that
 * is marked successful before it ends. The constructor builds both statement holders, so an
 * instance is ready as soon as it exists.
 */
package app.book.dao;

import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book.entity.BookCover;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoverDaoImpl implements CoverDao {
    public final androidx.room.RoomDatabase database;

    // Built inline in the constructor, so the type-to-text mapping lives there rather than in a
    // separate class.
    public final androidx.room.EntityInsertionAdapter insertAdapter;

    public final CoverDeleteByBookStatement deleteStatement;

    @Override
    public Object insert(final BookCover entity, final kotlin.coroutines.Continuation<? super kotlin.Unit> c) {
        // The body runs later on Room's executor, not on the caller's thread.
        final Callable callable = new Callable() {
            @Override
            public final Object call() {
                final CoverDaoImpl dao = CoverDaoImpl.this;
                final androidx.room.RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.insertAdapter.insert(entity);
                    db.setTransactionSuccessful();
                    // Unit is the completed value handed back to the suspended caller.
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        // The true flag asks Room to run the callable in a transaction context.
        return androidx.room.CoroutinesRoom.execute(this.database, true, callable, c);
    }

    @Override
    public Object deleteByBook(final String bookId, final kotlin.coroutines.Continuation<? super kotlin.Unit> c) {
        final Callable callable = new Callable() {
            @Override
            public final Object call() {
                final CoverDaoImpl dao = CoverDaoImpl.this;
                final androidx.room.SharedSQLiteStatement statement = dao.deleteStatement;
                // The pooled statement is acquired before the transaction. It is released in the
                // inner finally after endTransaction, so it is returned even if execution throws.
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = statement.acquire();
                // A null id binds NULL, which matches no cover row under "=".
                if (bookId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, bookId);
                }
                final androidx.room.RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    statement.release(_stmt);
                }
            }
        };
        // This runs on the same transaction path as insert, so deletes and inserts are serialised
        // through Room.
        return androidx.room.CoroutinesRoom.execute(this.database, true, callable, c);
    }

    // Builds the adapter and the delete statement once per instance. Both share the given
    // database.
    public CoverDaoImpl(final androidx.room.RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // The placeholder order here fixes the bind indexes below: bookId 1, type 2, page
                // 3, galleryPath 4.
                return "INSERT OR REPLACE INTO `BookCover` (`bookId`,`type`,`page`,`galleryPath`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
                final BookCover entity = (BookCover) o;
                if (entity.getBookId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getBookId());
                }
                // A missing type is stored as NULL. Otherwise the enum is stored as text.
                if (entity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    final BookCover.Type type = entity.getType();
                    String _tmp;
                    if (type == null) {
                        _tmp = null;
                    } else {
                        // Each listed constant maps to its own name, e.g. GALLERY is stored as
                        // "GALLERY". Any constant without a case throws instead of writing an
                        // unknown value.
                        switch (type) {
                            case FRONT:
                                _tmp = "FRONT";
                                break;
                            case NAVY_BLUE:
                                _tmp = "NAVY_BLUE";
                                break;
                            case THUMBNAIL:
                                _tmp = "THUMBNAIL";
                                break;
                            case GALLERY:
                                _tmp = "GALLERY";
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                                        + type);
                        }
                    }
                    statement.bindString(2, _tmp);
                }
                // Page is nullable here, unlike the bookmark page, so an absent page is stored as
                // NULL rather than 0.
                if (entity.getPage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getPage());
                }
                if (entity.getGalleryPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getGalleryPath());
                }
            }
        };
        this.deleteStatement = new CoverDeleteByBookStatement(__db);
    }
}
