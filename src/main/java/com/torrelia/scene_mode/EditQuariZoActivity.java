/*
 * Lets the user edit the rows of an EditQuariZoModel list and hands the edited rows back as JSON.
 * onCreate reads the device id, protection mode and protection param from the Intent and passes
 * them to EditQuariZoViewModel. Data binding then pushes the view model's list into the adapter
 * through the static "quariZoAdapter" binding adapter. Pressing the back button or the back key
 * serializes the non-title rows into the result Intent before the screen closes.
 */
package com.torrelia.scene_mode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.scene_mode.adapter.EditQuariZoAdapter;
import com.torrelia.scene_mode.databinding.EditQuarizoActivityBinding;
import com.torrelia.scene_mode.model.EditQuariZoModel;
import com.torrelia.scene_mode.viewModel.EditQuariZoViewModel;

import java.util.ArrayList;
import java.util.List;

public class EditQuariZoActivity extends BasicActivity implements View.OnClickListener {

    private EditQuarizoActivityBinding mBinding;
    private EditQuariZoViewModel mViewmodel;
    private EditQuariZoAdapter mEditQuariZoAdapter;
    private String mDeviceId;


    /**
     * Sets the title and attaches an empty EditQuariZoAdapter. It also chooses which layout group
     * to show from the list size the view model holds at this moment.
     */
    private void initView() {
        TextView title = mBinding.divider.findViewById(R.id.title_content);
        title.setText(R.string.scenes_edit_alarm);

        mBinding.quariZoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list starts empty. Rows arrive through the "quariZoAdapter" binding, which only fills
        // an EditQuariZoAdapter already attached here.
        mEditQuariZoAdapter = new EditQuariZoAdapter(this, new ArrayList<>());
        mBinding.quariZoRecyclerView.setAdapter(mEditQuariZoAdapter);

        // Two or more rows show firstGroup. Zero or one row shows secondGroup instead.
        if (mViewmodel.quariZoList.size() > 1) {
            mBinding.firstGroup.setVisibility(View.VISIBLE);
            mBinding.secondGroup.setVisibility(View.GONE);
        } else {
            mBinding.firstGroup.setVisibility(View.GONE);
            mBinding.secondGroup.setVisibility(View.VISIBLE);
        }

        mBinding.divider.findViewById(R.id.back_btn).setOnClickListener(this);
    }

    /**
     * Does nothing when the RecyclerView holds no EditQuariZoAdapter. It never creates an adapter
     * itself.
     */
    @BindingAdapter("quariZoAdapter")
    public static void setAdapterForRv(RecyclerView view, List<EditQuariZoModel> list) {
        if (view == null) {
            return;
        }
        if (view.getAdapter() instanceof EditQuariZoAdapter) {
            ((EditQuariZoAdapter) view.getAdapter()).replaceItems(list);
        }
    }


    /**
     * Private no-argument helper, distinct from Activity.setResult(int, Intent). Title rows are
     * dropped, so items [title, A, B, title, C] are returned as [A, B, C].
     */
    private void setResult() {
        List<EditQuariZoModel> items = mEditQuariZoAdapter.getItems();
        List<EditQuariZoModel> result = new ArrayList<>();
        for (EditQuariZoModel model : items) {
            if (!model.isTitle()) {
                result.add(model);
            }
        }
        String data = JsonSerializer.toJson(result);
        Intent intent = new Intent();
        intent.putExtra(ProtectionActivity.INTENT_QUARIZO_LIST, data);
        // The result code is REQUEST_QUARIZO_CODE rather than RESULT_OK, because ProtectionActivity
        // matches on this value.
        setResult(ProtectionActivity.REQUEST_QUARIZO_CODE, intent);
    }


    @Override
    public void onClick(View view) {
        // Only the title bar's back button is registered for this listener, so every click returns
        // the result and closes.
        setResult();
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, otherwise the window feature request
        // is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mDeviceId = getIntent().getStringExtra("deviceId");
        // When the mode extra is missing, -1 is passed to valueOfInt.
        ProtectionModeEnum protectionMode = ProtectionModeEnum.valueOfInt(getIntent().getIntExtra(ProtectionActivity.INTENT_PROTECTION_MODE, -1));
        ProtectionModeParam protectionParam = getIntent().getParcelableExtra(ProtectionActivity.INTENT_PROTECTION_PARAM);
        mBinding = DataBindingUtil.setContentView(this, R.layout.edit_quarizo_activity);
        // Created before initView, which reads quariZoList to choose the visible group.
        mViewmodel = new EditQuariZoViewModel(this, mDeviceId, protectionMode, protectionParam);
        mBinding.setViewModel(mViewmodel);
        initView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is stored before super.onKeyDown performs the default back handling, so it
        // travels with the finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult();
        }
        return super.onKeyDown(keyCode, event);
    }
}
