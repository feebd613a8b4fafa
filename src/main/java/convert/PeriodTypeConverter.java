package convert;

public class PeriodTypeConverter extends BaseConverter {

    public static final PeriodTypeConverter INSTANCE = new PeriodTypeConverter();

    @Override
    public Class<?> getSupportedType() {
        // Only the type is set here; every conversion method is inherited from BaseConverter.
        return ii.e_2.class;
    }

}
