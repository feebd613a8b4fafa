/*
 * Checked exception with the fixed code 1002, created with or without a message.
 */
package errors;

public class Code1002DefaultException extends CodedErrorException {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class stays
     * compatible.
     */
    private static final long serialVersionUID = -1426533877490484964L;

    public Code1002DefaultException() {
        super(1002);
    }

    public Code1002DefaultException(String message) {
        super(1002, message);
    }
}
