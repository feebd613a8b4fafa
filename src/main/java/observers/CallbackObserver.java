/*
 * Adapts four callbacks into an RxJava Observer that is also a Disposable, holding the upstream
 * Disposable in its own AtomicReference. onSubscribe stores the upstream once and passes this
 * observer to its callback. onNext forwards items until disposal, while onError and onComplete
 * mark the reference DISPOSED before their callback, so under serial delivery only one terminal
 * callback runs and later events are dropped. A failure in onNext or onSubscribe disposes the
 * upstream and is rerouted to onError; failures inside the terminal callbacks go to
 * RxJavaPlugins.onError.
 */
package observers;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class CallbackObserver<T> extends AtomicReference<Disposable>
        implements Observer<T>,
        Disposable
{
    private static final long serialVersionUID = -7251123623727029452L;

    public final Consumer<? super Disposable>        onSubscribe;
    public final Action                              onComplete;
    public final Consumer<? super T>                 onNext;
    public final Consumer<? super Throwable>         onError;

    public CallbackObserver(
            Consumer<? super T>                onNext,
            Consumer<? super Throwable>        onError,
            Action                             onComplete,
            Consumer<? super Disposable>       onSubscribe) {

        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onNext(T t) {
        if (!this.isDisposed()) {
            try {
                this.onNext.accept(t);
            } catch (Throwable e) {
                // throwIfFatal rethrows JVM-fatal errors such as VirtualMachineError instead of
                // delivering them.
                Exceptions.throwIfFatal(e);
               ((Disposable)this.get()).dispose();
                // The reference still holds the upstream, not DISPOSED, so isDisposed is false
                // here and onError still delivers e.
                this.onError(e);
            }
        }

    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce refuses a second Disposable: it disposes it and reports a protocol violation
        // unless already disposed, so the callback runs only for the first.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                // The callback gets this observer rather than d, so disposing it also marks this
                // observer disposed.
                this.onSubscribe.accept(this);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                d.dispose();
                this.onError(e);
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        if (!this.isDisposed()) {
            // The upstream Disposable is replaced, not disposed, and the flag is set before the
            // callback so later events see isDisposed true.
            this.lazySet(DisposableHelper.DISPOSED);

            try {
                this.onError.accept(e);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                // Both the original error and the callback's own failure are kept together.
                RxJavaPlugins.onError(new CompositeException(e, inner));
            }
        } else {
            // An error arriving after disposal or termination has no callback left, so it goes to
            // the global handler.
            RxJavaPlugins.onError(e);
        }

    }

    @Override
    public void onComplete() {
        if (!this.isDisposed()) {
            this.lazySet(DisposableHelper.DISPOSED);

            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

    }

    @Override
    public void dispose() {
        // Swaps in DISPOSED atomically and disposes whatever upstream was held; repeated calls
        // have no further effect.
        DisposableHelper.dispose(this);
    }

    public boolean isDisposed() {
        return this.get() == DisposableHelper.DISPOSED;
    }
}
