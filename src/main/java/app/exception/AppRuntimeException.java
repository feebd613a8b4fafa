/*
 * Unchecked application exception whose constructors take a message, a cause, or both, and pass
 * them straight to RuntimeException.
 */
package app.exception;

public class AppRuntimeException extends RuntimeException {
  private static final long serialVersionUID = -7208133561904200801L;

  public AppRuntimeException(String message, Exception ex) {
    super(message, ex);
  }

  public AppRuntimeException(String message) {
    super(message);
  }

  public AppRuntimeException(Exception ex) {
    super(ex);
  }
}
