/*
 * Supplies a Reactive Streams Publisher of T through source().
 */
package rx.types;

import org.reactivestreams.Publisher;

public interface PublisherSource<T> {

    Publisher<T> source();
}
