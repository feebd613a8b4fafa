/*
 * Observable that passes every subscriber straight to its source, so items, errors and completion
 * arrive unchanged.
 */
package ops;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class IdentityOperator<T> extends UpstreamOperator<T, T> {

    public IdentityOperator(Observable<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
