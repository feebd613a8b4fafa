package subtitles;

/**
 * The player's subtitle output; the controller hands it the subtitles style once renderers are built.
 */
public interface SubtitlesRenderer {

    /**
     * A null style leaves the output's own look.
     */
    void setStyle(SubtitlesStyle style);
}
