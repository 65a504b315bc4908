package rx.types;

public interface PublisherSource<T> {

    /**
     * Returns the underlying publisher that subscribers attach to.
     */
    streams.Publisher<T> source();
}
