package app.book.dao;

import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book.entity.BookCover;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoverDaoImpl implements CoverDao {
    public final r1.p_2 database;

    public final r1.h_2 insertAdapter;

    public final CoverDeleteByBookStatement deleteStatement;

    @Override
    public Object insert(final BookCover entity, final ud.d_2<? super qd.w_2> c) {
        final Callable callable = new Callable() {
            @Override
            public final Object call() {
                final CoverDaoImpl dao = CoverDaoImpl.this;
                final r1.p_2 db = dao.database;
                db.c();
                try {
                    dao.insertAdapter.e(entity);
                    db.o();
                    // Returns the shared unit value that signals completion.
                    return qd.w_2.a;
                } finally {
                    db.k();
                }
            }
        };
        return dh.b_2.u(this.database, callable, c);
    }

    @Override
    public Object deleteByBook(final String bookId, final ud.d_2<? super qd.w_2> c) {
        final Callable callable = new Callable() {
            @Override
            public final Object call() {
                final CoverDaoImpl dao = CoverDaoImpl.this;
                final r1.x_2 statement = dao.deleteStatement;
                // A pooled statement; it is always returned in the finally block.
                final w1.f_2 _stmt = statement.a();
                if (bookId == null) {
                    _stmt.R(1);
                } else {
                    _stmt.s0(bookId, 1);
                }
                final r1.p_2 db = dao.database;
                db.c();
                try {
                    _stmt.M();
                    db.o();
                    return qd.w_2.a;
                } finally {
                    db.k();
                    statement.c(_stmt);
                }
            }
        };
        return dh.b_2.u(this.database, callable, c);
    }

    public CoverDaoImpl(final r1.p_2 __db) {
        this.database = __db;
        this.insertAdapter = new r1.h_2(__db, 1) {
            @Override
            public final String b() {
                // Any cover row with the same key is replaced.
                return "INSERT OR REPLACE INTO `BookCover` (`bookId`,`type`,`page`,`galleryPath`) VALUES (?,?,?,?)";
            }

            @Override
            public final void d(w1.f_2 statement, Object o) {
                final BookCover entity = (BookCover) o;
                if (entity.getBookId() == null) {
                    statement.R(1);
                } else {
                    statement.s0(entity.getBookId(), 1);
                }
                // A null type is stored as NULL, and each known constant is stored as its name.
                if (entity.getType() == null) {
                    statement.R(2);
                } else {
                    final BookCover.Type type = entity.getType();
                    String _tmp;
                    if (type == null) {
                        _tmp = null;
                    } else {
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
                                // Reached only by an enum constant that was added later and is not
                                // listed in the switch.
                                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                                        + type);
                        }
                    }
                    statement.s0(_tmp, 2);
                }
                // Page and galleryPath are both optional; null values are stored as NULL.
                if (entity.getPage() == null) {
                    statement.R(3);
                } else {
                    statement.f0(3, entity.getPage());
                }
                if (entity.getGalleryPath() == null) {
                    statement.R(4);
                } else {
                    statement.s0(entity.getGalleryPath(), 4);
                }
            }
        };
        this.deleteStatement = new CoverDeleteByBookStatement(__db);
    }
}
