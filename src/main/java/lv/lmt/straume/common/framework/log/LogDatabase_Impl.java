/*
 * Room database implementation for a single `logs` table at schema version 4. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops and validates the table, and that records
 * the connection and starts change tracking when the database opens. The helper is built by the
 * configured framework factory. getLogDao lazily creates one DAO per database object, and
 * clearAllTables empties the table off the main thread and then compacts the file.
 */
package lv.lmt.straume.common.framework.log;

import android.content.Context;

import dao.LogDao;
import dao.LogDao_Impl;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

@SuppressWarnings("all")
public final class LogDatabase_Impl extends LogDatabase {
    /**
     * Volatile so that the unlocked null check in getLogDao sees a DAO fully built by another
     * thread.
     */
    public volatile LogDao _logDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 4 is the schema version. The two hashes passed after the delegate are
        // the identity hash, which is stored in room_master_table, and a legacy hash; the helper
        // compares them against the opened file.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Nullability here must match onValidateSchema: only api_error lacks NOT NULL, and
                // id is the sole, auto-incrementing primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` INTEGER NOT NULL, `message` TEXT NOT NULL, `level` TEXT NOT NULL, `creation_time` INTEGER NOT NULL, `immediate_send` INTEGER NOT NULL, `api_error` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the schema identity hash, and INSERT OR REPLACE keeps that a
                // single row when the tables are created again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60ea28656ff5a4c9db654d9738bbc9da')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the only entity table. Each registered callback is then only checked for
                // null, so a null entry throws NullPointerException.
                _db.execSQL("DROP TABLE IF EXISTS `logs`");
                if (LogDatabase_Impl.this.mCallbacks != null) {
                    int _size = LogDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(LogDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (LogDatabase_Impl.this.mCallbacks != null) {
                    int _size = LogDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(LogDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Records the opened connection and sets up change tracking on it before the
                // callback checks run.
                LogDatabase_Impl.this.mDatabase = _db;
                LogDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (LogDatabase_Impl.this.mCallbacks != null) {
                    int _size = LogDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(LogDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before migrating. This schema has no FTS tables, so
                // none of its own exist.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of logs. Each Column gives the name, the type, a
                // not-null flag, the primary-key position (1 only for id, 0 otherwise), no
                // default, and its created-from source. No foreign keys or indices are expected.
                final HashMap<String, TableInfo.Column> _columnsLogs = new HashMap<String, TableInfo.Column>(7);
                _columnsLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLogs.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, 1));
                _columnsLogs.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                _columnsLogs.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, 1));
                _columnsLogs.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, 1));
                _columnsLogs.put("immediate_send", new TableInfo.Column("immediate_send", "INTEGER", true, 0, null, 1));
                _columnsLogs.put("api_error", new TableInfo.Column("api_error", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogs = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogs = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogs = new TableInfo("logs", _columnsLogs, _foreignKeysLogs, _indicesLogs);
                // Reads the actual table from the file and compares it. Any difference, such as
                // api_error becoming NOT NULL, yields an invalid result whose message carries both
                // descriptions.
                final TableInfo _existingLogs = TableInfo.read(_db, "logs");
                if (!_infoLogs.equals(_existingLogs)) {
                    return new RoomOpenHelper.ValidationResult(false, "logs(lv.lmt.straume.common.api.model.log.LogEntry).\n"
                            + " Expected:\n" + _infoLogs + "\n"
                            + " Found:\n" + _existingLogs);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "60ea28656ff5a4c9db654d9738bbc9da", "4b1d0a77054e762fdb812213880fcb28");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context throws IllegalArgumentException before any helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory is expected to be the framework one; the helper is built directly.
        FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
        // The RoomOpenHelper is the callback, so create, open and migrate events all route through
        // the delegate above, and the configured name selects the file. A factory of another type
        // makes the cast above throw ClassCastException.
        return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow or view tables, so only changes to logs are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "logs");
    }

    @Override
    public LogDao getLogDao() {
        // Fast path without locking. The second null check inside the lock stops two threads from
        // each creating a LogDao_Impl, so one DAO serves this database.
        if (_logDao != null) {
            return _logDao;
        } else {
            synchronized(this) {
                if(_logDao == null) {
                    _logDao = new LogDao_Impl(this);
                }
                return _logDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, the checkpoint and VACUUM all
        // block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE commits only through setTransactionSuccessful. If it throws,
            // endTransaction rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `logs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally after the transaction ends, even when the delete failed. The full
            // WAL checkpoint writes logged pages into the main file so VACUUM can shrink it, and
            // VACUUM is skipped while an outer transaction is still open because SQLite rejects it
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
