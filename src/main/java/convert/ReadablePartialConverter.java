package convert;

import org.joda.time.Chronology;
import org.joda.time.DateTimeUtils;
import org.joda.time.ReadablePartial;

public class ReadablePartialConverter extends BaseConverter implements PartialConverter {
    
    /**
     * Singleton instance.
     */
    public static final ReadablePartialConverter INSTANCE = new ReadablePartialConverter();

    //-----------------------------------------------------------------------
    /**
     * Returns the partial type this converter handles.
     * 
     * @return the supported type
     */
    @Override
    public Class<?> getSupportedType() {
        return ReadablePartial.class;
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
        // A given chronology always wins. The partial is read only when chrono is null.
        if (chrono == null) {
            chrono = ((ReadablePartial) object).getChronology();
            chrono = DateTimeUtils.getChronology(chrono);
            return chrono;
        }
        return chrono;
    }

    /**
     * Extracts the values of the partial from an object of this type
     * and lets the chronology validate them.
     * 
     * @param fieldSource  a partial that provides access to the fields, not null
     * @param object  the object to convert, not null
     * @param chrono  the chronology to use, not null
     * @return the array of field values that match the fieldSource, not null
     * @throws ClassCastException if the object is invalid
     */
    @Override
    public int[] computeValues(ReadablePartial fieldSource, Object object, Chronology chrono) {
        // Unlike the base class, no instant is computed: each value is read straight from the
        // input partial.
        ReadablePartial input = (ReadablePartial) object;
        // There is one slot per field of fieldSource, in the same order, so index i matches
        // fieldSource.getFieldType(i).
        int[] values = new int[fieldSource.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = input.get(fieldSource.getFieldType(i));
        }
        // The filled array goes to chrono before being returned, so chrono must not be null.
        chrono.validate(fieldSource, values);
        return values;
    }

}
