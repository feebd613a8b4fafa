package convert;

import org.joda.time.Chronology;
import org.joda.time.DateTimeUtils;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeFormatter;

/**
 * Subclasses mostly override getMillis. computeValues builds on it, so overriding getMillis alone
 * also changes the partial values.
 */
public abstract class BaseConverter implements TypedConverter {

    @Override
    public String toString() {
        // Example: a Long converter prints as Converter[java.lang.Long], and a converter without a
        // type prints Converter[null].
        return "Converter[" + (getSupportedType() == null ? "null" : getSupportedType().getName()) + "]";
    }

    // - to get a moment
    //-----------------------------------------------------------------------

    /**
     * Gets the millisecond instant for an object of this type.
     * This implementation ignores the object and returns the current time.
     *
     * @param object  the object to convert
     * @param chrono  the chronology to use, which may be null
     * @return the millisecond instant
     */
    public long getMillis(Object object, Chronology chrono) {
        // reading the field makes sure DateTimeUtils is initialised
        DateTimeUtils.MillisProvider millisProvider = DateTimeUtils.SYSTEM_MILLIS_PROVIDER;
        // The object is ignored, so a subclass that does not override this always reports the
        // current moment.
        return DateTimeUtils.currentTimeMillis();
    }

    // - partial to get chronology/field values
    //-----------------------------------------------------------------------
    
    /**
     * Extracts the values of the partial from an object of this type.
     * <p>
     * This implementation ignores the parser and delegates to
     * {@link #computeValues(ReadablePartial, Object, Chronology)}.
     *
     * @param fieldSource  a partial that provides access to the fields, not null
     * @param object  the object to convert, not null
     * @param chrono  the chronology to use
     * @param parser  the parser to use for String input
     * @return the array of field values that match the fieldSource, not null
     * @throws ClassCastException if the object is invalid
     */
    public int[] getPartialValues(ReadablePartial fieldSource, Object object, Chronology chrono, DateTimeFormatter parser) {
        // The parser is never used here; StringConverter is the one that reads it.
        return computeValues(fieldSource, object, chrono);
    }

    /**
     * Extracts the values of the partial from an object of this type.
     * <p>
     * This implementation reads the millisecond instant with
     * {@link #getMillis(Object, Chronology)} and lets the chronology split it into field values.
     *
     * @param fieldSource  a partial that provides access to the fields, not null
     * @param object  the object to convert, not null
     * @param chrono  the chronology to use, not null
     * @return the array of field values that match the fieldSource, not null
     * @throws ClassCastException if the object is invalid
     */
    public int[] computeValues(ReadablePartial fieldSource, Object object, Chronology chrono) {
        // Order matters: the instant is read first, then chrono splits it into fields, so chrono
        // must not be null.
        long millis = getMillis(object, chrono);
        return chrono.get(fieldSource, millis);
    }

    public Chronology getChronology(Object object, Chronology chrono) {
        // The object is not read; only the given chronology is passed on.
        return DateTimeUtils.getChronology(chrono);
    }
}
