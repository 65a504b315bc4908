/*
 * Supplies an RxJava Maybe of T through toSingle().
 */
package rx.types;

import io.reactivex.Maybe;

public interface SingleProvider<T> {

    Maybe<T> toSingle();
}
