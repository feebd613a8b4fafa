/*
 * Holds the audio, subtitle and video-quality options offered by the player, plus the current
 * selection of each, as an immutable value compared field by field. The no-argument constructor
 * gives three empty lists and no selections. equals, hashCode and toString each walk the same six
 * fields in the same order, so a new field has to be added to all three.
 */
package app.player;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import models.AudioTrack;
import models.Representation;
import models.SubtitleTrack;

public final class PlayerSettings {
    public final List<AudioTrack> audioTracks;
    public final List<SubtitleTrack> subtitleTracks;
	public final List<Representation> videoQualities;
	public final AudioTrack selectedAudioTrack;
	public final SubtitleTrack selectedSubtitleTrack;
	public final Representation selectedVideoQuality;

    public List<AudioTrack> getAudioTracks() {
        return audioTracks;
    }

    public List<SubtitleTrack> getSubtitleTracks() {
        return subtitleTracks;
    }

    public List<Representation> getVideoQualities() {
        return videoQualities;
    }

    public PlayerSettings() {
        // The Kotlin EmptyList singleton fills all three lists, and null stands for "nothing
        // selected".
        this(EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, null, null, null);
    }

    public PlayerSettings(List<? extends AudioTrack> audioTrackList, List<? extends SubtitleTrack> subtitleTrackList, List<? extends Representation> videoTrackQualityList, AudioTrack audioTrack, SubtitleTrack subtitleTrack, Representation representation) {
        // Unchecked casts narrow the wildcard list types; each list is stored as the reference
        // passed in.
        this.audioTracks = (List<AudioTrack>) audioTrackList;
        this.subtitleTracks = (List<SubtitleTrack>) subtitleTrackList;
        this.videoQualities = (List<Representation>) videoTrackQualityList;
        this.selectedAudioTrack = audioTrack;
        this.selectedSubtitleTrack = subtitleTrack;
        this.selectedVideoQuality = representation;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayerSettings)) {
            return false;
        }
        PlayerSettings other = (PlayerSettings) o;
        if (!Intrinsics.areEqual(this.audioTracks, other.audioTracks)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.subtitleTracks, other.subtitleTracks)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.videoQualities, other.videoQualities)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.selectedAudioTrack, other.selectedAudioTrack)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.selectedSubtitleTrack, other.selectedSubtitleTrack)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.selectedVideoQuality, other.selectedVideoQuality)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds each field with multiplier 31. The three lists must be non-null or this throws,
        // while a null selection adds 0.
        int result = this.audioTracks.hashCode() * 31;
        result = (this.subtitleTracks.hashCode() + result) * 31;
        result = (this.videoQualities.hashCode() + result) * 31;
        AudioTrack audioTrack = this.selectedAudioTrack;
        result = (result + (audioTrack == null ? 0 : audioTrack.hashCode())) * 31;
        SubtitleTrack subtitleTrack = this.selectedSubtitleTrack;
        result = (result + (subtitleTrack == null ? 0 : subtitleTrack.hashCode())) * 31;
        Representation representation = this.selectedVideoQuality;
        return result + (representation != null ? representation.hashCode() : 0);
    }

    public final String toString() {
        // The labels use the constructor parameter names rather than the field names, so
        // audioTracks prints as audioTrackList.
        return "PlayerSettings(audioTrackList=" + audioTracks + ", subtitleTrackList=" + subtitleTracks + ", videoTrackQualityList=" + videoQualities + ", selectedAudioTrack=" + selectedAudioTrack + ", selectedSubtitleTrack=" + selectedSubtitleTrack + ", selectedVideoTrackQuality=" + selectedVideoQuality + ')';
    }
}
