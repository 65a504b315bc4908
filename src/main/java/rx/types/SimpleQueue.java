package rx.types;

import rx.annotations.NonNull;
import rx.annotations.Nullable;

public interface SimpleQueue<T> {
    /**
     * Values must not be null. A false result means the value was not added.
     */
    boolean offer(@NonNull T value);

    boolean offer(@NonNull T v1, @NonNull T v2);

    @Nullable
    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
