package rx.types;

public interface PredicateSource<T>  extends io.reactivex.o_2<T> {

    /**
     * Returns whether t passes this predicate.
     */
    boolean test(T t);
}
