package rx.types;

public interface CompletableProvider {

    /**
     * Exposes this object's completion-only source.
     */
    io.reactivex.g_2 source();
}
