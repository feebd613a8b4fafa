/*
 * Bundles the eight Retrofit service interfaces that make up the HTTP API into one immutable
 * holder, so callers pass around a single object and reach each service through a public final
 * field. The constructor rejects any null argument before assigning, which is what lets hashCode
 * call each field's hashCode without a null check. equals, hashCode and toString all walk the same
 * eight fields in declaration order. This gives the holder value semantics: two instances built
 * from equal services compare equal and hash alike.
 */
package app.api;

import api.ContentService;
import app.epg.EpgApi;
import user.UserApi;

public final class ApiClient {
    public final MainApi mainApi;
    public final UserApi userApi;
    public final ProfileApi profileApi;
    public final ContentService contentApi;
    public final EpgApi epgApi;
    public final FavoritesApi favoritesApi;
    public final PromotionApi promotionApi;
    public final SearchApi searchApi;

    /**
     * The parameter order fixes the field order that equals, hashCode and toString rely on, so
     * adding a service means updating all four in step.
     */
    public ApiClient(MainApi mainApiClient, UserApi userApiClient, ProfileApi profileApiClient, ContentService contentApiClient, EpgApi epgApiClient, FavoritesApi favoritesApiClient, PromotionApi promotionApiClient, SearchApi searchApiClient) {
        // Each argument goes to kotlin.jvm.internal.Intrinsics.g with its parameter name before any field is assigned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainApiClient, "mainApiClient");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userApiClient, "userApiClient");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileApiClient, "profileApiClient");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentApiClient, "contentApiClient");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(epgApiClient, "epgApiClient");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoritesApiClient, "favoritesApiClient");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(promotionApiClient, "promotionApiClient");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchApiClient, "searchApiClient");
        this.mainApi = mainApiClient;
        this.userApi = userApiClient;
        this.profileApi = profileApiClient;
        this.contentApi = contentApiClient;
        this.epgApi = epgApiClient;
        this.favoritesApi = favoritesApiClient;
        this.promotionApi = promotionApiClient;
        this.searchApi = searchApiClient;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApiClient)) {
            return false;
        }
        ApiClient other = (ApiClient) o;
        // Fields are compared through kotlin.jvm.internal.Intrinsics.b in declaration order, and the first mismatch returns
        // false.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mainApi, other.mainApi)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userApi, other.userApi)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.profileApi, other.profileApi)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.contentApi, other.contentApi)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.epgApi, other.epgApi)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.favoritesApi, other.favoritesApi)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.promotionApi, other.promotionApi)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.searchApi, other.searchApi)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes with a multiplier of 31, starting from mainApi and adding
        // searchApi last without a multiply; int overflow wraps silently. If every field hashed to
        // 1, then hash1 = 31, hash2 = (1 + 31) * 31 = 992, hash3 = (1 + 992) * 31 = 30783, and so
        // on.
        int hash1 = this.mainApi.hashCode() * 31;
        int hash2 = (this.userApi.hashCode() + hash1) * 31;
        int hash3 = (this.profileApi.hashCode() + hash2) * 31;
        int hash4 = (this.contentApi.hashCode() + hash3) * 31;
        int hash5 = (this.epgApi.hashCode() + hash4) * 31;
        int hash6 = (this.favoritesApi.hashCode() + hash5) * 31;
        int hash7 = (this.promotionApi.hashCode() + hash6) * 31;
        return this.searchApi.hashCode() + hash7;
    }

    @Override
    public String toString() {
        // The labels use the constructor parameter names (mainApiClient=, userApiClient=, ...)
        // rather than the field names, so the output mirrors the constructor signature.
        return new StringBuilder("ApiClient(mainApiClient=").append(mainApi).append(", userApiClient=").append(userApi).append(", profileApiClient=").append(profileApi).append(", contentApiClient=").append(contentApi).append(", epgApiClient=").append(epgApi).append(", favoritesApiClient=").append(favoritesApi).append(", promotionApiClient=").append(promotionApi).append(", searchApiClient=").append(searchApi).append(')').toString();
    }
}
