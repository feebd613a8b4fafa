/*
 * Room database base type that exposes a log DAO and a static instance slot.
 */
package lv.lmt.straume.common.framework.log;

import dao.LogDao;

import androidx.room.RoomDatabase;

public abstract class LogDatabase extends RoomDatabase {

    public static LogDatabase instance = null;

    public abstract LogDao getLogDao();
}
