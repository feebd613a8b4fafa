/*
 * Abstract base for a handler that is both a lock-free linked list node and a function taking a
 * Throwable; subclasses supply handleThrowable.
 */
package app.coroutines;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ThrowableHandler extends LockFreeLinkedListNode implements Function1<Throwable, Unit> {
        public abstract void handleThrowable(Throwable cause);
}
