/*
 * Supplies an RxJava CompletableSource through source().
 */
package rx.types;

import io.reactivex.CompletableSource;

public interface CompletableProvider {

    CompletableSource source();
}
