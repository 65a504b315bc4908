package rx.types;

import io.reactivex.q_2;

public interface SingleProvider<T> {

    /**
     * Exposes this object as a single-value source.
     */
    q_2<T> toSingle();
}
