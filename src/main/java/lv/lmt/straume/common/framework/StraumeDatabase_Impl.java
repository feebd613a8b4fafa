package lv.lmt.straume.common.framework;

import android.content.Context;

import h1.g_2;
import h1.h_2;
import h1.j_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import m1.d_2;

/**
 * Each table is described three times: the CREATE statements in a, the expected columns in g, and
 * the table list in d. A change to any table has to be made in all three places.
 */
public final class StraumeDatabase_Impl extends StraumeDatabase  {

    @Override
    public l1.b_2 e(h1.b_2 configuration) {

        final j_2 openHelper = new j_2(configuration,
            new j_2.a_2(10) {
                @Override
                public void a(l1.a_2 _db) {
                    ((m1.a_2) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`api_id` INTEGER NOT NULL,"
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
                    ((m1.a_2) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`channel_id` "
                        + "INTEGER NOT NULL, PRIMARY KEY(`channel_id`))");
                    ((m1.a_2) _db).f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY "
                        + "KEY,identity_hash TEXT)");
                    ((m1.a_2) _db).f.execSQL("INSERT OR REPLACE INTO room_master_table "
                        + "(id,identity_hash) VALUES(42, 'c2d1485e9f26614f7dce71dac6e31f38')");
                }

                @Override
                public void b(l1.a_2 _db) {
                    ((m1.a_2) _db).f.execSQL("DROP TABLE IF EXISTS `programs`");
                    ((m1.a_2) _db).f.execSQL("DROP TABLE IF EXISTS `channels`");
                    // Registered callbacks have nothing to do here, but must not be null
                    if (StraumeDatabase_Impl.this.h != null) {
                        for (int _i = 0, _size = StraumeDatabase_Impl.this.h.size(); _i < _size; _i++) {
                            Objects.requireNonNull(StraumeDatabase_Impl.this.h.get(_i));
                        }
                    }
                }

                @Override
                public void c(l1.a_2 _db) {
                    if (StraumeDatabase_Impl.this.h != null) {
                        for (int _i = 0, _size = StraumeDatabase_Impl.this.h.size(); _i < _size; _i++) {
                            Objects.requireNonNull(StraumeDatabase_Impl.this.h.get(_i));
                        }
                    }
                }

                @Override
                public void d(l1.a_2 _db) {
                    StraumeDatabase_Impl.this.a = _db;
                    StraumeDatabase_Impl.this.h(_db);
                    if (StraumeDatabase_Impl.this.h != null) {
                        for (int _i = 0, _size = StraumeDatabase_Impl.this.h.size(); _i < _size; _i++) {
                            Objects.requireNonNull(StraumeDatabase_Impl.this.h.get(_i));
                        }
                    }
                }

                @Override
                public void e(l1.a_2 _db) {}

                @Override
                public void f(l1.a_2 _db) {
                    j1.b_2.a(_db);
                }

                @Override
                public j_2.b_2 g(
                    l1.a_2 _db) {
                    // One entry per column of the programs CREATE statement, 26 in all, matching
                    // the map's capacity. The arguments mirror that statement: true for each NOT
                    // NULL column, and 1 in the fourth place only for api_id, the primary key.
                    final HashMap<String, j1.c_2.a_2> _columnsEpgItemDbModel =
                        new HashMap<String, j1.c_2.a_2>(26);
                    _columnsEpgItemDbModel.put("api_id", new j1.c_2.a_2("api_id", "INTEGER",
                        true, 1, null, 1));
                    _columnsEpgItemDbModel.put("channel_id_int", new j1.c_2.a_2(
                        "channel_id_int", "INTEGER", true, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("content_type", new j1.c_2.a_2("content_type",
                        "TEXT", true, 0, null, 1));
                    _columnsEpgItemDbModel.put("age_restriction", new j1.c_2.a_2(
                        "age_restriction", "TEXT", true, 0, null, 1));
                    // Columns declared without NOT NULL, such as title, carry false; any
                    // disagreement with the CREATE statement makes validation fail.
                    _columnsEpgItemDbModel.put("title", new j1.c_2.a_2("title", "TEXT",
                        false, 0, null, 1));
                    _columnsEpgItemDbModel.put("title_original", new j1.c_2.a_2(
                        "title_original", "TEXT", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("description", new j1.c_2.a_2("description",
                        "TEXT", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("short_description", new j1.c_2.a_2(
                        "short_description", "TEXT", false, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("full_description", new j1.c_2.a_2(
                        "full_description", "TEXT", false, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("series_content_id", new j1.c_2.a_2(
                        "series_content_id", "INTEGER", true, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("has_catch_up", new j1.c_2.a_2("has_catch_up",
                        "INTEGER", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("can_start_over", new j1.c_2.a_2(
                        "can_start_over", "INTEGER", false, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("has_npvr", new j1.c_2.a_2("has_npvr",
                        "INTEGER", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("can_pause", new j1.c_2.a_2("can_pause",
                        "INTEGER", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("has_blackout", new j1.c_2.a_2("has_blackout",
                        "INTEGER", true, 0, null, 1));
                    _columnsEpgItemDbModel.put("should_show_reminder_option",
                        new j1.c_2.a_2("should_show_reminder_option", "INTEGER", true, 0,
                            null, 1));
                    _columnsEpgItemDbModel.put("recording_buffer_length", new j1.c_2.a_2(
                        "recording_buffer_length", "TEXT", false, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("recording_lifetime", new j1.c_2.a_2(
                        "recording_lifetime", "TEXT", false, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("audio_language", new j1.c_2.a_2(
                        "audio_language", "TEXT", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("deleted_at", new j1.c_2.a_2("deleted_at",
                        "INTEGER", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("supplier_id", new j1.c_2.a_2("supplier_id",
                        "INTEGER", true, 0, null, 1));
                    _columnsEpgItemDbModel.put("start_time", new j1.c_2.a_2("start_time",
                        "INTEGER", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("end_time", new j1.c_2.a_2("end_time",
                        "INTEGER", false, 0, null, 1));
                    _columnsEpgItemDbModel.put("images", new j1.c_2.a_2("images", "TEXT",
                        false, 0, null, 1));
                    _columnsEpgItemDbModel.put("duration_seconds", new j1.c_2.a_2(
                        "duration_seconds", "INTEGER", false, 0, null,
                        1));
                    _columnsEpgItemDbModel.put("drm_key", new j1.c_2.a_2("drm_key", "TEXT",
                        false, 0, null, 1));
                    // Both sets are empty because the CREATE statement declares no foreign keys or
                    // indices; adding either to the table means adding it here too.
                    final HashSet<j1.c_2.b_2> _foreignKeysEpgItemDbModel =
                        new HashSet<j1.c_2.b_2>(0);
                    final HashSet<j1.c_2.d_2> _indicesEpgItemDbModel =
                        new HashSet<j1.c_2.d_2>(0);
                    final j1.c_2 _infoEpgItemDbModel = new j1.c_2("programs",
                        _columnsEpgItemDbModel, _foreignKeysEpgItemDbModel,
                        _indicesEpgItemDbModel);
                    final j1.c_2 _existingEpgItemDbModel = j1.c_2.a(_db,
                        "programs");
                    if (!_infoEpgItemDbModel.equals(_existingEpgItemDbModel)) {
                        return new j_2.b_2(false,
                            "programs(lv.lmt.straume.common.model.db.EpgItemDbModel).\n"
                                    + " Expected:\n" + _infoEpgItemDbModel + "\n"
                                    + " Found:\n" + _existingEpgItemDbModel);
                    }
                    final HashMap<String, j1.c_2.a_2> _columnsSyncedChannel =
                        new HashMap<String, j1.c_2.a_2>(1);
                    // channel_id is the only column and the primary key, matching the channels
                    // CREATE statement.
                    _columnsSyncedChannel.put("channel_id", new j1.c_2.a_2("channel_id",
                        "INTEGER", true, 1, null, 1));
                    final HashSet<j1.c_2.b_2> _foreignKeysSyncedChannel =
                        new HashSet<j1.c_2.b_2>(0);
                    final HashSet<j1.c_2.d_2> _indicesSyncedChannel =
                        new HashSet<j1.c_2.d_2>(0);
                    final j1.c_2 _infoSyncedChannel = new j1.c_2("channels",
                        _columnsSyncedChannel, _foreignKeysSyncedChannel, _indicesSyncedChannel);
                    final j1.c_2 _existingSyncedChannel = j1.c_2.a(_db,
                        "channels");
                    if (!_infoSyncedChannel.equals(_existingSyncedChannel)) {
                        return new j_2.b_2(false,
                            "channels(lv.lmt.straume.common.model.SyncedChannel).\n"
                                    + " Expected:\n" + _infoSyncedChannel + "\n"
                                    + " Found:\n" + _existingSyncedChannel);
                    }
                    // Reached only when both tables match.
                    return new j_2.b_2(true, null);
                }
            }, "c2d1485e9f26614f7dce71dac6e31f38", "643a4686b5ac14b2e9a733487908ed63");
        final Context context = configuration.b;
        final String name = configuration.c;
        // Only the context is checked; name is passed on without a check.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured helper factory has to be the framework one
        final d_2 factory = (d_2) configuration.a;
        return new m1.c_2(context, name, openHelper);
    }

    @Override
    public g_2 d() {
        // No shadow tables or views. The trailing names must list every table created in a, here
        // programs and channels.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "programs",
            "channels");
    }
}
