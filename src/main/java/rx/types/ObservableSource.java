/*
 * Supplies an RxJava ObservableSource of T through source().
 */
package rx.types;

public interface ObservableSource<T> {

    io.reactivex.ObservableSource<T> source();
}
