/*
 * Decides whether an EPG item is already covered by a recording, reading the profile's
 * recorded-programs cache and the favorite repository's recorded-series cache.
 * isRecordingScheduled passes the item's id, series id and end time to hasRecordingFor, which
 * checks programs first and consults series only when no program matched.
 */
package app.recording;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.favorite.FavoriteRepository;

import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.profile.EpgRecord;

import org.joda.time.DateTime;

import profile.ProfileDataSource2;

public final class RecordingChecker {
	public final ProfileDataSource2 profileDataSource;
	public final FavoriteRepository recordingStore;

	public RecordingChecker(ProfileDataSource2 profileDataSource, FavoriteRepository favoriteRepository) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
		this.profileDataSource = profileDataSource;
		this.recordingStore = favoriteRepository;
	}

	/**
	 * A null epgItem fails the Kotlin parameter check with an exception before any cache is read.
	 */
	public final boolean isRecordingScheduled(EpgItem epgItem) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(epgItem, "epgItem");
		return hasRecordingFor(epgItem.getId(), epgItem.getSeriesContentId(), epgItem.getEndTime());
	}

	/**
	 * True when a recorded program matches contentId, or else when a recorded series matches
	 * seriesContentId and it was created before endTime.
	 */
	public final boolean hasRecordingFor(int contentId, int seriesContentId, DateTime endTime) {
		boolean hasProgramRecording;
		// The cache values are copied into a list, so the search runs over a fixed snapshot.
		Collection<EpgRecord> programs = profileDataSource.getRecordedProgramsCache().getItems().values();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(programs, "recordedProgramsUpdatabl…e.getCachedValue().values");
		List records = kotlin.collections.CollectionsKt.toList(programs);
		boolean result = true;
		// A List always passes the instanceof test, so in practice only an empty list takes the
		// else branch and yields false.
		if (!(records instanceof java.util.Collection) || !records.isEmpty()) {
			Iterator iterator = records.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					hasProgramRecording = false;
					break;
				} else if (((EpgRecord) iterator.next()).getContentId() == contentId) {
					hasProgramRecording = true;
					break;
				}
			}
		} else {
			hasProgramRecording = false;
		}
		if (!hasProgramRecording) {
			// This block runs only when no program matched; the first series record whose content
			// id equals seriesContentId becomes the candidate, and any later duplicates are
			// ignored.
			Collection<EpgRecord> series = recordingStore.dataSource.getRecordedSeriesCache().getItems().values();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(series, "recordedSeriesUpdatableC…e.getCachedValue().values");
			Iterator seriesIterator = kotlin.collections.CollectionsKt.toList(series).iterator();
			Object candidate;
			while (true) {
				if (!seriesIterator.hasNext()) {
					candidate = null;
					break;
				}
				candidate = seriesIterator.next();
				if (((EpgRecord) candidate).getContentId() == seriesContentId) {
					break;
				}
			}
			EpgRecord epgRecord = (EpgRecord) candidate;
			// isBefore is strict, so a series created at 10:00 matches an item ending at 12:00,
			// but one created at 12:00 does not; a null endTime compares as epoch 0, so no
			// creation time at or after the epoch passes.
			if (epgRecord == null || !epgRecord.getCreatedAt().isBefore(endTime == null ? 0L : endTime.getMillis())) {
				result = false;
			}
			if (!result) {
				return false;
			}
		}
		// result is still true here when a program matched, so in that case the series lookup is
		// skipped entirely.
		return result;
	}
}
