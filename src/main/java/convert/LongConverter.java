package convert;

import org.joda.time.Chronology;

public class LongConverter extends BaseConverter implements PartialConverter {
    
    /**
     * Singleton instance.
     */
    public static final LongConverter INSTANCE = new LongConverter();

    //-----------------------------------------------------------------------
    /**
     * Returns Long.class, the object type this converter handles.
     * 
     * @return Long.class, the object type
     */
    @Override
    public Class<?> getSupportedType() {
        return Long.class;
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
        // The value is taken unchanged as the instant and chrono is ignored. A null object throws
        // NullPointerException when unboxed.
        return (((Long) object).longValue());
    }

}
