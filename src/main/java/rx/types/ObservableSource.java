package rx.types;

import io.reactivex.e0_2;

public interface ObservableSource<T> {

    /**
     * Returns the underlying observable source.
     */
    e0_2<T> source();
}
