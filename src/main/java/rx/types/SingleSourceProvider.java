/*
 * Supplies an RxJava SingleSource of T through source().
 */
package rx.types;

import io.reactivex.SingleSource;

public interface SingleSourceProvider<T> {

    SingleSource<T> source();
}
