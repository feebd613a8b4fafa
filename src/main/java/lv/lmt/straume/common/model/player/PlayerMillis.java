/*
 * Read-only access to a millisecond value, shared by the duration and position types.
 */
package lv.lmt.straume.common.model.player;

public interface PlayerMillis {
    long getMillis();
}
