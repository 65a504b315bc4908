/*
 * Supplies an RxJava Observable of T through toMaybe().
 */
package rx.types;

import io.reactivex.Observable;

public interface MaybeProvider<T> {

    Observable<T> toMaybe();
}
