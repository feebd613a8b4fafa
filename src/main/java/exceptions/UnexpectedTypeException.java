package exceptions;

/**
 * Thrown when an object is not of the type the code expects, e.g. a view holder of another kind.
 */
public class UnexpectedTypeException extends RuntimeException {

    public UnexpectedTypeException(String message) {
        super(message);
    }
}
