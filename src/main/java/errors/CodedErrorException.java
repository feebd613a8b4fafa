/*
 * Base checked exception that stores an integer code next to the usual message or cause; each
 * subclass passes its fixed code up.
 */
package errors;

public class CodedErrorException extends Exception {
    private static final long serialVersionUID = 3731842424390998726L;
    public final int code;

    public CodedErrorException(int code) {
        this.code = code;
    }
    public CodedErrorException(int code, String s) {
        super(s);
        this.code = code;
    }

    public CodedErrorException(int code, Throwable e) {
        // With only a cause, the message comes from the cause, as Exception(Throwable) does.
        super(e);
        this.code = code;
    }
}
