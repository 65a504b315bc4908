package t6;

/**
 * Called with the clicked item; an item that needs its position carries it itself.
 */
public interface ItemClickListener<T> {

    void onItemClick(T item);
}
