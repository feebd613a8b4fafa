/*
 * Stores only the code; its constructor sets no message and no cause.
 */
package errors;

/**
 * Exception carrying an integer code.
 */
public class ErrorCodeException extends Exception {

    private static final long serialVersionUID = 7330519489840500997L;
    public final int code;

    public ErrorCodeException(int code) {
        this.code = code;
    }
}
