package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookSetting;
import r1.h_2;
import r1.p_2;
import w1.f_2;

/**
 * Writes BookSetting rows; the two enum settings are stored as text through their converters.
 */
public final class BookSettingDaoImpl implements BookSettingDao {

    public final BookSetting.CoverOrientation.Converters coverOrientationConverters;
    public final BookSetting.MonochromeMode.Converters monochromeModeConverters;
    public final p_2 database;
    public final BookSettingDeleteQuery deleteAdapter;
    public final h_2 insertionAdapter;
    public final BookSettingSwapOrientationQuery swapAdapter;

    public BookSettingDaoImpl(p_2 database2) {
        this.coverOrientationConverters = new BookSetting.CoverOrientation.Converters();
        this.monochromeModeConverters = new BookSetting.MonochromeMode.Converters();
        this.database = database2;
        this.insertionAdapter = new h_2(database2, 1) {
            @Override
            public String b() {
                // INSERT OR REPLACE keeps a single settings row per id; saving again overwrites
                // all nine columns.
                return "INSERT OR REPLACE INTO `BookSetting` (`id`,`coverOrientation`,`monochromeMode`,`brightness`,`autoBlankCut`,`marginLRate`,`marginRRate`,`marginTRate`,`marginBRate`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, Object value) {
                BookSetting entity = (BookSetting) value;
                if (entity.getId() == null) {
                    statement.R(1);
                } else {
                    statement.s0(entity.getId(), 1);
                }
                // A null from the converter is written as SQL NULL, not as text.
                String s = BookSettingDaoImpl.this.coverOrientationConverters.toString(entity.getCoverOrientation());
                if (s == null) {
                    statement.R(2);
                } else {
                    statement.s0(s, 2);
                }
                BookSetting.MonochromeMode monochromeMode = entity.getMonochromeMode();
                String s2 = BookSettingDaoImpl.this.monochromeModeConverters.toString(monochromeMode);
                if (s2 == null) {
                    statement.R(3);
                } else {
                    statement.s0(s2, 3);
                }
                statement.f0(4, entity.getBrightness());
                // The boolean is stored as 1 or 0 in an integer column.
                statement.f0(5, entity.getAutoBlankCut() ? 1 : 0);
                // The four margin rates are bound as floating values at positions 6 to 9, in the
                // column order above.
                statement.L(entity.getMarginLRate(), 6);
                statement.L(entity.getMarginRRate(), 7);
                statement.L(entity.getMarginTRate(), 8);
                statement.L(entity.getMarginBRate(), 9);
            }
        };
        this.deleteAdapter = new BookSettingDeleteQuery(database2);
        this.swapAdapter = new BookSettingSwapOrientationQuery(database2);
    }

    @Override
    public void deleteById(String bookId) {
        this.database.b();
        // The shared statement must always be returned in the finally so it can be borrowed again.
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

    @Override
    public void swapCoverOrientations() {
        this.database.b();
        // This statement takes no parameters and updates every row in one statement.
        f_2 acquire = this.swapAdapter.a();
        this.database.c();
        try {
            acquire.M();
            this.database.o();
        } finally {
            this.database.k();
            this.swapAdapter.c(acquire);
        }
    }

    @Override
    public void insert(final BookSetting setting) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.e(setting);
            this.database.o();
        } finally {
            this.database.k();
        }
    }
}
