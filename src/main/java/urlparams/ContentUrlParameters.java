package urlparams;

import android.net.Uri;

import app.player.core.SizePair;
import models.BaseTrack;
import models.SubtitleTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * Track choices carried in a content URL's query: videoTracks (video group indices to keep),
 * audioTracks and textTracks (group and track index pairs, flat), each a comma separated list of
 * ints, and any number of subtitle parameters "language:mimeType:url" for subtitle tracks given
 * beside the content. A missing parameter leaves its field null; an empty one gives an empty
 * array.
 */
public class ContentUrlParameters {
    public final List<BaseTrack> tracks = new ArrayList<>();
    public int[] videoTrackIndices;
    public int[] audioTrackSelections;
    public int[] textTrackSelections;

    public static ContentUrlParameters parse(String contentUrl) {
        ContentUrlParameters parameters = new ContentUrlParameters();
        if (contentUrl == null) {
            return parameters;
        }
        Uri uri = Uri.parse(contentUrl);
        if (!uri.isHierarchical()) {
            return parameters;
        }
        parameters.videoTrackIndices = toInts(uri.getQueryParameter("videoTracks"));
        parameters.audioTrackSelections = toInts(uri.getQueryParameter("audioTracks"));
        parameters.textTrackSelections = toInts(uri.getQueryParameter("textTracks"));
        for (String subtitle : uri.getQueryParameters("subtitle")) {
            String[] parts = subtitle.split(":", 3);
            if (parts.length == 3) {
                SubtitleTrack track = new SubtitleTrack();
                track.language = parts[0];
                track.name = parts[0];
                track.mimeType = parts[1];
                track.url = parts[2];
                parameters.tracks.add(track);
            }
        }
        return parameters;
    }

    /**
     * Reads a flat array of group and track indices as pairs (group as width, track as height); a
     * trailing odd entry is dropped. Null gives null.
     */
    public List<SizePair> toSelections(int[] indices) {
        if (indices == null) {
            return null;
        }
        List<SizePair> selections = new ArrayList<>();
        for (int index = 0; index + 1 < indices.length; index += 2) {
            selections.add(new SizePair(indices[index], indices[index + 1]));
        }
        return selections;
    }

    private static int[] toInts(String value) {
        if (value == null) {
            return null;
        }
        if (value.trim().isEmpty()) {
            return new int[0];
        }
        String[] parts = value.split(",");
        int[] ints = new int[parts.length];
        for (int index = 0; index < parts.length; index++) {
            ints[index] = Integer.parseInt(parts[index].trim());
        }
        return ints;
    }
}
