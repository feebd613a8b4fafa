/*
 * Observable wrapper over any ObservableSource; each subscription goes directly to that source, so
 * the source decides what is emitted.
 */
package ops;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class SequenceSource<T> extends Observable<T> {

    public final ObservableSource<T> source;

    public SequenceSource(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
