/*
 * Checked exception with the fixed code 1002 that always takes a message.
 */
package errors;

public class Code1002Exception extends CodedErrorException {

    private static final long serialVersionUID = -9016496369828887591L;

    public Code1002Exception(String message) {
        super(1002, message);
    }
}
