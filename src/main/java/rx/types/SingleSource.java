/*
 * Supplies an RxJava MaybeSource of T through source().
 */
package rx.types;

import io.reactivex.MaybeSource;

public interface SingleSource<T> {

    MaybeSource<T> source();
}
