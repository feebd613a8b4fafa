/*
 * Checks the fixed and given codes, the messages, the detail codes and the causes carried by the
 * error exception classes.
 */
package errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ErrorCodeExceptionsTest {

    @Test
    public void codedExceptionsCarryTheirFixedCode() {
        assertEquals(1002, new Code1002Exception("m").code);
        assertEquals("m", new Code1002Exception("m").getMessage());
        assertEquals(1002, new Code1002DefaultException().code);
        // The no-argument variant keeps code 1002 but has no message.
        assertNull(new Code1002DefaultException().getMessage());
        assertEquals(1009, new Code1009Exception(7).code);
        assertEquals(7, new Code1009Exception(7).detailCode);
        assertEquals(7, new Code1009Exception("m", 7).detailCode);
        RuntimeException cause = new RuntimeException();
        assertSame(cause, new CodedErrorException(5, cause).getCause());
        assertEquals(5, new CodedErrorException(5, cause).code);
        assertEquals(0, new ErrorCodeRuntimeException().code);
        assertEquals(3, new ErrorCodeRuntimeException(3).code);
        assertEquals(4, new ErrorCodeException(4).code);
        assertSame(cause, new WrappedRuntimeException(cause).getCause());
    }

    @Test
    public void messageOnly1009MarksMissingDetailCode() {
        Code1009Exception e = new Code1009Exception("no detail");
        // With only a message, the detail code is set to Integer.MAX_VALUE, which tells it apart
        // from any code passed in.
        assertEquals(Integer.MAX_VALUE, e.detailCode);
        assertEquals(1009, e.code);
        assertEquals("no detail", e.getMessage());
    }
}
