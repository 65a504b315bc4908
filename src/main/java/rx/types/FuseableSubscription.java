package rx.types;

/**
 * A Subscription subclass that supports fuseable operations.
 *
 * @param <T> the output value type
 */
public interface FuseableSubscription<T> extends FuseableQueue<T>, streams.Subscription {
}
