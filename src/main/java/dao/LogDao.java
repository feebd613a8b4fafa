package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import lv.lmt.straume.common.api.model.log.LogEntry;

import org.joda.time.DateTime;

/**
 * The stored log entries waiting to be sent (table logs of LogDatabase).
 */
@Dao
public interface LogDao {

    @Query("SELECT COUNT(*) FROM logs")
    int countEntries();

    @Insert
    void insert(LogEntry entry);

    /**
     * Up to limit entries created before endAt, newest first; the next page starts from the
     * creation time of the last one returned.
     */
    @Query("SELECT * FROM logs WHERE creation_time < :endAt ORDER BY creation_time DESC LIMIT :limit")
    List<LogEntry> findEntriesToSend(DateTime endAt, int limit);

    @Query("DELETE FROM logs WHERE id = :id")
    void deleteById(int id);
}
