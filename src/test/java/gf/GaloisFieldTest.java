/*
 * Checks the exp and log tables, the multiply and inverse operations of the shared Galois fields,
 * and building monomials with their argument checks.
 */
package gf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class GaloisFieldTest {

    @Test
    public void tablesFollowThePrimitivePolynomial() {
        GaloisField gf16 = GaloisField.AZTEC_PARAM;
        // 8 doubles to 16, reduced by x^4 + x + 1 to 3.
        assertEquals(3, gf16.expTable[4]);
        // Powers of the generator cycle back to 1 after 15 steps, the number of non-zero elements
        // in GF(16).
        assertEquals(1, gf16.expTable[15]);
        assertEquals(0, gf16.logTable[1]);
        for (int a = 1; a < 16; a++) {
            assertEquals(1, gf16.multiply(a, gf16.inverse(a)));
            assertEquals(0, gf16.multiply(a, 0));
        }
        // exp[10] times exp[9] is exp[(10 + 9) mod 15], which is exp[4].
        assertEquals(gf16.expTable[4], gf16.multiply(gf16.expTable[10], gf16.expTable[9]));
        // toString gives the primitive polynomial in hex and the field size.
        assertEquals("GF(0x11d,256)", GaloisField.QR_CODE_FIELD_256.toString());
    }

    @Test
    public void monomialAndInverseRejectInvalidInput() {
        GaloisField gf = GaloisField.AZTEC_DATA_8;
        // A zero coefficient returns the field's shared zero polynomial, whatever the degree.
        assertSame(gf.zero, gf.buildMonomial(3, 0));
        // Degree 3 needs 4 coefficients, with the leading coefficient stored first.
        assertEquals(4, gf.buildMonomial(3, 7).coefficients.length);
        assertEquals(7, gf.buildMonomial(3, 7).coefficients[0]);
        try {
            gf.buildMonomial(-1, 1);
            throw new AssertionError("negative degree accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            gf.inverse(0);
            throw new AssertionError("inverse of 0");
        } catch (ArithmeticException expected) {
        }
    }
}
