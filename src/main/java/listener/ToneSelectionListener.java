package listener;

/**
 * Handles taps in the prompt-tone rows: the row itself, its icon, and the choice of a tone.
 */
public interface ToneSelectionListener {

    void onItemClick(int type);

    void onIconClick(int type);

    void onToneSelected(String tone);
}
