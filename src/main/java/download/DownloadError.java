package download;

/**
 * The error a failed segment or license load is reported with to the player's load listeners.
 */
public class DownloadError {
}
