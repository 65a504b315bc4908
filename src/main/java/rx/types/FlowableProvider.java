/*
 * Supplies a Flowable of T through toFlowable().
 */
package rx.types;

import io.reactivex.Flowable;

public interface FlowableProvider<T> {

    Flowable<T> toFlowable();
}
