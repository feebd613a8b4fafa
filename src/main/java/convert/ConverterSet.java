package convert;

public class ConverterSet {
    
    /** The set of converters. */
    public final TypedConverter[] converters;
    
    public ConverterEntry[] cache;

    /**
     * Constructor.
     * 
     * @param converters  the converters to use
     */
    public ConverterSet(TypedConverter[] converters) {
        // The array is kept as given, not copied, so later changes to it show through.
        this.converters = converters;
        // Each set starts with its own 16-slot cache, so a set made by withoutConverter shares no
        // entries with this one.
        this.cache = new ConverterEntry[16];
    }

    //-----------------------------------------------------------------------
    /**
     * Copies this set excluding a converter.
     * 
     * @param index  the index of the converter to remove
     * @param chronos  not used
     * @return a new set of converters
     * @throws IndexOutOfBoundsException if the index is invalid
     */
    public ConverterSet withoutConverter(int index, TypedConverter[] chronos) {
        TypedConverter[] converters = this.converters;
        int length = converters.length;
        // An index at or past the end throws before anything is copied. Example: removing index 1
        // from [a, b, c] gives [a, c], with order kept.
        if (index >= length) {
            throw new IndexOutOfBoundsException();
        }
        
        TypedConverter[] result = new TypedConverter[length - 1];
        int j = 0;
        for (int i = 0; i < length; i++) {
            if (i != index) {
                result[j++] = converters[i];
            }
        }
        
        return new ConverterSet(result);
    }
    
    /**
     * Stores details of a converter along with its type.
     * <p>
     * This class does not override equals or hashCode and uses instance equality only.
     */
    public static class ConverterEntry {
        public final Class<?> type;
        public final TypedConverter converter;
        
        public ConverterEntry(Class<?> type,  TypedConverter converter) {
            this.type = type;
            this.converter = converter;
        }
    }

}
