package listener;

/**
 * Called with the position of the clicked row.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
