/*
 * Kotlin property that is also a T-to-V function; toBuilder returns a SampleRenderer that maps
 * likewise.
 */
package sources;

import app.function.Function1;
import kotlin.reflect.KProperty;

public interface MappingSource<T, V> extends KProperty<V>, Function1<T, V> {
    MappingSourceExt<T, V> toBuilder();

    interface MappingSourceExt<T, V> extends SampleRenderer, Function1<T, V> {

    }
}
