/*
 * Presents the consecutive integers from start to end, both included, as a list without storing
 * them.
 */
package ui.range;

public class RangeList implements ItemList {

    private int start;
    private int end;

    public RangeList(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < size()) {
            return start + index;
        }
        // Positions outside 0 to size()-1 return 0 rather than throwing.
        return 0;
    }

    @Override
    public int size() {
        // The count is inclusive, so start 3 and end 7 give 5 items.
        return end - start + 1;
    }

    @Override
    public int indexOf(Object item) {
        try {
            int i = (Integer) item;
            // With start 3, the item 5 gives position 2.
            return i - start;
        } catch (Exception e) {
            // A null or non-Integer item fails the cast or unboxing and yields -1.
            return -1;
        }
    }
}
