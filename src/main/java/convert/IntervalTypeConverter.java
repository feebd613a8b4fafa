/*
 * Converter singleton reporting ReadableInterval as its supported type; getMillis and the other
 * conversions come from BaseConverter.
 */
package convert;

import org.joda.time.ReadableInterval;

public class IntervalTypeConverter extends BaseConverter {

    public static final IntervalTypeConverter INSTANCE = new IntervalTypeConverter();

    @Override
    public Class<?> getSupportedType() {
        return ReadableInterval.class;
    }

}
