package rx.types;

/**
 * A {@link FuseableQueue} that is also a disposable resource.
 *
 * @param <T> the output value type
 */
public interface FuseableDisposable<T> extends FuseableQueue<T>, io.reactivex.disposables.c_2 { }
