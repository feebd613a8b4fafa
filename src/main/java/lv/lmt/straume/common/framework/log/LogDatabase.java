package lv.lmt.straume.common.framework.log;

import dao.LogDao;

import h1.h_2;

/**
 * Starts null and nothing in this class assigns it, so callers must check before use.
 */
public abstract class LogDatabase extends h_2 {

    public static LogDatabase instance = null;

    public abstract LogDao getLogDao();
}
