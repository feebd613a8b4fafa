package lv.lmt.straume.common.framework.log;

import android.content.Context;

import dao.LogDao;
import dao.LogDao_Impl;

import h1.g_2;
import h1.j_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import m1.d_2;

@SuppressWarnings("all")
public final class LogDatabase_Impl extends LogDatabase {
    /**
     * Volatile so the unlocked read in getLogDao sees a fully built instance published by another
     * thread.
     */
    public volatile LogDao _logDao;

    @Override
    public l1.b_2 e(h1.b_2 configuration) {
        j_2 _openHelper = new j_2(configuration, new j_2.a_2(4) {
            // Creates the logs table and stores the identity hash; the same literal is passed as
            // the first hash argument below, so both must change together.
            @Override
            public void a(l1.a_2 _db) {
                ((m1.a_2) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` INTEGER NOT NULL, `message` TEXT NOT NULL, `level` TEXT NOT NULL, `creation_time` INTEGER NOT NULL, `immediate_send` INTEGER NOT NULL, `api_error` TEXT)");
                ((m1.a_2) _db).f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((m1.a_2) _db).f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60ea28656ff5a4c9db654d9738bbc9da')");
            }

            // Drops logs, discarding every stored row.
            @Override
            public void b(l1.a_2 _db) {
                ((m1.a_2) _db).f.execSQL("DROP TABLE IF EXISTS `logs`");
                if (LogDatabase_Impl.this.h != null) {
                    int _size = LogDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(LogDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(l1.a_2 _db) {
                if (LogDatabase_Impl.this.h != null) {
                    int _size = LogDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(LogDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            // The field a is set before h(_db) runs; keep that order.
            @Override
            public void d(l1.a_2 _db) {
                LogDatabase_Impl.this.a = _db;
                LogDatabase_Impl.this.h(_db);
                if (LogDatabase_Impl.this.h != null) {
                    int _size = LogDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(LogDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void e(l1.a_2 _db) {
            }

            @Override
            public void f(l1.a_2 _db) {
                j1.b_2.a(_db);
            }

            // Compares the logs table on disk with the expected schema; a mismatch returns false
            // with both descriptions in the message.
            @Override
            public j_2.b_2 g(l1.a_2 _db) {
                // Must mirror the CREATE TABLE in a(): id is the only primary key column (position
                // 1) and api_error the only nullable one, otherwise the comparison below fails.
                final HashMap<String, j1.c_2.a_2> _columnsLogs = new HashMap<String, j1.c_2.a_2>(7);
                _columnsLogs.put("id", new j1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsLogs.put("code", new j1.c_2.a_2("code", "INTEGER", true, 0, null, 1));
                _columnsLogs.put("message", new j1.c_2.a_2("message", "TEXT", true, 0, null, 1));
                _columnsLogs.put("level", new j1.c_2.a_2("level", "TEXT", true, 0, null, 1));
                _columnsLogs.put("creation_time", new j1.c_2.a_2("creation_time", "INTEGER", true, 0, null, 1));
                _columnsLogs.put("immediate_send", new j1.c_2.a_2("immediate_send", "INTEGER", true, 0, null, 1));
                _columnsLogs.put("api_error", new j1.c_2.a_2("api_error", "TEXT", false, 0, null, 1));
                // Empty because the table declares no foreign keys or indices.
                final HashSet<j1.c_2.b_2> _foreignKeysLogs = new HashSet<j1.c_2.b_2>(0);
                final HashSet<j1.c_2.d_2> _indicesLogs = new HashSet<j1.c_2.d_2>(0);
                final j1.c_2 _infoLogs = new j1.c_2("logs", _columnsLogs, _foreignKeysLogs, _indicesLogs);
                final j1.c_2 _existingLogs = j1.c_2.a(_db, "logs");
                if (!_infoLogs.equals(_existingLogs)) {
                    return new j_2.b_2(false, "logs(lv.lmt.straume.common.api.model.log.LogEntry).\n"
                            + " Expected:\n" + _infoLogs + "\n"
                            + " Found:\n" + _existingLogs);
                }
                return new j_2.b_2(true, null);
            }
        }, "60ea28656ff5a4c9db654d9738bbc9da", "4b1d0a77054e762fdb812213880fcb28");
        Context context = configuration.b;
        String name = configuration.c;
        // Checked before the helper is returned, so a null context fails here with
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory is expected to be the framework one; the helper is built directly.
        d_2 factory = (d_2) configuration.a;
        return new m1.c_2(context, name, _openHelper);
    }

    @Override
    public g_2 d() {
        // No shadow tables or views; logs is the only table listed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "logs");
    }

    @Override
    public LogDao getLogDao() {
        // Fast path without locking once the DAO exists.
        if (_logDao != null) {
            return _logDao;
        } else {
            synchronized(this) {
                // Re-checked under the lock because another thread may have created it while this
                // one waited; at most one LogDao_Impl is created per database instance.
                if(_logDao == null) {
                    _logDao = new LogDao_Impl(this);
                }
                return _logDao;
            }
        }
    }
}
