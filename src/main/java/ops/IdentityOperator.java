package ops;

import rx.Observable;

public final class IdentityOperator<T> extends UpstreamOperator<T, T> {

    public IdentityOperator(Observable<T> source) {
        // The parent throws NullPointerException when the source is null.
        super(source);
    }
}
