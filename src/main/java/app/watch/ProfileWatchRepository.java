/*
 * Forwards watch-progress calls to the repository's profile data source: reading saved seconds,
 * updating progress and marking a start. It adds no checks of its own.
 */
package app.watch;

import kotlin.coroutines.Continuation;

import lv.lmt.straume.common.api.model.ContentWatchSeconds;

import app.data.ProfileRepository;

public final class ProfileWatchRepository implements SendStartWatchingContentUseCase, WatchTimeUpdater {
    public final ProfileRepository profileRepository;

    public ProfileWatchRepository(ProfileRepository profileRepository, int variant) {
        this.profileRepository = profileRepository;
    }

    public Object getWatchSeconds(int contentId, Continuation<? super ContentWatchSeconds> continuation) {
        // The continuation is passed straight through, so the result, or the suspension, comes
        // from the data source.
        return this.profileRepository.getProfileDataSource().getContentProgress(contentId, continuation);
    }

    public void updateWatchTime(int contentId, long watchTime, Long duration, boolean finished, int accountId) {
        this.profileRepository.getProfileDataSource().updateProgress(contentId, watchTime, duration, finished, accountId);
    }

    public void sendStartWatching(int contentId, Integer accountId) {
        // The third argument is always false here, and accountId may be null.
        this.profileRepository.getProfileDataSource().startWatching(contentId, accountId, false);
    }
}
