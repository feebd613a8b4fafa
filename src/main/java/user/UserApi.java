/*
 * Declares the Retrofit endpoints of the signed-in user's account as Kotlin suspend functions seen
 * from Java: each method takes a Continuation whose type argument is the call's result, and
 * returns Object as that convention requires. The annotations decide where request data goes: a
 * JSON body, form fields, the query string or the path. Most replies come wrapped in the ApiData
 * envelope. The interface keeps no state of its own; each method is one HTTP call.
 */
package user;

import java.util.List;

import app.call.CallResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import lv.lmt.straume.common.api.AcceptancePostBody;
import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.CheckEmailResponse;
import lv.lmt.straume.common.api.model.EmailPasswordResponse;
import lv.lmt.straume.common.api.model.GetUserResponse;
import lv.lmt.straume.common.api.model.IpAddress;
import lv.lmt.straume.common.api.model.ResendEmailVerificationResponse;
import lv.lmt.straume.common.api.model.UpdateEmailResponse;
import lv.lmt.straume.common.api.model.UpdatePasswordResponse;
import lv.lmt.straume.common.api.model.User;
import lv.lmt.straume.common.api.model.UserAcceptance;
import lv.lmt.straume.common.api.model.UserDevice;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The signed-in user's account. Methods typed with Response or CallResult hand error statuses back
 * to the caller; the others throw on them.
 */
public interface UserApi {

    /** Registers the user, or checks the password of a known email. */
    @POST("/api/v1/user")
    Object login(@Body User user, Continuation<? super ApiData<GetUserResponse>> continuation);

    /**
     * The result is Unit, so a successful logout has no body to read.
     */
    @POST("/api/v1/user/logout")
    Object logout(Continuation<? super Unit> continuation);

    @GET("/api/v1/user")
    Object getUser(Continuation<? super ApiData<GetUserResponse>> continuation);

    /**
     * Sends the whole User as the JSON body; the reply carries the user in the same envelope that
     * getUser returns.
     */
    @PUT("/api/v1/user")
    Object updateUser(@Body User user, Continuation<? super Response<ApiData<GetUserResponse>>> continuation);

    @DELETE("/api/v1/user")
    Object deleteUser(Continuation<? super Unit> continuation);

    /**
     * The email goes in the query string, so Retrofit URL-encodes it there.
     */
    @GET("/api/v1/user/check-email")
    Object checkEmail(@Query("email") String email, Continuation<? super ApiData<CheckEmailResponse>> continuation);

    @FormUrlEncoded
    @POST("/api/v1/user/email-password")
    Object emailPassword(@Field("email") String email, Continuation<? super ApiData<EmailPasswordResponse>> continuation);

    @FormUrlEncoded
    @POST("/api/v1/user/resend-email-verification")
    Object resendEmailVerification(@Field("email") String email, Continuation<? super ApiData<ResendEmailVerificationResponse>> continuation);

    /**
     * id picks the external auth link to remove; the reply body is typed only as Object.
     */
    @DELETE("/api/v1/user/external-auth-links/{id}")
    Object removeLink(@Path("id") int id, Continuation<? super Response<Object>> continuation);

    /** Answered without the ApiData envelope. */
    @GET("/api/v1/user/ip-address")
    Object getIpAddress(Continuation<? super IpAddress> continuation);

    @FormUrlEncoded
    @POST("/api/v1/user/tve-code")
    Object postTveCode(@Field("code") String tveCode, Continuation<? super CallResult<Unit>> continuation);

    /**
     * Both path parts come from the arguments, userId as text and appId as a number; the result is
     * a CallResult of Unit, so no body value is expected.
     */
    @DELETE("/api/v1/user/{userId}/tv/{appId}")
    Object unlinkTv(@Path("userId") String userId, @Path("appId") int appId, Continuation<? super CallResult<Unit>> continuation);

    /**
     * Posts the acceptances as a JSON body and gets the user's acceptances back as a list in the
     * envelope.
     */
    @POST("/api/v1/user/acceptances")
    Object updateAcceptances(@Body AcceptancePostBody acceptancePostBody, Continuation<? super ApiData<List<UserAcceptance>>> continuation);

    /**
     * Three form fields are sent: the current address, then the new address and its confirmation
     * exactly as the caller passes them.
     */
    @FormUrlEncoded
    @PUT("/api/v1/user/email")
    Object updateEmail(@Field("current_email") String currentEmail, @Field("new_email") String newEmail, @Field("new_email_confirmation") String newEmailConfirmation, Continuation<? super ApiData<UpdateEmailResponse>> continuation);

    /**
     * The argument order is new, current, then confirmation, which differs from updateEmail's
     * current-first order, so callers must follow this order; the enveloped reply is further
     * wrapped in CallResult.
     */
    @FormUrlEncoded
    @PUT("/api/v1/user/password")
    Object updatePassword(@Field("new_password") String newPassword, @Field("current_password") String currentPassword, @Field("new_password_confirmation") String newPasswordConfirmation, Continuation<? super CallResult<ApiData<UpdatePasswordResponse>>> continuation);

    /**
     * Lists the account's devices in the usual envelope.
     */
    @GET("/api/v1/user/devices")
    Object getDevices(Continuation<? super ApiData<List<UserDevice>>> continuation);

    /** Signs the device out; answered with 204 and no body. */
    @DELETE("/api/v1/user/devices/{id}")
    Object flushDeviceSession(@Path("id") int id, Continuation<? super Response<Unit>> continuation);
}
