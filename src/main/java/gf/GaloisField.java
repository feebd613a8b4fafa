package gf;

/**
 * Arithmetic over the Galois field GF(size), defined by a primitive polynomial.
 */
public final class GaloisField {
    public static final GaloisField AZTEC_DATA_12 = new GaloisField(0x1069, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField AZTEC_DATA_10 = new GaloisField(0x409, 1024, 1); // x^10 + x^3 + 1
    public static final GaloisField AZTEC_DATA_6 = new GaloisField(0x43, 64, 1); // x^6 + x + 1
    public static final GaloisField AZTEC_PARAM = new GaloisField(0x13, 16, 1); // x^4 + x + 1

    public static final GaloisField QR_CODE_FIELD_256 = new GaloisField(0x011D, 256, 0);
    public static final GaloisField DATA_MATRIX_FIELD_256 = new GaloisField(0x012D, 256, 1);

    public static final GaloisField AZTEC_DATA_8 = DATA_MATRIX_FIELD_256;
    public static final GaloisField MAXICODE_FIELD_64 = AZTEC_DATA_6;

    public final int[] expTable;
    public final int[] logTable;
    public final GfPolynomial zero;
    public final GfPolynomial one;
    public final int size;
    public final int primitive;
    public final int generatorBase;

    /**
     * Create a representation of GF(size) using the given primitive polynomial.
     *
     * @param primitive irreducible polynomial whose coefficients are represented by
     * the bits of an int, where the least-significant bit represents the constant
     * coefficient
     * @param size the size of the field
     * @param b the generator base
     */
    public GaloisField(final int primitive, final int size, final int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        // expTable[i] holds alpha^i. For a primitive polynomial alpha^(size-1) is 1 again, so only
        // the first size-1 entries are distinct.
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            // A doubling that reaches the top bit is reduced by XOR with the polynomial. For
            // example, in GF(16) with 0x13, 8 doubles to 16, and 16 ^ 0x13 = 3.
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // This stops at size-1 so that the trailing 1 does not overwrite logTable[1] = 0 with
        // size-1.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GfPolynomial(this, new int[] { 0 });
        one = new GfPolynomial(this, new int[] { 1 });
    }

    /**
     * @return the monomial representing coefficient * x^degree
     */
    public GfPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return zero;
        } else {
            // Index 0 holds the highest-degree term, so degree d needs d+1 slots. A zero
            // coefficient returns the shared zero at any degree.
            int[] coefficients = new int[degree + 1];
            coefficients[0] = coefficient;
            return new GfPolynomial(this, coefficients);
        }
    }

    /**
     * @param a a non-zero element of this field
     * @return multiplicative inverse in this field
     * @throws ArithmeticException if a is 0
     */
    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Since alpha^(size-1) is 1, the inverse exponent is size-1-log(a). In GF(16), 2 has log
        // 1, so its inverse is expTable[14].
        return expTable[size - logTable[a] - 1];
    }

    /**
     * @return the product of a and b in this field
     */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo size-1, the order of alpha. For example, in GF(16) logs 10 + 9
        // reduce to 4.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public String toString() {
        return new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(',').append(size).append(')').toString();
    }
}
