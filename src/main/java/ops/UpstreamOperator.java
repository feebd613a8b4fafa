package ops;

import java.util.Objects;

import io.reactivex.Observable;

public abstract class UpstreamOperator<T, R> extends Observable<R> {

    public final Observable<T> source;

    /**
     * @param source the source Observable, not null
     * @throws NullPointerException if {@code source} is {@code null}
     */
    public UpstreamOperator(Observable<T> source) {
        // The parent fails fast on a null source, at construction time rather than on first use.
        Objects.requireNonNull(source, "source is null");
        this.source = source;
    }
}
