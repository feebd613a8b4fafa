package tracks;

/**
 * Maps ExoPlayer's track types (C.TRACK_TYPE_*) to the SDK's, numbered as
 * TrackBuilderFactory.TrackType: 0 video, 1 audio, 2 subtitle, 4 any other.
 */
public final class TrackTypeMapper {

    private TrackTypeMapper() {
    }

    public static int toTrackType(int exoTrackType) {
        switch (exoTrackType) {
            case 2:
                return 0;
            case 1:
                return 1;
            case 3:
                return 2;
            default:
                return 4;
        }
    }
}
