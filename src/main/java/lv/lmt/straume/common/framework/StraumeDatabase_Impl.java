/*
 * Builds Room's SQLite open helper for a schema at version 10 with two tables, programs and
 * channels, and registers both tables for change tracking. Room drives the delegate:
 * createAllTables runs on a fresh file and dropAllTables on destructive migrations.
 * onValidateSchema compares the tables on disk with the expected column sets, and onOpen records
 * the connection and starts invalidation tracking before any user callback runs. The identity hash
 * written to room_master_table must equal the first hash handed to RoomOpenHelper, or Room refuses
 * to open the file. clearAllTables empties both tables in one transaction, then checkpoints the
 * write-ahead log and compacts the file.
 */
package lv.lmt.straume.common.framework;

import android.content.Context;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class StraumeDatabase_Impl extends StraumeDatabase  {

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {

        // Version 10 is compared with the version stored in the file to choose between create,
        // migrate or plain open. The two hash strings after the delegate are the identity hash and
        // a legacy hash that Room checks against room_master_table.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration,
            new RoomOpenHelper.Delegate(10) {
                @Override
                public void createAllTables(SupportSQLiteDatabase _db) {
                    // api_id is the sole primary key. Each NOT NULL here must match a true notNull
                    // flag in onValidateSchema, or validation fails right after the table is
                    // created.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`api_id` INTEGER NOT NULL,"
                        + " `channel_id_int` INTEGER NOT NULL, `content_type` TEXT NOT NULL, "
                        + "`age_restriction` TEXT NOT NULL, `title` TEXT, `title_original` TEXT, "
                        + "`description` TEXT, `short_description` TEXT, `full_description` TEXT, "
                        + "`series_content_id` INTEGER NOT NULL, `has_catch_up` INTEGER, "
                        + "`can_start_over` INTEGER, `has_npvr` INTEGER, `can_pause` INTEGER, "
                        + "`has_blackout` INTEGER NOT NULL, `should_show_reminder_option` "
                        + "INTEGER NOT NULL, `recording_buffer_length` TEXT, `recording_lifetime` "
                        + "TEXT, `audio_language` TEXT, `deleted_at` INTEGER, `supplier_id` INTEGER"
                        + " NOT NULL, `start_time` INTEGER, `end_time` INTEGER, `images` TEXT, "
                        + "`duration_seconds` INTEGER, `drm_key` TEXT, PRIMARY KEY(`api_id`))");
                    // Holds only channel ids, and the id is its primary key, so a channel id
                    // appears at most once.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`channel_id` "
                        + "INTEGER NOT NULL, PRIMARY KEY(`channel_id`))");
                    // Room's bookkeeping table, with a single row at id 42 holding the schema
                    // identity hash.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY "
                        + "KEY,identity_hash TEXT)");
                    // INSERT OR REPLACE keeps exactly one row at id 42 even if this runs again on
                    // an existing file.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table "
                        + "(id,identity_hash) VALUES(42, 'c2d1485e9f26614f7dce71dac6e31f38')");
                }

                @Override
                public void dropAllTables(SupportSQLiteDatabase _db) {
                    // Only the two data tables are dropped; room_master_table stays and is
                    // rewritten by the next createAllTables.
                    _db.execSQL("DROP TABLE IF EXISTS `programs`");
                    _db.execSQL("DROP TABLE IF EXISTS `channels`");
                    // Registered callbacks are told about the destructive migration
                    if (StraumeDatabase_Impl.this.mCallbacks != null) {
                        for (int _i = 0, _size = StraumeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                            StraumeDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                        }
                    }
                }

                @Override
                public void onCreate(SupportSQLiteDatabase _db) {
                    // Runs after Room has created the tables, so callbacks can rely on the schema
                    // being present.
                    if (StraumeDatabase_Impl.this.mCallbacks != null) {
                        for (int _i = 0, _size = StraumeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                            StraumeDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                        }
                    }
                }

                @Override
                public void onOpen(SupportSQLiteDatabase _db) {
                    // The connection is stored and the tracker is initialised on it before user
                    // callbacks run, so queries made in onOpen are already observed.
                    StraumeDatabase_Impl.this.mDatabase = _db;
                    StraumeDatabase_Impl.this.internalInitInvalidationTracker(_db);
                    if (StraumeDatabase_Impl.this.mCallbacks != null) {
                        for (int _i = 0, _size = StraumeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                            StraumeDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                        }
                    }
                }

                @Override
                public void onPostMigrate(SupportSQLiteDatabase _db) {}

                @Override
                public void onPreMigrate(SupportSQLiteDatabase _db) {
                    // Room's FTS sync triggers are removed before migrations change any tables.
                    DBUtil.dropFtsSyncTriggers(_db);
                }

                @Override
                public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                    // Capacity 26 matches the 26 columns of the programs table.
                    final HashMap<String, TableInfo.Column> _columnsEpgItemDbModel =
                        new HashMap<String, TableInfo.Column>(26);
                    // Column arguments in order: name, type affinity, NOT NULL, primary-key
                    // position (1 for the first key column, 0 for none) and default value; api_id
                    // is the only column with position 1.
                    _columnsEpgItemDbModel.put("api_id", new TableInfo.Column("api_id", "INTEGER",
                        true, 1, null, 1));
                    _columnsEpgItemDbModel.put("channel_id_int", new TableInfo.Column(
                        "channel_id_int", "INTEGER", true, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("content_type", new TableInfo.Column("content_type",
                        "TEXT", true, 0, null, 1));
                    _columnsEpgItemDbModel.put("age_restriction", new TableInfo.Column(
                        "age_restriction", "TEXT", true, 0, null, 1));
                    // Nullable text: false here must match the missing NOT NULL on title in the
                    // CREATE statement.
                    _columnsEpgItemDbModel.put("title", new TableInfo.Column("title", "TEXT",
                        false, 0, null, 1));
                    _columnsEpgItemDbModel.put("title_original", new TableInfo.Column(
                        "title_original", "TEXT", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("description", new TableInfo.Column("description",
                        "TEXT", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("short_description", new TableInfo.Column(
                        "short_description", "TEXT", false, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("full_description", new TableInfo.Column(
                        "full_description", "TEXT", false, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("series_content_id", new TableInfo.Column(
                        "series_content_id", "INTEGER", true, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("has_catch_up", new TableInfo.Column("has_catch_up",
                        "INTEGER", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("can_start_over", new TableInfo.Column(
                        "can_start_over", "INTEGER", false, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("has_npvr", new TableInfo.Column("has_npvr",
                        "INTEGER", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("can_pause", new TableInfo.Column("can_pause",
                        "INTEGER", false, 0, null, 1));
                    // Unlike the other flag columns, has_blackout and should_show_reminder_option
                    // are NOT NULL, so their flag here is true.
                    _columnsEpgItemDbModel.put("has_blackout", new TableInfo.Column("has_blackout",
                        "INTEGER", true, 0, null, 1));
                    _columnsEpgItemDbModel.put("should_show_reminder_option",
                        new TableInfo.Column("should_show_reminder_option", "INTEGER", true, 0,
                            null, 1));
                    _columnsEpgItemDbModel.put("recording_buffer_length", new TableInfo.Column(
                        "recording_buffer_length", "TEXT", false, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("recording_lifetime", new TableInfo.Column(
                        "recording_lifetime", "TEXT", false, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("audio_language", new TableInfo.Column(
                        "audio_language", "TEXT", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("deleted_at", new TableInfo.Column("deleted_at",
                        "INTEGER", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("supplier_id", new TableInfo.Column("supplier_id",
                        "INTEGER", true, 0, null, 1));
                    _columnsEpgItemDbModel.put("start_time", new TableInfo.Column("start_time",
                        "INTEGER", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("end_time", new TableInfo.Column("end_time",
                        "INTEGER", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("images", new TableInfo.Column("images", "TEXT",
                        false, 0, null, 1));
                    _columnsEpgItemDbModel.put("duration_seconds", new TableInfo.Column(
                        "duration_seconds", "INTEGER", false, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("drm_key", new TableInfo.Column("drm_key", "TEXT",
                        false, 0, null, 1));
                    // The expected table has no foreign keys or indices, so any index or foreign
                    // key found on disk makes the comparison fail.
                    final HashSet<TableInfo.ForeignKey> _foreignKeysEpgItemDbModel =
                        new HashSet<TableInfo.ForeignKey>(0);
                    final HashSet<TableInfo.Index> _indicesEpgItemDbModel =
                        new HashSet<TableInfo.Index>(0);
                    final TableInfo _infoEpgItemDbModel = new TableInfo("programs",
                        _columnsEpgItemDbModel, _foreignKeysEpgItemDbModel,
                        _indicesEpgItemDbModel);
                    // Reads the actual columns, keys and indices of the table from the open
                    // database.
                    final TableInfo _existingEpgItemDbModel = TableInfo.read(_db,
                        "programs");
                    // TableInfo equality covers name, columns, foreign keys and indices. On
                    // mismatch the result carries both descriptions and stops, so a bad programs
                    // table is reported before channels is checked.
                    if (!_infoEpgItemDbModel.equals(_existingEpgItemDbModel)) {
                        return new RoomOpenHelper.ValidationResult(false,
                            "programs(lv.lmt.straume.common.model.db.EpgItemDbModel).\n"
                                    + " Expected:\n" + _infoEpgItemDbModel + "\n"
                                    + " Found:\n" + _existingEpgItemDbModel);
                    }
                    final HashMap<String, TableInfo.Column> _columnsSyncedChannel =
                        new HashMap<String, TableInfo.Column>(1);
                    // Single INTEGER primary key, matching the CREATE statement.
                    _columnsSyncedChannel.put("channel_id", new TableInfo.Column("channel_id",
                        "INTEGER", true, 1, null, 1));
                    final HashSet<TableInfo.ForeignKey> _foreignKeysSyncedChannel =
                        new HashSet<TableInfo.ForeignKey>(0);
                    final HashSet<TableInfo.Index> _indicesSyncedChannel =
                        new HashSet<TableInfo.Index>(0);
                    final TableInfo _infoSyncedChannel = new TableInfo("channels",
                        _columnsSyncedChannel, _foreignKeysSyncedChannel, _indicesSyncedChannel);
                    final TableInfo _existingSyncedChannel = TableInfo.read(_db,
                        "channels");
                    if (!_infoSyncedChannel.equals(_existingSyncedChannel)) {
                        return new RoomOpenHelper.ValidationResult(false,
                            "channels(lv.lmt.straume.common.model.SyncedChannel).\n"
                                    + " Expected:\n" + _infoSyncedChannel + "\n"
                                    + " Found:\n" + _existingSyncedChannel);
                    }
                    // Reached only when both tables match their expected definitions.
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }, "c2d1485e9f26614f7dce71dac6e31f38", "643a4686b5ac14b2e9a733487908ed63");
        final Context context = configuration.context;
        final String name = configuration.name;
        // A configuration without a context cannot open a file, so this fails fast with
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured helper factory has to be the framework one
        final FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
        // A null name gives an in-memory database; the RoomOpenHelper is registered as callback so
        // that create, upgrade and open events reach the delegate above.
        return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views; only
        // programs and channels are watched.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "programs",
            "channels");
    }

    @Override
    public void clearAllTables() {
        // Room throws if this is called on the main thread, unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction. If either throws, success is never marked and
            // endTransaction rolls back, leaving both tables intact.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `programs`");
            _db.execSQL("DELETE FROM `channels`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded. The FULL checkpoint copies write-ahead
            // log pages into the main file; its cursor is closed at once because the result is not
            // needed.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so compaction is skipped when a caller's
            // outer transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
