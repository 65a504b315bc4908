package com.torrelia.hubiotmodule.nvrDevice.storage;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evlevio.smarthome.viewer.bean.config.NvrStorageNodeBean;
import com.torrelia.framwork.utiles.NumberFormatter;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ\b\u0010\u0003\u001a\u00020\u0002H\u0002J\u0010\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0005\u001a\u00020\u0004H\u0002J\u0012\u0010\n\u001a\u00020\u00022\b\u0010\t\u001a\u0004\u0018\u00010\bH\u0014\u00a8\u0006\r"}, d2 = {"Lcom/torrelia/hubiotmodule/nvrDevice/storage/StorageInfoActivity;", "Lcom/torrelia/hubiotmodule/nvrDevice/base/BaseNvrDeviceActivity;", "Lkotlin/Unit;", "initVeiw", "", "storage", "", "getStorageUnit", "Landroid/os/Bundle;", "savedInstanceState", "onCreate", "<init>", "()V", "otherDeviceModule_foreignRelease"}, k = 1, mv = {1, 7, 1})
public final class StorageInfoActivity extends BaseNvrDeviceActivity {
    private final String getStorageUnit(int storage) {
        return NumberFormatter.getInstance().formatTwoDecimals(storage / 1024.0f) + "G";
    }

    private final void initVeiw() {
        NvrStorageNodeBean nvrStorageNodeBean;
        View totalSizeTv = findViewById(R.id.total_size_tv);
        View alreadyInUseTv = findViewById(R.id.already_in_use_tv);
        View residualCapacityTv = findViewById(R.id.residual_capacity_tv);
        if (Build.VERSION.SDK_INT >= 33) {
            nvrStorageNodeBean = getIntent().getParcelableExtra("model", NvrStorageNodeBean.class);
        } else {
            nvrStorageNodeBean = (NvrStorageNodeBean) getIntent().getParcelableExtra("model");
        }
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
        setContentView(false, R.layout.activity_nvr_storage_info);
        initVeiw();
    }
}
