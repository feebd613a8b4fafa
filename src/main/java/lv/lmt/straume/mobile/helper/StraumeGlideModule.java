package lv.lmt.straume.mobile.helper;

import android.content.Context;

import b2.k_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.i_2;

import d2.g_2;
import d2.h_2;

import hh.b0_2;

import java.io.InputStream;

import lv.lmt.straume.mobile.MobileApplication;

import p2.a_2;

import r2.f_2;

import u2.b_2;

import kotlin.jvm.internal.Intrinsics;

public final class StraumeGlideModule extends a_2 {

    @Override
    public void a(Context context, d_2 builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // 52428800 bytes is 50 × 1024 × 1024, i.e. 50 MiB. The value on the next line, 104857600,
        // is 100 MiB.
        builder.f = new h_2(52428800L);
        builder.i = new g_2(context, 104857600L);
        // the signature key changes once per day
        r2.a_2 requestOptions = ((f_2) new f_2().y(new b_2(System.currentTimeMillis() / 86400000L)).i(k_2.c)).z(false);
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       \u2026  .skipMemoryCache(false)");
        builder.m = new com.bumptech.glide.e_2(builder, (f_2) requestOptions);
    }

    @Override
    public void b(Context context, c_2 glide, i_2 registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        MobileApplication mobileApplication = MobileApplication.instance;
        // Without an application instance, the registry is left unchanged. Without the client
        // field set, the call fails instead.
        if (mobileApplication != null) {
            b0_2 httpClient = mobileApplication.defaultOkHttpClient;
            if (httpClient != null) {
                registry.i(f2.f_2.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.b_2.a_2(httpClient));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("defaultOkHttpClient");
                throw null;
            }
        }
    }
}
