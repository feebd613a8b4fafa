/*
 * Content subtype for a collection. It holds the contents list as received plus two more lists,
 * playableList and linkedPlaylistList, which start as empty ArrayLists and whose setters reject
 * null. Constructors assign age restriction, slug, promotion and contents, all of which may be
 * null. The bitmask form replaces masked arguments with null before delegating.
 */
package lv.lmt.straume.common.api.model.content;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.common.api.model.Language;
import lv.lmt.straume.common.api.model.section.Promotion;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class Playlist extends Content {
    private List<Language> audio;
    /**
     * Gson maps the JSON key age onto this field, as in Playable.
     */
    @SerializedName("age")
    private String ageRestriction;
    /**
     * May be null, unlike playableList and linkedPlaylistList; getContents returns it as is.
     */
    private List<? extends Content> contents;
    private List<Playlist> linkedPlaylistList;
    private List<? extends Playable> playableList;
    private Promotion promotion;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int season;
    private String slug;
    private List<Language> subtitles;

    public Playlist() {
        // Mask 15 sets all four bits, so every argument becomes null and only the two empty lists
        // are filled.
        this(null, null, null, null, 15, null);
    }

    public Playlist(String ageRestriction, String slug, Promotion promotion, List<? extends Content> contents) {
        this.ageRestriction = ageRestriction;
        this.slug = slug;
        this.promotion = promotion;
        this.contents = contents;
        // Fresh mutable lists, so callers can add to them directly without first calling a setter.
        this.playableList = new ArrayList();
        this.linkedPlaylistList = new ArrayList();
    }

    // Each set bit in the mask replaces the matching argument with null.
    public Playlist(String ageRestriction, String slug, Promotion promotion, List contents, int defaults, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 1 and 4) nulls ageRestriction and promotion while keeping the
        // given slug and contents.
        this((defaults & 1) != 0 ? null : ageRestriction, (defaults & 2) != 0 ? null : slug, (defaults & 4) != 0 ? null : promotion, (defaults & 8) != 0 ? null : contents);
    }

    public final String getAgeRestriction() {
        return this.ageRestriction;
    }

    public final List<Language> getAudio() {
        return this.audio;
    }

    public final List<Content> getContents() {
        return (List<Content>) this.contents;
    }

    public final List<Playlist> getLinkedPlaylistList() {
        return this.linkedPlaylistList;
    }

    public final List<Playable> getPlayableList() {
        return (List<Playable>) this.playableList;
    }

    public final Promotion getPromotion() {
        return this.promotion;
    }

    public final int getSeason() {
        return this.season;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final List<Language> getSubtitles() {
        return this.subtitles;
    }

    public final void setAgeRestriction(String ageRestriction) {
        this.ageRestriction = ageRestriction;
    }

    public final void setAudio(List<Language> audio) {
        this.audio = audio;
    }

    public final void setContents(List<? extends Content> contents) {
        this.contents = contents;
    }

    public final void setLinkedPlaylistList(List<Playlist> linkedPlaylistList) {
        // Rejects null so the list created in the constructor is only ever replaced by another
        // list.
        Intrinsics.checkNotNullParameter(linkedPlaylistList, "<set-?>");
        this.linkedPlaylistList = linkedPlaylistList;
    }

    public final void setPlayableList(List<? extends Playable> playableList) {
        Intrinsics.checkNotNullParameter(playableList, "<set-?>");
        this.playableList = playableList;
    }

    public final void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public final void setSeason(int season) {
        this.season = season;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }

    public final void setSubtitles(List<Language> subtitles) {
        this.subtitles = subtitles;
    }
}
