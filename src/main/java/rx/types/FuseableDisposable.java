package rx.types;

import io.reactivex.disposables.Disposable;

/**
 * A {@link FuseableQueue} that is also a disposable resource.
 *
 * @param <T> the output value type
 */
public interface FuseableDisposable<T> extends FuseableQueue<T>, Disposable { }
