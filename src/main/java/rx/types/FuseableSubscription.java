package rx.types;

import org.reactivestreams.Subscription;

/**
 * A Subscription subclass that supports fuseable operations.
 *
 * @param <T> the output value type
 */
public interface FuseableSubscription<T> extends FuseableQueue<T>, Subscription {
}
