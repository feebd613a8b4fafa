/*
 * The menu as a list of pages, empty by default.
 */
package lv.lmt.straume.common.api.model

data class Menu(val pageList: List<Page> = emptyList())
