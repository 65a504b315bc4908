package rx.types;

import io.reactivex.w_2;

public interface SingleSource<T> {

    /**
     * Returns the underlying single-value source.
     */
    w_2<T> source();
}
