/*
 * Common contract for section models: each exposes an integer id.
 */
package lv.lmt.straume.mobile.uimodel.section

interface SectionUiModel {
    val id: Int
}
