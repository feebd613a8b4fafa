package convert;

import java.util.Date;
import org.joda.time.Chronology;

public final class DateConverter extends BaseConverter implements PartialConverter {

    /**
     * Singleton instance.
     */
    public static final DateConverter INSTANCE = new DateConverter();

    /**
     * Returns {@link Date}.class, the object type this converter handles.
     *
     * @return Date.class, the object type
     */
    @Override
    public Class<?> getSupportedType() {
        return Date.class;
    }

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
        // Returns the Date's own milliseconds since the epoch. chrono is ignored, and any non-Date
        // object throws ClassCastException.
        return ((Date) object).getTime();
    }

}
