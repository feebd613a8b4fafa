/*
 * Retrofit interface for the OAuth token endpoint, where both methods POST to /oauth/token and
 * differ only in their request body type. Each is a Kotlin suspend function, so callers pass a
 * Continuation that receives the Oauth2Response.
 */
package app.auth;

import lv.lmt.straume.common.api.model.OAuth2RequestBody;
import lv.lmt.straume.common.api.model.OAuth2UserRequestBody;
import lv.lmt.straume.common.api.model.Oauth2Response;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

public interface OAuthApi {
	@POST("/oauth/token")
	Object requestToken(@retrofit2.http.Body OAuth2RequestBody oAuth2RequestBody, Continuation<? super Oauth2Response> continuation);

	@POST("/oauth/token")
	Object requestUserToken(@retrofit2.http.Body OAuth2UserRequestBody oAuth2UserRequestBody, Continuation<? super Oauth2Response> continuation);
}
