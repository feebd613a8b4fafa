/*
 * A class with no fields, so any payload Gson maps to it carries no data.
 */
package lv.lmt.straume.common.api.model

class UserTvPack
