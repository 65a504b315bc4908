/*
 * FlowableSubscriber that also tests each value with a boolean predicate.
 */
package rx.types;

import io.reactivex.FlowableSubscriber;

public interface PredicateSource<T>  extends FlowableSubscriber<T> {

    boolean test(T t);
}
