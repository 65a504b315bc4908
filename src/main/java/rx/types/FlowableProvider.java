package rx.types;

public interface FlowableProvider<T> {

    /**
     * Exposes this object as a stream through a single conversion.
     */
    io.reactivex.j_2<T> toFlowable();
}
