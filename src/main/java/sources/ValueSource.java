/*
 * Kotlin property that is also a no-argument V supplier; toBuilder returns a SampleRenderer
 * supplying likewise.
 */
package sources;

import app.function.Function0;
import kotlin.reflect.KProperty;

public interface ValueSource<V> extends KProperty<V>, Function0<V> {
    ValueSourceExt<V> toBuilder();

    interface ValueSourceExt<V> extends SampleRenderer, Function0<V> {

    }
}
