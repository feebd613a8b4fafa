package convert;

/**
 * Converter for objects of a known type.
 */
public interface TypedConverter {

    /**
     * Gets the object type supported by this converter.
     *
     * @return the supported type, or null if there is none
     */
    Class<?> getSupportedType();

}
