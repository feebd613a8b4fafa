package app.auth;

import lv.lmt.straume.common.api.model.OAuth2RequestBody;
import lv.lmt.straume.common.api.model.OAuth2UserRequestBody;
import lv.lmt.straume.common.api.model.Oauth2Response;

import kotlin.coroutines.Continuation;

import vi.o_2;

public interface OAuthApi {
	/**
	 * Both methods use the same "/oauth/token" path; only the body type differs.
	 */
	@o_2("/oauth/token")
	Object requestToken(@vi.a_2 OAuth2RequestBody oAuth2RequestBody, Continuation<? super Oauth2Response> continuation);

	@o_2("/oauth/token")
	Object requestUserToken(@vi.a_2 OAuth2UserRequestBody oAuth2UserRequestBody, Continuation<? super Oauth2Response> continuation);
}
