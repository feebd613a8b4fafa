/*
 * Converter singleton reporting ReadablePeriod as its supported type; getMillis and the other
 * conversions come from BaseConverter.
 */
package convert;

import org.joda.time.ReadablePeriod;

public class ChronologyTypeConverter extends BaseConverter {

    public static final ChronologyTypeConverter INSTANCE = new ChronologyTypeConverter();

    @Override
    public Class<?> getSupportedType() {
        return ReadablePeriod.class;
    }

}
