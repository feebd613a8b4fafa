/*
 * Runs the log DAO against an in-memory Room database that is built before each test and closed
 * after it. The test inserts three entries a minute apart, pages through them with a cutoff time
 * and a limit, and then deletes one by id.
 */
package dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lv.lmt.straume.common.api.model.log.LogEntry;
import lv.lmt.straume.common.framework.log.LogDatabase;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The log queue's Room cache: stored entries, paged newest first by creation time, deleted by id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogDaoTest {

    private LogDatabase db;
    private LogDao dao;

    @Before
    public void setUp() {
        // Main-thread queries are allowed because the DAO calls run directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LogDatabase.class)
                .allowMainThreadQueries().build();
        dao = db.getLogDao();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void entriesPageBackFromEndAtAndGoByIdOnceSent() {
        DateTime now = new DateTime();
        // Inserts codes 3, 2 and 1, each stamped that many minutes before `now`; only code 1, the
        // newest, is flagged for immediate sending.
        for (int minutes = 3; minutes >= 1; minutes--) {
            dao.insert(new LogEntry(0, LogEntry.TYPE_INFO, minutes, "m" + minutes, now.minusMinutes(minutes), minutes == 1, null));
        }
        assertEquals(3, dao.countEntries());

        // With `now` as the cutoff and a limit of 2, the newest entries come first: code 1, then
        // code 2.
        List<LogEntry> first = dao.findEntriesToSend(now, 2);
        assertEquals(2, first.size());
        assertEquals(1, first.get(0).getCode());
        assertEquals(true, first.get(0).getImmediateSending());
        assertEquals(now.minusMinutes(1).getMillis(), first.get(0).getDateTime().getMillis());
        assertEquals(2, first.get(1).getCode());
        // Using entry 2's own time as the cutoff returns only code 3, so an entry stamped exactly
        // at the cutoff is excluded, and paging from the last returned time does not repeat it.
        List<LogEntry> next = dao.findEntriesToSend(first.get(1).getDateTime(), 2);
        assertEquals(1, next.size());
        assertEquals(3, next.get(0).getCode());

        // After code 1 is deleted by id, code 2 is the newest entry left.
        dao.deleteById(first.get(0).getId());
        assertEquals(2, dao.countEntries());
        assertEquals(2, dao.findEntriesToSend(now, 30).get(0).getCode());
    }
}
