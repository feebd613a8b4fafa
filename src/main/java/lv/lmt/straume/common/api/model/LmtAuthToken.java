/*
 * Mutable authorization token holding id, type, uid and expiry time; the four-argument constructor
 * and every setter except setId throw on a null argument. The no-argument and mask constructors
 * both end in the four-argument one, which performs those checks.
 */
package lv.lmt.straume.common.api.model;

import org.joda.time.DateTime;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Authorization token.
 */
public final class LmtAuthToken {
    private DateTime expires;
    private int id;
    private String type;
    private String uid;

    public final DateTime getExpires() {
        return this.expires;
    }

    public final int getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setExpires(DateTime expires) {
        Intrinsics.checkNotNullParameter(expires, "<set-?>");
        this.expires = expires;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }

    public LmtAuthToken() {
        // Mask 15 is binary 1111, so all four bits pick defaults: id -1, type "LmtAuthToken", uid
        // "" and expires set to the current time.
        this(0, null, null, null, 15, null);
    }

    public LmtAuthToken(int id, String type, String uid, DateTime expires) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(expires, "expires");
        this.id = id;
        this.type = type;
        this.uid = uid;
        this.expires = expires;
    }

    // bits in mask select the default for each argument
    public LmtAuthToken(int id, String type, String uid, DateTime expires, int mask, DefaultConstructorMarker marker) {
        // Each bit is tested on its own: mask 6 keeps the given id and expires but uses
        // "LmtAuthToken" and "". The substituted defaults are non-null, so they pass the null
        // checks below; the marker is ignored.
        this((mask & 1) != 0 ? -1 : id, (mask & 2) != 0 ? "LmtAuthToken" : type, (mask & 4) != 0 ? "" : uid, (mask & 8) != 0 ? new DateTime() : expires);
    }
}
