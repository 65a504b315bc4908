package rx.types;

import io.reactivex.o0_2;

public interface SingleSourceProvider<T> {

    /**
     * Returns the underlying single-value source.
     */
    o0_2<T> source();
}
