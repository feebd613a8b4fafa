package app.converters;

/**
 * T is the in-memory type and R the persisted form.
 */
public interface Converter<T, R> {

    /** Encode the value [T] as [R] */
    R encode(T value);

    /** Decode type [T] out of type [R] */
    T decode(R value);
}
