/*
 * Stores and reads log entries through Room with raw SQL. Inserts go through a cached insertion
 * adapter, deletes through a shared prepared statement, and the count and paging queries through
 * pooled RoomSQLiteQuery objects released after each use. Writes run in a transaction marked
 * successful only after the statement ran, so a thrown error ends it without committing.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.common.api.model.log.LogEntry;

import org.joda.time.DateTime;

/**
 * Room's implementation of LogDao; creation_time holds the entry's DateTime as epoch millis.
 */
@SuppressWarnings("all")
public final class LogDao_Impl implements LogDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LogEntry> __insertionAdapterOfLogEntry;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public LogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogEntry = new EntityInsertionAdapter<LogEntry>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entry with id 0 is inserted without
                // an explicit id; OR ABORT makes a constraint clash throw instead of replacing a
                // row.
                return "INSERT OR ABORT INTO `logs` (`id`,`code`,`message`,`level`,`creation_time`,`immediate_send`,`api_error`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogEntry value) {
                // Bind positions 1 to 7 follow the column list of the INSERT above; nullable text
                // columns get bindNull instead of a string.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCode());
                if (value.getMessage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMessage());
                }
                if (value.getLevel() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLevel());
                }
                // getDateTime is dereferenced here, so every inserted entry must carry a date.
                stmt.bindLong(5, value.getDateTime().getMillis());
                // Stored as 1 or 0; the read side maps any non-zero value back to true.
                stmt.bindLong(6, value.getImmediateSending() ? 1 : 0);
                if (value.getApiErrorCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getApiErrorCode());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM logs WHERE id = ?";
            }
        };
    }

    @Override
    public void insert(final LogEntry entry) {
        // Room refuses this blocking access from within a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLogEntry.insert(entry);
            __db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, ending the transaction rolls the insert
            // back.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final int id) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is reused between calls; it is bound before the transaction and
        // handed back in finally even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            // An id that is not stored deletes no row and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public int countEntries() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM logs", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) returns one row even for an empty table; the 0 fallback only covers a
            // cursor with no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LogEntry> findEntriesToSend(final DateTime endAt, final int limit) {
        final String _sql = "SELECT * FROM logs WHERE creation_time < ? ORDER BY creation_time DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Bound in the same unit creation_time is written in; example: endAt at 1000 ms with limit
        // 2 and rows at 400, 900 and 1000 ms gives 900 then 400, since the bound is strict.
        _statement.bindLong(1, endAt.getMillis());
        _statement.bindLong(2, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by column name, so a missing column throws instead of reading
            // the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
            final int _cursorIndexOfImmediateSending = CursorUtil.getColumnIndexOrThrow(_cursor, "immediate_send");
            final int _cursorIndexOfApiErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "api_error");
            final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The constructor takes level before code and message, unlike the table's column
                // order.
                final LogEntry _item = new LogEntry(
                        _cursor.getInt(_cursorIndexOfId),
                        _cursor.isNull(_cursorIndexOfLevel) ? null : _cursor.getString(_cursorIndexOfLevel),
                        _cursor.getInt(_cursorIndexOfCode),
                        _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage),
                        new DateTime(_cursor.getLong(_cursorIndexOfDateTime)),
                        _cursor.getInt(_cursorIndexOfImmediateSending) != 0,
                        _cursor.isNull(_cursorIndexOfApiErrorCode) ? null : _cursor.getString(_cursorIndexOfApiErrorCode));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs after a failed mapping as well, so the cursor is closed and the query returned
            // to Room's pool either way.
            _cursor.close();
            _statement.release();
        }
    }
}
