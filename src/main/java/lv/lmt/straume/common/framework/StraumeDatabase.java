/*
 * Room database root with no members of its own; StraumeDatabase_Impl supplies the open helper,
 * the change tracker and table clearing.
 */
package lv.lmt.straume.common.framework;

import androidx.room.RoomDatabase;

public abstract class StraumeDatabase extends RoomDatabase {

}
