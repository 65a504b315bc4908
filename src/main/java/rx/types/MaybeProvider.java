package rx.types;

import io.reactivex.z_2;

public interface MaybeProvider<T> {

    /**
     * Exposes this object as a maybe-value source.
     */
    z_2<T> toMaybe();
}
