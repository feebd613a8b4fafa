package lv.lmt.straume.common.framework;

import h1.h_2;

/**
 * StraumeDatabase_Impl supplies the table definitions, schema version and table list.
 */
public abstract class StraumeDatabase extends h_2 {

}
