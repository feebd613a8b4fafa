package convert;

import org.joda.time.DateTimeZone;

public class StringConverter extends BaseConverter implements PartialConverter {

    /**
     * Singleton instance.
     */
    public static final StringConverter INSTANCE = new StringConverter();

    /**
     * Extracts the values of the partial from an object of this type.
     * <p>
     * The text is parsed with the given parser, using the parser's zone if it has one.
     *
     * @param fieldSource  a partial that provides access to the fields, not null
     * @param object  the object to convert, not null
     * @param chrono  the chronology to use
     * @param parser  the parser to use, not null
     * @return the array of field values that match the fieldSource, not null
     * @throws ClassCastException if the object is invalid
     */
    @Override
    public int[] getPartialValues(ii.h_2 fieldSource, Object object, ii.a_2 chrono, ni.b_2 parser) {
        // A zone on the parser replaces the chronology's zone. Without one, chrono is used as
        // given and must not be null.
        DateTimeZone zone = parser.f;
        if (zone != null) {
            chrono = chrono.O(zone);
        }
        // Parsing and splitting use the same chronology, so fields read back in the zone used for
        // parsing. Non-String input throws ClassCastException.
        long millis = parser.h(chrono).c((String) object);
        return chrono.l(fieldSource, millis);
    }

    // - to get a moment
    //-----------------------------------------------------------------------
    /**
     * Gets the millisecond instant from an object of this type by parsing the text.
     *
     * @param object  the object to convert, not null
     * @param chrono  the chronology to use, which may be null
     * @return the millisecond instant
     * @throws ClassCastException if the object is invalid
     */
    @Override
    public long getMillis(Object object, ii.a_2 chrono) {
        String text = (String) object;
        // Unlike getPartialValues, no parser is passed in. Text is always parsed through ni.g_2.e0
        // with chrono, which may be null.
        return ni.g_2.e0.h(chrono).c(text);
    }

    /**
     * Supported type is String.
     * 
     * @return String.class
     */
    @Override
    public Class<?> getSupportedType() {
        return String.class;
    }

}
