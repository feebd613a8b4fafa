/*
 * Holds the suspended state of ApiClientProvider.VtvAuthenticator's request-signing coroutine. The
 * request and signedRequest fields keep values across the suspension, result receives the value
 * delivered on resumption, and label records where execution continues.
 */
package app.api;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.common.framework.apiclient.ApiClientProvider$VtvAuthenticator", f = "ApiClientProvider.kt", l = {145}, m = "createSignedRequest")
public final class CreateSignedRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object request;
    public Object signedRequest;
    public Object result;
    public int label;
    public final ApiClientProvider.VtvAuthenticator authenticator;

    public CreateSignedRequestContinuation(ApiClientProvider.VtvAuthenticator authenticator, kotlin.coroutines.Continuation<? super CreateSignedRequestContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.authenticator = authenticator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this continuation as being resumed
        label |= 0x80000000;
        // On resumption, null is passed in place of the request together with this object, whose
        // fields carry the state saved when the call suspended.
        return ApiClientProvider.VtvAuthenticator.reSignRequest(authenticator, null, this);
    }
}
