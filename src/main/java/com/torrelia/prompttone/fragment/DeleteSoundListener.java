/*
 * Answers the delete confirm dialog for one sound item: cancel just closes the dialog. Confirm
 * builds the item's local .pcm path from the sound directory and its uuid. If the stored alarm
 * sound name equals the item's name, the device is asked to delete that sound and
 * DeleteSoundCallback finishes the job. Otherwise the file and row are removed locally at once.
 */
package com.torrelia.prompttone.fragment;

import android.text.TextUtils;

import com.torrelia.framwork.manager.DeviceConfigManager;
import com.torrelia.framwork.utiles.PromptDialog;

import java.io.File;

import s6.SoundItem;

import app.callback.StringActionListener;

class DeleteSoundListener implements StringActionListener {
    final PromptToneSettingFragment fragment;
    final PromptDialog dialog;
    final SoundItem item;

    DeleteSoundListener(PromptToneSettingFragment fragment, PromptDialog dialog, SoundItem item) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onReset() {
        dialog.dismiss();
    }

    @Override
    public void onSubmit(String newName) {
        //1.删除本地文件 2.删除设备上的文件
        final File nativeFile = new File(fragment.viewModel.soundDirectory.concat(item.getUuid().concat(".pcm")));
        String deleteSoundName = DeviceConfigManager.getInstance(fragment.getContext(), fragment.deviceId).getAlarmSoundName(fragment.deviceId);
        if (!TextUtils.isEmpty(deleteSoundName) && deleteSoundName.equals(item.getName())) {
            fragment.device.deleteSound(deleteSoundName, new DeleteSoundCallback(this, deleteSoundName, nativeFile));
        } else {
            fragment.removeSound(nativeFile, item, dialog);
            // Passing null makes refreshSelection mark the item whose uuid equals the stored alarm
            // sound name.
            fragment.refreshSelection(null);
            fragment.soundAdapter.notifyDataSetChanged();
        }

    }
}
