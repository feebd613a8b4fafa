/*
 * Unchecked exception with only the default constructor, so it carries no message and no cause.
 */
package errors;

public class UnexpectedRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -785314021592982715L;
}
