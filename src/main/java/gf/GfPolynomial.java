package gf;

/**
 * Polynomial over a GaloisField; coefficients run from the highest-degree term down to the
 * constant term.
 */
public final class GfPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public GfPolynomial(GaloisField field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
