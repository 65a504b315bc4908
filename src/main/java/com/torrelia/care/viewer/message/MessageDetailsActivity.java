/*
 * Shows one event message handed over in the intent: the device's name and id, the event time, the
 * event picture and its bird images, with a button that opens the device's timeline. onCreate
 * reads the extras, stops at once when no event arrives, and falls back to the event's own device
 * id. It then fetches the picture one of two ways: by image name through requestRecordEventImage,
 * or from the cloud by file id and time. openRecording relies on the deviceId and eventBean fields
 * that onCreate filled in, so it only works once onCreate has run to the end.
 */
package com.torrelia.care.viewer.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.timeLine.TimeLineActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.hubiotmodule.camera_device.message.BirdImageViewModel;
import com.torrelia.hubiotmodule.databinding.EventMessageDetailsBinding;

/**
 * One event message: the device, the time, the event's picture (from the cloud, or by name from
 * the device in hotspot mode), its recognised birds, and the way to its recording on the timeline.
 */
public class MessageDetailsActivity extends BaseActivity {

    private EventMessageDetailsBinding binding;
    private EventBean eventBean;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventMessageDetailsBinding.inflate(getLayoutInflater());
        setContentView(true, binding.getRoot());
        setTitleContent(R.string.message_details_title);
        // The keys match the extras that MessageListFragment.openDetails puts:
        // "intent_event_bean", "deviceId", "ap_mode" and "image_name".
        eventBean = getIntent().getParcelableExtra("intent_event_bean");
        deviceId = getIntent().getStringExtra("deviceId");
        // Without an event there is nothing to show, and every step below would dereference
        // eventBean; the return is needed because finish() does not end onCreate.
        if (eventBean == null) {
            finish();
            return;
        }
        // A null or empty deviceId extra falls back to the event's own device, so the name lookup
        // and the image requests still have a device.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = eventBean.getDeviceId();
        }
        BirdImageViewModel viewModel = new ViewModelProvider(this).get(BirdImageViewModel.class);
        binding.setEventMessage(viewModel);
        binding.setLifecycleOwner(this);
        binding.deviceName.setText(DeviceManager.getInstance().getDeviceName(deviceId));
        binding.deviceId.setText(deviceId);
        binding.eventCreateTime.setText(eventBean.getCreateTime());
        String imageName = getIntent().getStringExtra("image_name");
        // && binds tighter than ||, so this reads ap_mode OR (local eid set AND image name set):
        // ap_mode true with a null image name still takes the first branch, while ap_mode false
        // with a local eid but an empty image name goes to the cloud.
        if (getIntent().getBooleanExtra("ap_mode", false) || !TextUtils.isEmpty(eventBean.getLocalEid())
                && !TextUtils.isEmpty(imageName)) {
            GlideImageManager.getInstance().requestRecordEventImage(this, deviceId, imageName, binding.singleImg,
                    R.mipmap.preset_default);
        } else {
            GlideImageManager.getInstance().requestCloudEventImage(this, deviceId, eventBean.getPicFileID(),
                    eventBean.getCreateTime(), binding.singleImg, R.mipmap.preset_default);
        }
        // The bird images are requested by the view model bound to the layout above, for the same
        // device and event.
        viewModel.downloadBirdImages(deviceId, eventBean);
        binding.viewVideoBtn.setOnClickListener(this::openRecording);
    }

    /**
     * The timeline of the device at the event's time.
     */
    private void openRecording(View view) {
        Intent intent = new Intent(this, TimeLineActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("device_name", DeviceManager.getInstance().getDeviceName(deviceId));
        // The event's create time string is passed unchanged, so the timeline opens at the moment
        // of the event.
        intent.putExtra("given_time", eventBean.getCreateTime());
        startActivity(intent);
    }
}
