package lv.lmt.straume.common.api.model.section

/**
 * Target of a call to action: a content item, a page or a promotion link. CtaDeserializer picks
 * the concrete class.
 */
abstract class Cta
