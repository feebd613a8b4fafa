/*
 * Routes each interface call to one operation of a ProfileDataSource2, chosen by the variant
 * number fixed in the constructor. The suspending methods pass a Kotlin Continuation through and
 * return one of three things: the data source's result, Unit.INSTANCE, or the COROUTINE_SUSPENDED
 * marker so the caller can resume. Local-only paths edit the recorded programs or recorded series
 * cache directly and then set the "favorites" cache flag to false. The favourite channel list id
 * is read from shared preferences and written through the local store, and loadFavoriteContent
 * does not consult the variant at all.
 */
package app.favorite;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import lv.lmt.straume.common.api.model.ApiDataCursor;
import lv.lmt.straume.common.api.model.FavoriteTvChannelList;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.profile.EpgRecord;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import profile.ProfileDataSource2;

import app.recording.ProgramRecordingApi;
import recording.RecordingApi;
import app.recording.SeriesRecordingApi;

import kotlin.jvm.internal.Intrinsics;

// Several operations share this class; variant selects which data source call each method makes.
public final class FavoriteRepository implements RecordingApi, ProgramRecordingApi, SeriesRecordingApi {
    /**
     * Compared against the case constants in each switch, and any value that matches no case takes
     * the default branch. For example, variant 21 in loadFavoriteChannels reaches removeReminder,
     * and variant 15 in setFavorite reaches the series branch.
     */
    public final int variant;
    public final ProfileDataSource2 dataSource;

    /**
     * Yields -1 when shared preferences hold no "favChannelListId" entry. The write side,
     * saveFavChannelListId, goes through the local store's setter instead of this key.
     */
    public final int getFavChannelListId() {
        return this.dataSource.getLocalStore().getSharedPreferences().getInt("favChannelListId", -1);
    }

    /**
     * i is passed unchanged to whichever data source call the variant selects, so its meaning
     * follows that call: a channel list, content, program, series or reminder id.
     */
    @Override
    public final Object loadFavoriteChannels(int i, Continuation continuation) {
        // Variants 2 and 4 pass the data source result back as is. The other cases return Unit.INSTANCE
        // unless the call suspended.
        switch (this.variant) {
            case 2:
                return this.dataSource.getFavoriteChannelListChannelsFromApi(i, continuation);
            case 4:
                return this.dataSource.getRemoteApi().getFavoriteChannelList(i, continuation);
            // Variant 6 removes the favourite channel list identified by i.
            case 6:
                Object removeFavoriteChannelList = this.dataSource.removeFavoriteChannelList(i, continuation);
                // The suspension marker must be returned unchanged so the caller resumes later.
                // Any other result is discarded and replaced by Unit.INSTANCE.
                if (removeFavoriteChannelList != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return removeFavoriteChannelList;
            case 11:
                Object addFavoriteContent = this.dataSource.addFavoriteContent(i, continuation);
                if (addFavoriteContent != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return addFavoriteContent;
            case 12:
                Object removeFavoriteContent = this.dataSource.removeFavoriteContent(i, continuation);
                if (removeFavoriteContent != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return removeFavoriteContent;
            case 16:
                Object addProgramToRecords = this.dataSource.addProgramToRecords(i, continuation);
                if (addProgramToRecords != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return addProgramToRecords;
            case 18:
                Object addSeriesToRecords = this.dataSource.addSeriesToRecords(i, continuation);
                if (addSeriesToRecords != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return addSeriesToRecords;
            case 24:
                Object addReminder = this.dataSource.addReminder(i, continuation);
                if (addReminder != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return addReminder;
            // Every variant not listed above, for example 1 or 21, ends up removing a reminder.
            default:
                Object removeReminder = this.dataSource.removeReminder(i, continuation);
                if (removeReminder != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return removeReminder;
        }
    }

    @Override
    public final Object setFavorite(int i, boolean localOnly, Continuation continuation) {
        // Variant 21 works on recorded programs and every other variant on recorded series.
        // localOnly chooses between a cache-only edit and a data source call.
        switch (this.variant) {
            case 21:
                ProfileDataSource2 profileDataSource2 = this.dataSource;
                if (localOnly) {
                    // Only drop the entry from the local cache and mark it stale.
                    profileDataSource2.getRecordedProgramsCache().getItems().remove(Integer.valueOf(i));
                    // Marking the "favorites" cache stale after the local edit means later reads
                    // can tell that the cache no longer matches the server. The same flag is
                    // cleared in addFavoriteRecord.
                    profileDataSource2.putCacheFlag("favorites", false);
                    return Unit.INSTANCE;
                }
                // With localOnly false the removal goes through the data source and may suspend. The local
                // cache is not touched on this path.
                Object removeProgramFromRecords = profileDataSource2.removeProgramFromRecords(i, continuation);
                if (removeProgramFromRecords != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return removeProgramFromRecords;
            default:
                ProfileDataSource2 profileDataSource22 = this.dataSource;
                if (localOnly) {
                    // Same cache-only path as above, applied to the recorded series cache.
                    profileDataSource22.getRecordedSeriesCache().getItems().remove(Integer.valueOf(i));
                    profileDataSource22.putCacheFlag("favorites", false);
                    return Unit.INSTANCE;
                }
                Object removeSeriesFromRecords = profileDataSource22.removeSeriesFromRecords(i, continuation);
                if (removeSeriesFromRecords != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return removeSeriesFromRecords;
        }
    }

    @Override
    public final Object loadFavoriteContent(String str, boolean z, Continuation<? super ApiDataCursor<List<Content>>> continuation) {
        // Nothing from the variant field is used here; the call always goes to the remote API's
        // recorded-object content cursor.
        ProfileDataSource2 profileDataSource = this.dataSource;
        Boolean bool = z;
        Objects.requireNonNull(profileDataSource);
        String str2 = null;
        // z chooses both the time filter and the sort order. For example, z = true sends ("past",
        // "desc"), and z = false sends ("future", "asc").
        String str3 = bool == null ? null : bool.booleanValue() ? "past" : "future";
        if (bool != null) {
            if (bool.booleanValue()) {
                str2 = "desc";
            } else {
                str2 = "asc";
            }
        }
        // str is forwarded as the first query argument, and the cursor result is returned to the
        // caller without change.
        return profileDataSource.getRemoteApi().getRecordedObjectContentListCursor(str, str3, str2, (Continuation) continuation);
    }

    @Override
    public final Object saveFavoriteChannelList(FavoriteTvChannelList favoriteTvChannelList, Continuation continuation) {
        // Only variant 1 returns the data source result. The other cases return Unit.INSTANCE unless
        // suspended.
        switch (this.variant) {
            // Variant 1 adds the given list, and its result reaches the caller as is.
            case 1:
                return this.dataSource.addFavoriteChannelList(favoriteTvChannelList, continuation);
            // Variants 5 and 9 change only the cached copy of the channel list, through the data
            // source's cache methods.
            case 5:
                Object removeFavoriteChannelListFromCache = this.dataSource.removeFavoriteChannelListFromCache(favoriteTvChannelList, continuation);
                if (removeFavoriteChannelListFromCache != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return removeFavoriteChannelListFromCache;
            case 9:
                Object updateFavoriteChannelListCache = this.dataSource.updateFavoriteChannelListCache(favoriteTvChannelList, continuation);
                if (updateFavoriteChannelListCache != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return updateFavoriteChannelListCache;
            // Any other variant, for example 2, updates the list through the data source's
            // updateFavoriteChannelList.
            default:
                Object updateFavoriteChannelList = this.dataSource.updateFavoriteChannelList(favoriteTvChannelList, continuation);
                if (updateFavoriteChannelList != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return updateFavoriteChannelList;
        }
    }

    @Override
    public final void saveFavChannelListId(int i) {
        // Delegates to the local store's setter, so this value is what getFavChannelListId reads
        // back from shared preferences.
        this.dataSource.getLocalStore().setFavoriteChannelListId(i);
    }

    @Override
    public final void addFavoriteRecord(EpgRecord epgRecord) {
        // Variant 15 stores the record in the recorded programs cache, and any other variant
        // stores it in the recorded series cache. Both branches then mark "favorites" stale, as
        // the local path of setFavorite does.
        switch (this.variant) {
            case 15:
                // A null record fails here, before any cache is touched.
                Intrinsics.checkNotNullParameter(epgRecord, "epgRecord");
                ProfileDataSource2 profileDataSource = this.dataSource;
                Objects.requireNonNull(profileDataSource);
                profileDataSource.getRecordedProgramsCache().put(epgRecord);
                profileDataSource.putCacheFlag("favorites", false);
                return;
            default:
                Intrinsics.checkNotNullParameter(epgRecord, "epgRecord");
                ProfileDataSource2 profileDataSource2 = this.dataSource;
                Objects.requireNonNull(profileDataSource2);
                profileDataSource2.getRecordedSeriesCache().put(epgRecord);
                profileDataSource2.putCacheFlag("favorites", false);
                return;
        }
    }

    /**
     * variant is assigned before the null check, but a null data source throws before the
     * dataSource field is set.
     */
    public FavoriteRepository(ProfileDataSource2 profileDataSource2, int i) {
        this.variant = i;
        Intrinsics.checkNotNullParameter(profileDataSource2, "profileDataSource");
        this.dataSource = profileDataSource2;
    }
}
