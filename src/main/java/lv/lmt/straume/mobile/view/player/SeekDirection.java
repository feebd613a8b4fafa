/*
 * Direction sent with each tap-seek amount, chosen from TapSeekView's forward flag.
 */
package lv.lmt.straume.mobile.view.player;

public enum SeekDirection {
    FORWARD,
    BACK
}
