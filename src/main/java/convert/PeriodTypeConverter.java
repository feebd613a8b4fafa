/*
 * Converter singleton reporting ReadableDuration as its supported type; getMillis and the other
 * conversions come from BaseConverter.
 */
package convert;

import org.joda.time.ReadableDuration;

public class PeriodTypeConverter extends BaseConverter {

    public static final PeriodTypeConverter INSTANCE = new PeriodTypeConverter();

    @Override
    public Class<?> getSupportedType() {
        return ReadableDuration.class;
    }

}
