/*
 * Reports finished playback to the profile data source and reads the profile list, skipping both
 * on a TV client.
 */
package app.watch;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import lv.lmt.straume.common.api.model.Profile;
import lv.lmt.straume.common.model.PlaybackTime;

import app.data.ProfileRepository;
import session.TvClientChecker;
import kotlinx.coroutines.flow.FlowKt;

public final class ProfilePlaybackTimeSaver implements SendFinishedWatchingContentUseCase {
    public final TvClientChecker connectivity;
    public final ProfileRepository profileRepository;

    public ProfilePlaybackTimeSaver(TvClientChecker tvClientChecker, ProfileRepository profileRepository, int variant) {
        this.connectivity = tvClientChecker;
        this.profileRepository = profileRepository;
    }

    public Object getProfiles(Continuation<? super List<Profile>> continuation) {
        if (this.connectivity.isTvClient()) {
            // Returns an empty list at once without suspending; otherwise the result is the first
            // list emitted by the profile flow.
            return EmptyList.INSTANCE;
        }
        return FlowKt.first(this.profileRepository.getProfileListFlow(), continuation);
    }

    public void savePlaybackTime(int contentId, PlaybackTime playbackTime, boolean finished, int accountId) {
        // Nothing is sent for content id -1 or for a position of zero or fewer seconds, so a save
        // only goes out when playback has advanced.
        if (!this.connectivity.isTvClient() && contentId != -1 && playbackTime.getSeconds() > 0) {
            this.profileRepository.getProfileDataSource().stopWatching(contentId, playbackTime, finished, accountId);
        }
    }
}
