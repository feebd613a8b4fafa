/*
 * Checked exception with the fixed code 1009 that also carries a detailCode.
 */
package errors;

public class Code1009Exception extends CodedErrorException {

    private static final long serialVersionUID = 6908339749836826785L;
    public final int detailCode;

    public Code1009Exception(String message) {
        super(1009, message);
        // When only a message is given, detailCode becomes Integer.MAX_VALUE rather than 0.
        this.detailCode = Integer.MAX_VALUE;
    }

    public Code1009Exception(int detailCode) {
        super(1009);
        this.detailCode = detailCode;
    }

    public Code1009Exception(String message, int detailCode) {
        super(1009, message);
        this.detailCode = detailCode;
    }
}
