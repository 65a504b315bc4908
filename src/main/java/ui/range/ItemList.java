/*
 * Declares read access to an indexed sequence: fetch by position, count items, and find an item's
 * position.
 */
package ui.range;

public interface ItemList<T> {

    T getItem(int index);

    int size();

    int indexOf(T item);
}
