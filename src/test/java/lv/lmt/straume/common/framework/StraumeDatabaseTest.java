/*
 * Writes one programs row and one channels row by raw SQL into a file-backed StraumeDatabase,
 * closes it, opens a new instance over the same file and counts the rows before and after
 * clearing.
 */
package lv.lmt.straume.common.framework;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The EPG cache database: its schema passes Room's identity check on reopening, clearAllTables empties it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StraumeDatabaseTest {

    private static int count(StraumeDatabase db, String table) {
        // COUNT(*) always returns exactly one row, so reading column 0 of the first row is enough;
        // try-with-resources closes the cursor.
        try (Cursor c = db.query("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void storedProgramsSurviveReopeningUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // A named file, unlike an in-memory database, keeps the rows for the second builder;
        // main-thread queries are allowed since the test runs on one thread.
        StraumeDatabase db = Room.databaseBuilder(context, StraumeDatabase.class, "straume.db").allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO programs (api_id, channel_id_int, content_type, "
                + "age_restriction, series_content_id, has_blackout, should_show_reminder_option, supplier_id, start_time) "
                + "VALUES (5, 100, 'EpgItem', '', 0, 0, 1, 1, 1000)");
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO channels (channel_id) VALUES (100)");
        db.close();

        db = Room.databaseBuilder(context, StraumeDatabase.class, "straume.db").allowMainThreadQueries().build();
        // The first query on the reopened instance is where Room compares the stored schema
        // identity with the compiled one.
        assertEquals(1, count(db, "programs"));
        assertEquals(1, count(db, "channels"));
        db.clearAllTables();
        assertEquals(0, count(db, "programs"));
        assertEquals(0, count(db, "channels"));
        db.close();
    }
}
