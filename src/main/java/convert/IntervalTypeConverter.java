package convert;

public class IntervalTypeConverter extends BaseConverter {

    public static final IntervalTypeConverter INSTANCE = new IntervalTypeConverter();

    @Override
    public Class<?> getSupportedType() {
        // Only the type is set here; every conversion method is inherited from BaseConverter.
        return ii.g_2.class;
    }

}
