package t6;

import s6.SoundItem;

/**
 * A tap on one row of the prompt-tone list.
 */
public interface ViewClickListener {

    void onItemClick(SoundItem soundItem);
}
