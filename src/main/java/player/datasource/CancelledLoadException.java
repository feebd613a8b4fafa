package player.datasource;

import java.io.IOException;

/**
 * Marks a load that failed only because it was cancelled; load error listeners ignore it.
 */
public class CancelledLoadException extends IOException {
}
