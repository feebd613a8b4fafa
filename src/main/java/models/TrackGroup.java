package models;

import java.util.ArrayList;
import java.util.List;

/**
 * A video track group of the model: its qualities (representations), kept sorted.
 */
public class TrackGroup extends BaseTrack {
    public final List<Representation> representations = new ArrayList<>();

    public List<Representation> getRepresentations() {
        return representations;
    }
}
