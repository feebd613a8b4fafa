package lv.lmt.straume.common.api.model.section;

import ma.b_2;

/**
 * NONE has no name mapping, unlike the other three constants.
 */
public enum CtaType {
    @b_2("content") CONTENT,
    @b_2("page") PAGE,
    @b_2("promotion_link") PROMOTION_LINK,
    NONE
}
