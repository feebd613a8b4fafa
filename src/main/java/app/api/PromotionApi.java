/*
 * Retrofit declarations for promotion tracking and the promotion grid. Clicks, loads and
 * impressions are POSTs to the promotion's id with a PromotionAction body and resolve to Unit, so
 * only success or failure reaches the caller.
 */
package app.api;

import kotlin.Unit;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.PromotionAction;
import lv.lmt.straume.common.api.model.section.Promotion;

import retrofit2.Response;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PromotionApi {
    @POST("/api/v1/promotions/{id}/click")
    Object clickPromotion(@Path("id") int id, @retrofit2.http.Body PromotionAction promotionAction, kotlin.coroutines.Continuation<? super Unit> continuation);

    /**
     * Wrapped in Response so that the caller sees the status and headers alongside the parsed
     * ApiData.
     */
    @retrofit2.http.GET("/api/v1/promotions/grid")
    Object getPromotionGrid(kotlin.coroutines.Continuation<? super Response<ApiData<Promotion>>> continuation);

    @POST("/api/v1/promotions/{id}/load")
    Object loadPromotion(@Path("id") int id, @retrofit2.http.Body PromotionAction promotionAction, kotlin.coroutines.Continuation<? super Unit> continuation);

    @POST("/api/v1/promotions/{id}/impression")
    Object logPromotionImpression(@Path("id") int id, @retrofit2.http.Body PromotionAction promotionAction, kotlin.coroutines.Continuation<? super Unit> continuation);
}
