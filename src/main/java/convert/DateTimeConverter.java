package convert;

import org.joda.time.Chronology;
import org.joda.time.DateTimeUtils;
import org.joda.time.ReadableInstant;

public class DateTimeConverter extends BaseConverter implements PartialConverter {

    /**
     * Singleton instance.
     */
    public static final DateTimeConverter INSTANCE = new DateTimeConverter();

    /**
     * Returns the instant type this converter handles.
     *
     * @return the supported type
     */
    @Override
    public Class<?> getSupportedType() {
        return ReadableInstant.class;
    }

    /**
     * Gets the chronology, which is taken from the input unless one is given.
     *
     * @param object  the object to convert, not null
     * @param chrono  the chronology to use, which may be null
     * @return the chronology
     * @throws ClassCastException if the object is invalid
     */
    @Override
    public Chronology getChronology(Object object, Chronology chrono) {
        // A given chronology always wins. The object is read only when chrono is null, and its own
        // chronology is then passed through DateTimeUtils.getChronology.
        if (chrono == null) {
            chrono = ((ReadableInstant) object).getChronology();
            chrono = DateTimeUtils.getChronology(chrono);
            return chrono;
        }
        return chrono;
    }

    // - to get a moment
    //-----------------------------------------------------------------------
    /**
     * Gets the millisecond instant from an object of this type.
     *
     * @param object  the object to convert, not null
     * @param chrono  the chronology to use, which may be null
     * @return the millisecond instant
     * @throws ClassCastException if the object is invalid
     */
    @Override
    public long getMillis(Object object, Chronology chrono) {
        // chrono is ignored and the instant comes from the object alone. Any other type throws
        // ClassCastException.
        return ((ReadableInstant) object).getMillis();
    }
}
