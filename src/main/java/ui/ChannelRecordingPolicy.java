/*
 * Decides whether a TV programme can be watched from catch-up, played back from a recording or
 * recorded. It combines flags on the EPG item and the channel with the channel's archive start,
 * and uses a recording buffer from stored Settings.
 */
package ui;

import app.channels.SourceHolder;

import app.data.SettingsRepository;

import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.common.api.model.Settings;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;

import org.joda.time.DateTime;

public final class ChannelRecordingPolicy {
    public final SourceHolder provider;

    public ChannelRecordingPolicy(SourceHolder provider) {
        this.provider = provider;
    }

    /**
     * True when time j is more than 300000 ms past now. For example, six minutes ahead gives true,
     * and exactly five minutes gives false.
     */
    public final boolean isMoreThanFiveMinutesAhead(long j) {
        return j - System.currentTimeMillis() > 300000L;
    }

    public final boolean isCatchUpAvailable(EpgItem epgItem, TvChannel tvChannel) {
        // A blackout always blocks catch-up. Otherwise the item's own catch-up flag decides, and
        // the channel's flag applies only when the item's flag is null.
        if (!epgItem.getHasBlackout()) {
            Boolean bool = epgItem.getHasCatchUp();
            if (bool == null ? tvChannel.getHasCatchUp() : bool.booleanValue()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isNpvrAvailableAt(boolean z, Boolean bool, DateTime dateTime, TvChannel tvChannel) {
        // Requires no blackout, an NPVR flag taken from the item or, when that is null, from the
        // channel, and a start at or after the archive start. A null start counts as 0 ms, so it
        // passes only if the archive starts at or before the epoch.
        return !z && (bool != null ? bool.booleanValue() : tvChannel.getHasNpvr()) && (dateTime != null ? dateTime.getMillis() : 0L) >= tvChannel.getArchiveAvailableFrom().getMillis();
    }

    public final boolean canPlayBack(EpgItem epgItem, TvChannel tvChannel) {
        Intrinsics.checkNotNullParameter(epgItem, "program");
        return isNpvrAvailableAt(epgItem.getHasBlackout(), epgItem.getHasNpvr(), epgItem.getStartTime(), tvChannel);
    }

    public final boolean canRecord(TvChannel tvChannel, EpgItem event) {
        int i;
        // Settings are read from the repository's preference store; when none are stored, the
        // default buffer is 0.
        Settings settings = ((SettingsRepository) this.provider.source).getSharedPreferenceManager().store.get("settings", Settings.class);
        if (settings == null) {
            i = 0;
        } else {
            i = settings.default_recording_buffer_length;
        }
        long millis;
        long max;
        // A positive channel buffer, in seconds, takes precedence. For example, 3600 gives now
        // minus one hour, or the archive start if that is later.
        if (tvChannel.getRecordingBufferLengthSeconds() > 0) {
            DateTime now = new DateTime();
            int recordingBufferLengthSeconds = tvChannel.getRecordingBufferLengthSeconds();
            millis = now.minusSeconds(recordingBufferLengthSeconds).getMillis();
            max = Math.max(millis, tvChannel.getArchiveAvailableFrom().getMillis());
        } else if (i <= 0) {
            max = tvChannel.getArchiveAvailableFrom().getMillis();
        } else {
            DateTime now2 = new DateTime();
            // The Settings buffer is in days, so 2 gives now minus 172800000 ms. The product is
            // computed as a long.
            long j2 = i * 86400000L;
            millis = now2.minus(j2).getMillis();
            max = Math.max(millis, tvChannel.getArchiveAvailableFrom().getMillis());
        }
        // The start must be strictly later than the limit, so a programme starting exactly at the
        // limit cannot be recorded.
        if (max < event.getStartTime().getMillis()) {
            return true;
        }
        return false;
    }
}
