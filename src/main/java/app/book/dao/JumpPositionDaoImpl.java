package app.book.dao;

import android.database.Cursor;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Set;

import jp.co.talvaza.activity.data.book.entity.JumpPosition;

import kotlinx.coroutines.flow.d0_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JumpPositionDaoImpl implements JumpPositionDao {
    public final r1.p_2 database;

    public final r1.h_2 insertAdapter;

    public final JumpPositionClearStatement clearStatement;

    public final JumpPositionDeleteBeforeStatement deleteBeforeStatement;

    public final r1.h_2 deleteAdapter;

    public final n3.d_2 dateConverter = new n3.d_2(15);

    public JumpPositionDaoImpl(r1.p_2 __db) {
        this.database = __db;
        this.insertAdapter = new r1.h_2(__db, 1) {
            @Override
            public final String b() {
                // A row with the same key is replaced rather than rejected, so repeating an insert
                // is not an error.
                return "INSERT OR REPLACE INTO `JumpPosition` (`bookId`,`page`,`jumpedAt`) VALUES (?,?,?)";
            }

            @Override
            public final void d(w1.f_2 statement, Object o) {
                final JumpPosition entity = (JumpPosition) o;
                // A null book id is bound as SQL NULL instead of failing.
                if (entity.getBookId() == null) {
                    statement.R(1);
                } else {
                    statement.s0(entity.getBookId(), 1);
                }
                statement.f0(2, entity.getPage());
                // The time is stored as the converter's string form; a null result binds NULL in
                // column 3.
                String _tmp = dateConverter.k(entity.getJumpedAt());
                if (_tmp == null) {
                    statement.R(3);
                } else {
                    statement.s0(_tmp, 3);
                }
            }
        };
        this.deleteAdapter = new r1.h_2(__db, 0) {
            @Override
            public final String b() {
                // All three columns must match, so a position whose time differs in any way from
                // the stored string deletes nothing.
                return "DELETE FROM `JumpPosition` WHERE `bookId` = ? AND `page` = ? AND `jumpedAt` = ?";
            }

            @Override
            public final void d(w1.f_2 statement, Object o) {
                final JumpPosition entity = (JumpPosition) o;
                if (entity.getBookId() == null) {
                    statement.R(1);
                } else {
                    statement.s0(entity.getBookId(), 1);
                }
                statement.f0(2, entity.getPage());
                String _tmp = dateConverter.k(entity.getJumpedAt());
                if (_tmp == null) {
                    statement.R(3);
                } else {
                    statement.s0(_tmp, 3);
                }
            }
        };
        this.deleteBeforeStatement = new JumpPositionDeleteBeforeStatement(__db);
        this.clearStatement = new JumpPositionClearStatement(__db);
    }

    @Override
    public void insert(final JumpPosition position) {
        // Called before the transaction opens, so it runs outside the write.
        this.database.b();
        this.database.c();
        try {
            this.insertAdapter.e(position);
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    @Override
    public void delete(final JumpPosition position) {
        this.database.b();
        this.database.c();
        try {
            // The statement is released in the inner finally even when execution throws, and the
            // transaction still ends in the outer one.
            final w1.f_2 _stmt = this.deleteAdapter.a();
            try {
                this.deleteAdapter.d(_stmt, position);
                _stmt.M();
            } finally {
                this.deleteAdapter.c(_stmt);
            }
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    @Override
    public void deleteBefore(final LocalDateTime time) {
        this.database.b();
        // Parameters are bound before the transaction opens; the statement is released only after
        // the transaction ends.
        final w1.f_2 _stmt = this.deleteBeforeStatement.a();
        final String _tmp = dateConverter.k(time);
        if (_tmp == null) {
            _stmt.R(1);
        } else {
            _stmt.s0(_tmp, 1);
        }
        this.database.c();
        try {
            _stmt.M();
            this.database.o();
        } finally {
            this.database.k();
            this.deleteBeforeStatement.c(_stmt);
        }
    }

    @Override
    public void clearAll() {
        // Takes no parameters, so it runs straight after the statement is acquired.
        this.database.b();
        final w1.f_2 _stmt = this.clearStatement.a();
        this.database.c();
        try {
            _stmt.M();
            this.database.o();
        } finally {
            this.database.k();
            this.clearStatement.c(_stmt);
        }
    }

    @Override
    public d0_2 observeByBook(final String bookId) {
        // This query reads the book table, not JumpPosition; both tables are watched so a change
        // to either re-runs it.
        final String _sql = "SELECT * FROM book where id=?";
        final r1.t_2 _statement = r1.t_2.c(_sql, 1);
        int _argIndex = 1;
        if (bookId == null) {
            _statement.R(_argIndex);
        } else {
            _statement.s0(bookId, _argIndex);
        }
        // Flag true marks the query as running inside a transaction, which the callable opens
        // itself.
        return dh.b_2.o(this.database, true, new String[]{"JumpPosition", "book"}, new JumpHistoryCallable(this, _statement));
    }

    // Appends rows from JumpPosition to the list held under each matching book id; keys with no
    // rows keep their existing list.
    public void fillJumpPositions(final p.a_2<String, ArrayList<JumpPosition>> map) {
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999 and loaded recursively.
        if (map.t > 999) {
            p.a_2<String, ArrayList<JumpPosition>> __tmpMap = new p.a_2<String, ArrayList<JumpPosition>>(999);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = map.t;
            while (__mapIndex < __limit) {
                __tmpMap.put(map.g(__mapIndex), map.k(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                if (__tmpIndex == 999) {
                    fillJumpPositions(__tmpMap);
                    __tmpMap = new p.a_2<String, ArrayList<JumpPosition>>(999);
                    __tmpIndex = 0;
                }
            }
            // Loads the remainder that did not fill a whole batch.
            if (__tmpIndex > 0) {
                fillJumpPositions(__tmpMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.fragment.app.a_2.k("SELECT `bookId`,`page`,`jumpedAt` FROM `JumpPosition` WHERE `bookId` IN (");
        final int _inputSize = __mapKeySet.size();
        // Writes one placeholder for each key, separated by commas.
        dh.b_2.h(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final r1.t_2 _stmt = r1.t_2.c(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.R(_argIndex);
            } else {
                _stmt.s0(_item, _argIndex);
            }
            _argIndex++;
        }
        final Cursor _cursor = l6.a_2.R(database, _stmt, false);
        try {
            final int _itemKeyIndex = androidx.emoji2.text.b_2.Q(_cursor, "bookId");
            // If the result has no bookId column, nothing is filled.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<JumpPosition> _tmpRelation = map.get(_tmpKey);
                // Rows whose book id is not a key in the map are skipped.
                if (_tmpRelation != null) {
                    final String _tmpBookId;
                    if (_cursor.isNull(0)) {
                        _tmpBookId = null;
                    } else {
                        _tmpBookId = _cursor.getString(0);
                    }
                    final int _tmpPage;
                    _tmpPage = _cursor.getInt(1);
                    final String _tmp;
                    if (_cursor.isNull(2)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(2);
                    }
                    // The stored time string is turned back into a LocalDateTime by the same
                    // converter that wrote it.
                    final LocalDateTime _tmpJumpedAt = dateConverter.j(_tmp);
                    final JumpPosition _item_1 = new JumpPosition(_tmpBookId, _tmpPage, _tmpJumpedAt);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
