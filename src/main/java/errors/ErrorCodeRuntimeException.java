/*
 * Unchecked exception holding an integer code, which the no-argument constructor sets to 0; it
 * takes no message or cause.
 */
package errors;

public class ErrorCodeRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 7906596804233893092L;
    public final int code;

    public ErrorCodeRuntimeException() {
        this.code = 0;
    }

    public ErrorCodeRuntimeException(int code) {
        this.code = code;
    }
}
