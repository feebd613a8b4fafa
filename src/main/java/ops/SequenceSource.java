package ops;

import rx.Observable;
import rx.Source;

public final class SequenceSource<T> extends Observable<T> {

    /**
     * The constructor accepts any argument, including null, without checking it.
     */
    public SequenceSource(Source<T> source) {}
}
