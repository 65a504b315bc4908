/*
 * Shows one storage node received through the launching intent. onCreate sets the layout and then
 * calls initVeiw, which reads the node from the "model" extra, puts its path in the title and
 * fills three text views with total, used and remaining size. Sizes are converted by dividing by
 * 1024 and shown with a G suffix.
 */
package com.torrelia.hubiotmodule.nvrDevice.storage;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevio.smarthome.viewer.bean.config.NvrStorageNodeBean;
import com.torrelia.framwork.utiles.NumberFormatter;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity;

import org.jetbrains.annotations.Nullable;

public final class StorageInfoActivity extends BaseNvrDeviceActivity {
    /**
     * Float division keeps the fraction before two-decimal formatting; for example, 1536 becomes
     * 1.5 before it is formatted and given the G suffix.
     */
    private final String getStorageUnit(int storage) {
        return NumberFormatter.getInstance().formatTwoDecimals(storage / 1024.0f) + "G";
    }

    private final void initVeiw() {
        NvrStorageNodeBean nvrStorageNodeBean;
        View totalSizeTv = findViewById(R.id.total_size_tv);
        View alreadyInUseTv = findViewById(R.id.already_in_use_tv);
        View residualCapacityTv = findViewById(R.id.residual_capacity_tv);
        // The typed getParcelableExtra exists only from API 33; older versions use the untyped
        // call and a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            nvrStorageNodeBean = getIntent().getParcelableExtra("model", NvrStorageNodeBean.class);
        } else {
            nvrStorageNodeBean = (NvrStorageNodeBean) getIntent().getParcelableExtra("model");
        }
        // Without the extra, the title and the three size texts keep whatever the layout gives
        // them.
        if (nvrStorageNodeBean != null) {
            setTitleContent(nvrStorageNodeBean.getPath());
            ((AppCompatTextView) totalSizeTv).setText(getStorageUnit(nvrStorageNodeBean.getMaxSize()));
            ((AppCompatTextView) alreadyInUseTv).setText(getStorageUnit(nvrStorageNodeBean.getUsedSize()));
            ((AppCompatTextView) residualCapacityTv).setText(getStorageUnit(nvrStorageNodeBean.getMaxSize() - nvrStorageNodeBean.getUsedSize()));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before initVeiw, because its findViewById calls need the
        // inflated layout.
        setContentView(false, R.layout.activity_nvr_storage_info);
        initVeiw();
    }
}
