/*
 * Finishes deleting a sound that is the device's current alarm sound, once the device answers. On
 * success it applies "a1" as the alarm sound, moves the selection, stores the new current item's
 * name, then removes the local file and database row and redraws the list. On error it logs and
 * closes the confirm dialog. The fragment, item and dialog all come from the listener that created
 * it.
 */
package com.torrelia.prompttone.fragment;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.framwork.manager.DeviceConfigManager;

import java.io.File;

class DeleteSoundCallback implements IResultCallback {
    final DeleteSoundListener listener;
    final String soundName;
    final File file;

    DeleteSoundCallback(DeleteSoundListener listener, String soundName, File file) {
        this.listener = listener;
        this.soundName = soundName;
        this.file = file;
    }

    @Override
    public void onSuccess() {
        //删除设备警报声音成功
        //1.删除警报设置列表   2.修改配置文件警报声音名称  3.刷新item
        ZJLog.i("PromptTone", "deleteSoundName = " + soundName);
        listener.fragment.applyAlarmSound("a1");
        //默认选中列表第二项
        if (null != listener.fragment.soundList && listener.fragment.soundList.size() > 2) {
            // With three or more items, index 1 becomes current. With fewer, currentItem keeps its
            // earlier value, and that is the name stored below.
            listener.fragment.currentItem = listener.fragment.soundList.get(1);
        }
        listener.fragment.refreshSelection(listener.fragment.currentItem);

        DeviceConfigManager.getInstance(listener.fragment.getContext(), listener.fragment.deviceId).setAlarmSound(listener.fragment.currentItem.getName());
        listener.fragment.removeSound(file, listener.item, listener.dialog);
        listener.fragment.soundAdapter.notifyDataSetChanged();

    }

    @Override
    public void onError(int error) {
        ZJLog.e("PromptTone", "删除设备提示音失败" + error);
        listener.dialog.dismiss();
    }
}
