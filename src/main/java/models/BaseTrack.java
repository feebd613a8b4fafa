package models;

import drm.DrmInfo;

/**
 * What every track of the player's track model carries: where it sits in the ExoPlayer track
 * groups (groupIndex, trackIndex), its place in the model's own list (index, position), its URL,
 * mime type, language and name, whether it was given beside the content (sideloaded), and the DRM
 * it is protected with.
 */
public abstract class BaseTrack {
    public String id;
    public String url;
    public String mimeType;
    public String language;
    public String name;
    public int groupIndex = -1;
    public int trackIndex = -1;
    public int index;
    public int position;
    public boolean sideloaded;
    public DrmInfo drmInfo;

    public String getId() {
        return id;
    }
}
