package app.api;

import kotlin.Unit;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.PromotionAction;
import lv.lmt.straume.common.api.model.section.Promotion;

import si.y_2;

import vi.o_2;
import vi.s_2;

public interface PromotionApi {
    @o_2("/api/v1/promotions/{id}/click")
    Object clickPromotion(@s_2("id") int id, @vi.a_2 PromotionAction promotionAction, kotlin.coroutines.Continuation<? super Unit> continuation);

    @vi.f_2("/api/v1/promotions/grid")
    Object getPromotionGrid(kotlin.coroutines.Continuation<? super y_2<ApiData<Promotion>>> continuation);

    @o_2("/api/v1/promotions/{id}/load")
    Object loadPromotion(@s_2("id") int id, @vi.a_2 PromotionAction promotionAction, kotlin.coroutines.Continuation<? super Unit> continuation);

    @o_2("/api/v1/promotions/{id}/impression")
    Object logPromotionImpression(@s_2("id") int id, @vi.a_2 PromotionAction promotionAction, kotlin.coroutines.Continuation<? super Unit> continuation);
}
