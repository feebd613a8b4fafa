package convert;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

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
    public int[] getPartialValues(ReadablePartial fieldSource, Object object, Chronology chrono, DateTimeFormatter parser) {
        // A zone on the parser replaces the chronology's zone. Without one, chrono is used as
        // given and must not be null.
        DateTimeZone zone = parser.getZone();
        if (zone != null) {
            chrono = chrono.withZone(zone);
        }
        // Parsing and splitting use the same chronology, so fields read back in the zone used for
        // parsing. Non-String input throws ClassCastException.
        long millis = parser.withChronology(chrono).parseMillis((String) object);
        return chrono.get(fieldSource, millis);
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
    public long getMillis(Object object, Chronology chrono) {
        String text = (String) object;
        // Unlike getPartialValues, no parser is passed in. Text is always parsed through
        // ISODateTimeFormat.dateTimeParser() with chrono, which may be null.
        return ISODateTimeFormat.dateTimeParser().withChronology(chrono).parseMillis(text);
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
