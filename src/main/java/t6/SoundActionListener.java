package t6;

import s6.SoundItem;

/**
 * What the prompt-tone list and its player report back to the screen: the more-menu of a row,
 * the "not set" notice, a confirmed new name, and the end of a built-in tone's clip.
 */
public interface SoundActionListener {

    void showMoreDialog(SoundItem soundItem);

    void showNoSettingDialog();

    void renameConfirm(String newName);

    void videoPlayCompleted();
}
