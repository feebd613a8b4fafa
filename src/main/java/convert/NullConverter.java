package convert;

/**
 * Converter without a supported type.
 */
public class NullConverter extends BaseConverter implements PartialConverter {
    
    /**
     * Singleton instance.
     */
    public static final NullConverter INSTANCE = new NullConverter();

    /**
     * Returns null, indicating this is a null converter.
     * 
     * @return null
     */
    @Override
    public Class<?> getSupportedType() {
        // getMillis is inherited, so this converter reports the current time.
        return null;
    }

}
