package errors;

import java.io.IOException;

/**
 * The backend refused a request with 403 and X-Error-Key "acceptance": the user has terms to
 * accept first. An IOException, so that thrown inside OkHttp's chain it reaches the call as its
 * failure.
 */
public final class AcceptanceRequiredException extends IOException {
}
