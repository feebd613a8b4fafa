/*
 * Checks that HttpDateParser turns an HTTP date into epoch milliseconds and returns -1 for text it
 * cannot read.
 */
package dateutil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HttpDateParserTest {

    @Test
    public void readsAnHttpDateAndGivesMinusOneForAnythingElse() {
        assertEquals(784111777000L, HttpDateParser.parse("Sun, 06 Nov 1994 08:49:37 GMT"));
        assertEquals(-1L, HttpDateParser.parse("yesterday"));
    }
}
