package convert;

import org.joda.time.Chronology;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeFormatter;

/**
 * Converter that can also extract partial field values and a chronology.
 */
public interface PartialConverter extends TypedConverter {

    /**
     * Extracts the values of the partial from an object of this type.
     *
     * @param fieldSource  a partial that provides access to the fields, not null
     * @param object  the object to convert, not null
     * @param chrono  the chronology to use
     * @param parser  the parser to use for String input
     * @return the array of field values that match the fieldSource, not null
     * @throws ClassCastException if the object is invalid
     */
    int[] getPartialValues(ReadablePartial fieldSource, Object object, Chronology chrono, DateTimeFormatter parser);

    /**
     * Gets the chronology for an object of this type.
     *
     * @param object  the object to convert, not null
     * @param chrono  the chronology to use, which may be null
     * @return the chronology
     * @throws ClassCastException if the object is invalid
     */
    Chronology getChronology(Object object, Chronology chrono);

}
