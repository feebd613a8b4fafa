/*
 * Configures Glide for the whole app. applyOptions sets a 50 MiB memory cache, a 100 MiB internal
 * disk cache and default request options. registerComponents sends GlideUrl loads through the
 * application's OkHttp client.
 */
package lv.lmt.straume.mobile.helper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import lv.lmt.straume.mobile.MobileApplication;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

public final class StraumeGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.setMemoryCache(new LruResourceCache(52428800L));
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 104857600L));
        // the signature key changes once per day
        RequestOptions requestOptions = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis() / 86400000L)).diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false);
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       \u2026  .skipMemoryCache(false)");
        // 86400000 ms is one day, so the key counts whole days since the epoch: loads at 23:59 and
        // 00:01 UTC get keys one apart, and entries cached the day before stop matching. DATA
        // keeps source bytes on disk, and the memory cache stays in use.
        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        MobileApplication mobileApplication = MobileApplication.instance;
        // If no application instance is set yet, the method returns without replacing anything,
        // and Glide keeps its default URL loader.
        if (mobileApplication != null) {
            OkHttpClient httpClient = mobileApplication.httpClient;
            if (httpClient != null) {
                // Replacing the GlideUrl-to-InputStream loader makes image requests go through the
                // shared OkHttp client and its configuration.
                registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(httpClient));
                return;
            } else {
                // A null client throws an uninitialized property error naming defaultOkHttpClient;
                // the helper always throws, so the throw after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("defaultOkHttpClient");
                throw null;
            }
        }
    }
}
