package listener;

/**
 * Told when the group being made is to be saved (its name confirmed).
 */
public interface GroupSaveListener {

    void onSaveGroup();
}
