/*
 * Adds playback metadata to Content: crew, audio and subtitle languages, awards, countries,
 * rating, supplier, promotion and recommendations. Start and end times are not read from their own
 * fields. The getters return the inherited live dates and fall back to the epoch instant when
 * those are null. The setters write both the local field and the matching live date. actors and
 * director filter the crew list by exact position strings. getJoinedCategoryTitles flattens the
 * inherited content categories into a single string.
 */
package lv.lmt.straume.common.api.model.content;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.common.api.model.Award;
import lv.lmt.straume.common.api.model.ContentCategory;
import lv.lmt.straume.common.api.model.Country;
import lv.lmt.straume.common.api.model.Language;
import lv.lmt.straume.common.api.model.Person;
import lv.lmt.straume.common.api.model.Supplier;
import lv.lmt.straume.common.api.model.section.Promotion;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

public abstract class Playable extends Content {
    /**
     * Gson maps the JSON key age onto this field.
     */
    @SerializedName("age")
    private String ageRestriction;
    private List<Language> audios;
    private List<Award> awards;
    private List<Country> countries;
    private List<Person> crew;
    /**
     * Starts at the epoch instant. getEndTime never reads this field; it reads the live end date
     * instead, and setEndTime updates both.
     */
    private DateTime endTime = new DateTime(0);
    private Float imdbRating;
    private PlayableMeta meta;
    private String originalTitle;
    private Promotion promotion;
    private List<? extends Playable> recommended;
    private String resolution;
    private DateTime startTime = new DateTime(0);
    private List<Language> subtitles;
    private Supplier supplier;
    /**
     * supplierId and suplierId are separate fields, each starting at -1 with its own getter and
     * setter; neither updates the other.
     */
    private int supplierId = -1;
    private int suplierId = -1;
    /**
     * Boxed, so although it starts false, setHasTrailer can store null.
     */
    private Boolean hasTrailer = Boolean.FALSE;

    /**
     * Returns null, not an empty list, when crew is null. Otherwise it returns a new list of
     * members whose position equals ACTOR exactly, in crew order. areEqual is null-safe, so a
     * member with a null position is skipped.
     */
    public final List<Person> actors() {
        Iterable<Person> crewMembers = this.crew;
        ArrayList<Person> result;
        if (crewMembers == null) {
            result = null;
        } else {
            result = new ArrayList<>();
            for (Person person : crewMembers) {
                if (Intrinsics.areEqual(person.getPosition(), "ACTOR")) {
                    result.add(person);
                }
            }
        }
        return result;
    }

    /**
     * Returns the first crew member whose position is exactly DIRECTOR, and null when crew is null
     * or holds no such member.
     */
    public final Person director() {
        Iterable<Person> crewMembers = this.crew;
        if (crewMembers != null) {
            for (Person person : crewMembers) {
                if (Intrinsics.areEqual(person.getPosition(), "DIRECTOR")) {
                    return person;
                }
            }
            return null;
        }
        return null;
    }

    public final String getAgeRestriction() {
        return this.ageRestriction;
    }

    public final List<Language> getAudios() {
        return this.audios;
    }

    public final List<Award> getAwards() {
        return this.awards;
    }

    public final List<Country> getCountries() {
        return this.countries;
    }

    public final List<Person> getCrew() {
        return this.crew;
    }

    public final DateTime getEndTime() {
        // Reads the live end date, not the endTime field. Example: liveDateTo null gives new
        // DateTime(0), the epoch instant, never null.
        DateTime liveDateTo = getLiveDateTo();
        return liveDateTo == null ? new DateTime(0) : liveDateTo;
    }

    public final Boolean getHasTrailer() {
        return this.hasTrailer;
    }

    public final Float getImdbRating() {
        return this.imdbRating;
    }

    public final String getJoinedCategoryTitles() {
        String joinedTitles;
        List<ContentCategory> contentCategories = getContentCategories();
        if (contentCategories == null) {
            joinedTitles = null;
        } else {
            // Joins each category's toString with a comma and a space, with no prefix or suffix.
            // The limit of -1 means no truncation, so the ellipsis never appears. Example: two
            // categories rendering as A and B give A, B. An empty list gives an empty string, and
            // a null list yields null above.
            joinedTitles = CollectionsKt.joinToString(contentCategories, ", ", "", "", -1, "...", null);
        }
        return joinedTitles;
    }

    public final PlayableMeta getMeta() {
        return this.meta;
    }

    public final String getOriginalTitle() {
        return this.originalTitle;
    }

    public final Promotion getPromotion() {
        return this.promotion;
    }

    public final List<Playable> getRecommended() {
        return (List<Playable>) this.recommended;
    }

    public final String getResolution() {
        return this.resolution;
    }

    public final DateTime getStartTime() {
        // Same fallback as getEndTime: a null live start date yields the epoch instant.
        DateTime liveDateFrom = getLiveDateFrom();
        return liveDateFrom == null ? new DateTime(0) : liveDateFrom;
    }

    public final List<Language> getSubtitles() {
        return this.subtitles;
    }

    public final int getSuplierId() {
        return this.suplierId;
    }

    public final Supplier getSupplier() {
        return this.supplier;
    }

    public final int getSupplierId() {
        return this.supplierId;
    }

    public final void setAgeRestriction(String ageRestriction) {
        this.ageRestriction = ageRestriction;
    }

    public final void setAudios(List<Language> audios) {
        this.audios = audios;
    }

    public final void setAwards(List<Award> awards) {
        this.awards = awards;
    }

    public final void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public final void setCrew(List<Person> crew) {
        this.crew = crew;
    }

    public final void setEndTime(DateTime value) {
        // Writes the value into both endTime and the inherited liveDateTo, so getEndTime returns
        // it afterwards. A null value throws before either field changes.
        Intrinsics.checkNotNullParameter(value, "value");
        this.endTime = value;
        setLiveDateTo(value);
    }

    public final void setHasTrailer(Boolean hasTrailer) {
        this.hasTrailer = hasTrailer;
    }

    public final void setImdbRating(Float imdbRating) {
        this.imdbRating = imdbRating;
    }

    public final void setMeta(PlayableMeta meta) {
        this.meta = meta;
    }

    public final void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public final void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public final void setRecommended(List<? extends Playable> recommended) {
        this.recommended = recommended;
    }

    public final void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public final void setStartTime(DateTime value) {
        // Mirrors setEndTime: the value goes into startTime and liveDateFrom, and getStartTime
        // reads the latter.
        Intrinsics.checkNotNullParameter(value, "value");
        this.startTime = value;
        setLiveDateFrom(value);
    }

    public final void setSubtitles(List<Language> subtitles) {
        this.subtitles = subtitles;
    }

    public final void setSuplierId(int suplierId) {
        this.suplierId = suplierId;
    }

    public final void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public final void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }
}
