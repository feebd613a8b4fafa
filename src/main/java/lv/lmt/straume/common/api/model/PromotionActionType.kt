/*
 * Kinds of promotion call whose body is PromotionAction: load, impression, click.
 */
package lv.lmt.straume.common.api.model

enum class PromotionActionType {
    LOAD,
    IMPRESSION,
    CLICK
}
