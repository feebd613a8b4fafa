/*
 * Rethrows any Throwable as unchecked, keeping it as the cause and taking the message from its
 * toString.
 */
package errors;

public class WrappedRuntimeException extends RuntimeException {

    private static final long serialVersionUID = -6468967874576651628L;

    public WrappedRuntimeException(Throwable e) {
        super(e);
    }
}
