package errors;

import java.io.IOException;

/**
 * The backend refused a request with 403 and X-Error-Key "noActiveProfile": no profile is
 * selected for the session. An IOException, so that thrown inside OkHttp's chain it reaches the
 * call as its failure.
 */
public final class NoActiveProfileException extends IOException {
}
