/*
 * SimpleQueue whose poll declares no checked exception and may return null.
 */
package rx.types;

import io.reactivex.annotations.Nullable;

public interface PollingQueue<T> extends SimpleQueue<T> {
    @Override
    @Nullable
    T poll();
}
