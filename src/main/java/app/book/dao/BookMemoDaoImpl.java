package app.book.dao;

import converter.DateTimeConverter;
import jp.co.talvaza.activity.data.book.entity.BookMemo;
import r1.h_2;
import r1.p_2;
import w1.f_2;

/**
 * Writes BookMemo rows, using the same text form for updatedAt that the book loaders read back.
 */
public final class BookMemoDaoImpl implements BookMemoDao {

    public final DateTimeConverter dateTimeConverter;
    public final p_2 database;
    public final BookMemoDeleteQuery deleteAdapter;
    public final h_2 insertionAdapter;

    public BookMemoDaoImpl(p_2 database2) {
        // This converter turns updatedAt into the text stored in the column.
        this.dateTimeConverter = new DateTimeConverter(15);
        this.database = database2;
        this.insertionAdapter = new h_2(database2, 1) {
            @Override
            public String b() {
                // INSERT OR REPLACE overwrites the existing row with the same key, so saving a
                // memo again keeps one row per id.
                return "INSERT OR REPLACE INTO `BookMemo` (`id`,`content`,`updatedAt`) VALUES (?,?,?)";
            }

            @Override
            public void d(f_2 statement, Object value) {
                BookMemo entity = (BookMemo) value;
                // Null fields are bound as SQL NULL, because binding a null string is not
                // possible.
                if (entity.getId() == null) {
                    statement.R(1);
                } else {
                    statement.s0(entity.getId(), 1);
                }
                if (entity.getContent() == null) {
                    statement.R(2);
                } else {
                    statement.s0(entity.getContent(), 2);
                }
                String s = BookMemoDaoImpl.this.dateTimeConverter.fromDateTime(entity.getUpdatedAt());
                if (s == null) {
                    statement.R(3);
                } else {
                    statement.s0(s, 3);
                }
            }
        };
        this.deleteAdapter = new BookMemoDeleteQuery(database2);
    }

    @Override
    public void insert(final BookMemo memo) {
        // Checks that the database may be used on this thread before the transaction starts.
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.e(memo);
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    @Override
    public void deleteById(String bookId) {
        this.database.b();
        // The statement borrowed here is handed back in the finally, after the transaction has
        // ended, whether or not the delete succeeded.
        f_2 acquire = this.deleteAdapter.a();
        if (bookId == null) {
            acquire.R(1);
        } else {
            acquire.s0(bookId, 1);
        }
        this.database.c();
        try {
            acquire.M();
            this.database.o();
        } finally {
            this.database.k();
            this.deleteAdapter.c(acquire);
        }
    }
}
