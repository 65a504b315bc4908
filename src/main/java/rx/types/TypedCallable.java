/*
 * Callable whose call() narrows the signature so that it declares no checked exception.
 */
package rx.types;

import java.util.concurrent.Callable;

public interface TypedCallable<T> extends Callable<T> {
    @Override
    T call();
}
