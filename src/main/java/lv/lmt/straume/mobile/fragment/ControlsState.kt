/*
 * Two-valued state of controls: ON or OFF.
 */
package lv.lmt.straume.mobile.fragment

enum class ControlsState {
    ON,
    OFF,
}
