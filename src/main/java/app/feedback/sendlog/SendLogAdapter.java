/*
 * Backs a RecyclerView of send-log rows with data binding. Each SendLogListModel is bound to a
 * row: its view type decides whether the firmware and device-id views appear, and its select flag
 * picks the checkbox background. The other public methods query the same list. They find a row by
 * device id, or check whether any row is selected, or selected with a successful download.
 */
package app.feedback.sendlog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hm.adbase.R;
import com.torrelia.care.viewer.feedback.DeviceLogViewHolder;
import com.torrelia.care.viewer.feedback.fragment.SendLogFragment;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity;
import com.torrelia.hubiotmodule.databinding.SendLogItemBinding;

import java.util.List;

public class SendLogAdapter extends RecyclerView.Adapter<DeviceLogViewHolder> {

    /**
     * May be null, and getItemCount then reports zero rows.
     */
    private List<SendLogListModel> models;
    private SendLogItemBinding binding;
    private Context context;
    private final LayoutInflater inflater;
    private SendLogFragment fragmentListener;

    public SendLogAdapter(SendLogFragment fragment, List<SendLogListModel> models, Context context) {
        this.models = models;
        this.context = context;
        this.fragmentListener = fragment;
        // Inflation uses the application instance, not the context passed to the constructor.
        inflater = LayoutInflater.from(BaseApplication.getInstance());
    }

    @Override
    public int getItemCount() {
        if (models != null) {
            return models.size();
        }
        return 0;
    }

    /**
     * Returns the first row whose device id equals the argument, or null if no row matches. Rows
     * with a null device id are skipped, and a null argument matches nothing.
     */
    public SendLogListModel findModelByDeviceId(String deviceId) {
        for (SendLogListModel model : models) {
            if (model.getDeviceId() != null && model.getDeviceId().equals(deviceId)) {
                return model;
            }
        }
        return null;
    }

    public boolean hasSelectedItems() {
        for (SendLogListModel item : models) {
            if (item.isSelectStatus()) return true;
        }
        return false;
    }

    public boolean hasSelectedSuccessItems() {
        for (SendLogListModel item : models) {
            // Download status is compared with the localized success string. A row counts only
            // when its status holds exactly that text for the current locale.
            if (item.isSelectStatus() && context.getString(R.string.success).equals(item.getDownloadStatus())) return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceLogViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        SendLogListModel model = models.get(position);
        SendLogItemBinding binding = holder.getBinding();
        // Rows are recycled, so both branches must set visibility. View type 0 hides the firmware
        // and device-id views; any other type shows them again if a reused row had hidden them.
        if (viewType == 0) {
            binding.firmwareView.setVisibility(View.GONE);
            binding.deviceId.setVisibility(View.GONE);
        } else {
            if (binding.firmwareView.getVisibility() == View.GONE) {
                binding.firmwareView.setVisibility(View.VISIBLE);
                binding.deviceId.setVisibility(View.VISIBLE);
            }
        }
        binding.setModel(model);
        // The row's taps go to the hosting send-log screen.
        binding.setActivity((SendLogActivity) fragmentListener.getActivity());
        // The background is set on every bind, so rebinding a row after its model's select flag
        // changes updates the checkbox.
        binding.selectCheckBox.setBackgroundResource(getItemBackground(model.isSelectStatus()));
    }

    @NonNull
    @Override
    public DeviceLogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(inflater, com.torrelia.care.viewer.R.layout.send_log_item_layout, parent, false);
        return new DeviceLogViewHolder(binding);
    }

    private int getItemBackground(boolean isSelected) {
        return isSelected ? com.torrelia.pay.R.drawable.oem_confirm_download : com.torrelia.care.viewer.R.drawable.sendlog_shape_nomal;
    }

    @Override
    public int getItemViewType(int position) {
        // The model decides the view type, and onBindViewHolder treats 0 as the variant without
        // firmware details.
        return models.get(position).getViewType();
    }

}
