package tracks;

/**
 * One video quality of a video track group.
 */
public class Representation extends Track {
}
