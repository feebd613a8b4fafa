package convert;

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
        return ii.h_2.class;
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
    public ii.a_2 getChronology(Object object, ii.a_2 chrono) {
        // A given chronology always wins. The partial is read only when chrono is null.
        if (chrono == null) {
            chrono = ((ii.h_2) object).j();
            chrono = ii.c_2.a(chrono);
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
    public int[] computeValues(ii.h_2 fieldSource, Object object, ii.a_2 chrono) {
        // Unlike the base class, no instant is computed: each value is read straight from the
        // input partial.
        ii.h_2 input = (ii.h_2) object;
        // There is one slot per field of fieldSource, in the same order, so index i matches
        // fieldSource.i(i).
        int[] values = new int[fieldSource.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = input.B(fieldSource.i(i));
        }
        // The filled array goes to chrono before being returned, so chrono must not be null.
        chrono.H(fieldSource, values);
        return values;
    }

}
