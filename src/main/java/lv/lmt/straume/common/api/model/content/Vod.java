/*
 * Content model that adds two mutable string fields, slug and imdbId, to what Playable provides
 * and marks itself as LauncherContent; the values are set through the constructors or setters and
 * read back unchanged.
 */
package lv.lmt.straume.common.api.model.content;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Vod extends Playable implements LauncherContent {
    private String slug;
    private String imdbId;

    public Vod() {
        // Mask 3 sets both low bits, so slug and imdbId both start as null.
        this(null, null, 3, null);
    }

    public Vod(String slug, String imdbId) {
        this.slug = slug;
        this.imdbId = imdbId;
    }

    // Bits of mask mark the arguments that fall back to their default (null)
    public Vod(String slug, String imdbId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : slug, (mask & 2) != 0 ? null : imdbId);
    }

    public final String getImdbId() {
        return this.imdbId;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }
}
