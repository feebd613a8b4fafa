/*
 * Error callback for Google sign-in in SocialProfileStatusViewModel; it posts a new Throwable
 * whose message is the localized login-failed string and whose cause is the original error.
 */
package app.viewmodel.coroutines;

import android.content.Context;

import lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel;

public final class GoogleLoginErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SocialProfileStatusViewModel viewModel;
    public final Context context;

    public GoogleLoginErrorHandler(SocialProfileStatusViewModel socialProfileStatusViewModel, Context context) {
        super(1);
        this.viewModel = socialProfileStatusViewModel;
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
        // A failure with status code 12501 is not reported as an error.
        if (!(th instanceof com.google.android.gms.common.api.ApiException) || ((com.google.android.gms.common.api.ApiException) th).getStatusCode() != 12501) {
            // Every other Throwable, including those that are not ApiException, is reported; the
            // context serves only to resolve the string resource.
            this.viewModel.postError(new Throwable(this.context.getString(lv.lmt.lmtapplication.R.string.social_profile_google_login_failed), th));
        }
        return kotlin.Unit.INSTANCE;
    }
}
