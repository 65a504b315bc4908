/*
 * Shows and edits the protection settings of one device for the HOME or AWAY mode. onCreate takes
 * the mode and a ProtectionModeParam from the Intent and builds a ProtectionViewModel, which
 * reports through two listeners. itemClickListener writes each toggled item into the home or away
 * section of protectionModeParam. onRefresh takes over a new param from the view model. Rows
 * edited in EditQuariZoActivity come back through onActivityResult and are merged by the view
 * model. On back, finishSelf returns the param and the paramChanged flag with RESULT_OK.
 */
package com.torrelia.scene_mode;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.google.gson.reflect.TypeToken;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.scene_mode.adapter.ProtectionAdapter;
import com.torrelia.scene_mode.databinding.ProtectionActivityBinding;
import com.torrelia.scene_mode.model.EditQuariZoModel;
import com.torrelia.scene_mode.viewModel.ProtectionViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import protection.ProtectionItem;
import listener.OnRefreshListener;
import app.callback.ItemActionAdapter;

public class ProtectionActivity extends BasicActivity implements OnRefreshListener {

    private ProtectionActivityBinding mDataBinding;
    private ProtectionViewModel mViewmodel;
    private ProtectionAdapter mProtectionAdapter;

    /**
     * Set once in onCreate and used to pick both the titles and which param section item toggles
     * write into.
     */
    private ProtectionModeEnum protectionMode;
    /**
     * Shared by the listener, which mutates it in place, and by onRefresh and onActivityResult,
     * which replace it with the view model's copy.
     */
    private ProtectionModeParam protectionModeParam;
    private String mDeviceId;
    /**
     * Becomes true after any changed item or a successful list merge. onRefresh may set it back to
     * false.
     */
    private boolean paramChanged;
    public static final String INTENT_PROTECTION_PARAM = "intent_protection_param";
    public static final String INTENT_PROTECTION_MODE = "intent_protection_mode";
    public static final String INTENT_PROTECTION_PARAM_CHANGED = "intent_protection_param_changed";
    public static final String INTENT_QUARIZO_LIST = "intent_quarizo_list";
    /**
     * Used as a result code by EditQuariZoActivity, not as a request code.
     */
    public static final int REQUEST_QUARIZO_CODE = 1200;

    /**
     * Registered with the view model in onCreate.
     */
    ItemActionAdapter<ProtectionItem> itemClickListener = new ItemActionAdapter<ProtectionItem>() {
        @Override
        public void onItemSelected(ProtectionItem item) {
            // OR-ed with the item's flag, so a later unchanged item cannot clear an earlier true.
            paramChanged |= item.isParamChanged();
            if (mProtectionAdapter != null) {
                // notifyDataSetChanged is skipped while the list scrolls or lays out, because
                // RecyclerView rejects it then. A toggle made at such a moment does not redraw the
                // list here.
                if (mDataBinding.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && !mDataBinding.recyclerView.isComputingLayout()) {
                    mProtectionAdapter.notifyDataSetChanged();
                }
            }

            // Modes other than HOME and AWAY fall through both branches and leave the param
            // untouched.
            if (protectionMode == ProtectionModeEnum.HOME) {
                // A hub item updates the first HubBean with the same type and id. With no match,
                // or an empty or null hub list, nothing changes.
                if (item.isHub()) {
                    List<ProtectionModeParam.HubBean> hubList = protectionModeParam.getHome().getHubList();
                    if (hubList != null && hubList.size() > 0) {
                        for (ProtectionModeParam.HubBean bean : hubList) {
                            if (bean.getType() == item.getIotType().intValue() && bean.getId() == item.getIotId()) {
                                bean.setStatus(item.isChecked() ? 1 : 0);
                                break;
                            }
                        }
                    }
                } else {
                    if (item.getIotType() == AIIoTTypeEnum.MOTION) {
                        // Subtypes 0 to 2 set motion, human and face status, 3 sets the push flag
                        // and 4 the buzzer flag. Subtype 5 sets all three detection statuses
                        // together, so a checked subtype 5 writes 1 into motion, human and face.
                        // Any other subtype is ignored.
                        switch (item.getSubType()) {
                            case 0:
                                protectionModeParam.getHome().getMotion().setStatus(item.isChecked() ? 1 : 0);
                                break;
                            case 1:
                                protectionModeParam.getHome().getHuman().setStatus(item.isChecked() ? 1 : 0);
                                break;
                            case 2:
                                protectionModeParam.getHome().getFace().setStatus(item.isChecked() ? 1 : 0);
                                break;
                            case 3:
                                protectionModeParam.getHome().setPushFlag(item.isChecked() ? 1 : 0);
                                break;
                            case 4:
                                protectionModeParam.getHome().setBuzzerFlag(item.isChecked() ? 1 : 0);
                                break;
                            case 5:
                                protectionModeParam.getHome().getMotion().setStatus(item.isChecked() ? 1 : 0);
                                protectionModeParam.getHome().getHuman().setStatus(item.isChecked() ? 1 : 0);
                                protectionModeParam.getHome().getFace().setStatus(item.isChecked() ? 1 : 0);
                                break;
                        }
                    }
                }

            } else if (protectionMode == ProtectionModeEnum.AWAY) {
                if (item.isHub()) {
                    List<ProtectionModeParam.HubBean> hubList = protectionModeParam.getAway().getHubList();
                    if (hubList != null && hubList.size() > 0) {
                        for (ProtectionModeParam.HubBean bean : hubList) {
                            if (bean.getType() == item.getIotType().intValue() && bean.getId() == item.getIotId()) {
                                bean.setStatus(item.isChecked() ? 1 : 0);
                                break;
                            }
                        }
                    }
                } else {
                    if (item.getIotType() == AIIoTTypeEnum.MOTION) {
                        switch (item.getSubType()) {
                            case 0:
                                protectionModeParam.getAway().getMotion().setStatus(item.isChecked() ? 1 : 0);
                                break;
                            case 1:
                                protectionModeParam.getAway().getHuman().setStatus(item.isChecked() ? 1 : 0);
                                break;
                            case 2:
                                protectionModeParam.getAway().getFace().setStatus(item.isChecked() ? 1 : 0);
                                break;
                            case 3:
                                protectionModeParam.getAway().setPushFlag(item.isChecked() ? 1 : 0);
                                break;
                            case 4:
                                protectionModeParam.getAway().setBuzzerFlag(item.isChecked() ? 1 : 0);
                                break;
                            case 5:
                                protectionModeParam.getAway().getMotion().setStatus(item.isChecked() ? 1 : 0);
                                protectionModeParam.getAway().getHuman().setStatus(item.isChecked() ? 1 : 0);
                                protectionModeParam.getAway().getFace().setStatus(item.isChecked() ? 1 : 0);
                                break;
                        }
                    }
                }
            }
        }
    };

    private void finishSelf() {
        Intent intent = new Intent();
        // Carries the param mutated by the listener or replaced by the view model, together with
        // the changed flag.
        intent.putExtra(INTENT_PROTECTION_PARAM, protectionModeParam);
        intent.putExtra(INTENT_PROTECTION_PARAM_CHANGED, paramChanged);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        // The back button and onBackPressed both go through finishSelf, so both paths return a
        // result.
        mDataBinding.titleLayout.findViewById(R.id.back_btn).setOnClickListener(v -> finishSelf());
        TextView title = mDataBinding.titleLayout.findViewById(R.id.title_content);
        // Any mode other than HOME, an unknown one included, gets the away titles.
        if (protectionMode == ProtectionModeEnum.HOME) {
            title.setText(R.string.scene_home);
            mDataBinding.modeTitle.setText(R.string.scene_work_method1);
        } else {
            title.setText(R.string.scene_away_assist);
            mDataBinding.modeTitle.setText(R.string.scene_work_method2);
        }
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the view model as well as its starting empty list. The rows
        // themselves arrive through the "protectionAdapter" binding.
        mProtectionAdapter = new ProtectionAdapter(this, new ArrayList<>(), mViewmodel);
        mDataBinding.recyclerView.setAdapter(mProtectionAdapter);
    }

    @BindingAdapter("protectionAdapter")
    public static void setAdapterForRv(RecyclerView view, List<ProtectionItem> list) {
        if (view == null) {
            return;
        }
        if (view.getAdapter() instanceof ProtectionAdapter) {
            ((ProtectionAdapter) view.getAdapter()).replaceItems(list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without a result Intent is ignored here.
        if (data == null) {
            return;
        }
        // Compared against resultCode, because EditQuariZoActivity reports through that value
        // rather than RESULT_OK.
        if (resultCode == REQUEST_QUARIZO_CODE) {
            String protectionModeParamStr = data.getStringExtra(INTENT_QUARIZO_LIST);
            Type type = new TypeToken<ArrayList<EditQuariZoModel>>() {
            }.getType();
            // Rebuilds the EditQuariZoModel list from the JSON written by EditQuariZoActivity.
            List<EditQuariZoModel> list = JsonSerializer.fromJson(protectionModeParamStr, type);
            // Only when the view model reports the merge changed something are the flag set and
            // the param reloaded. The list is redrawn in either case.
            boolean flag = mViewmodel.updateQuariZoList(list);
            if (flag) {
                paramChanged = true;
                protectionModeParam = mViewmodel.getProtectionModeParam();
            }
            mProtectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mDeviceId = getIntent().getStringExtra("deviceId");
        // A missing mode extra gives -1 to valueOfInt.
        protectionMode = ProtectionModeEnum.valueOfInt(getIntent().getIntExtra(INTENT_PROTECTION_MODE, -1));
        protectionModeParam = getIntent().getParcelableExtra(INTENT_PROTECTION_PARAM);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.protection_activity);
        // The view model must exist before setListeners and initView, which hands it to the
        // adapter.
        mViewmodel = new ProtectionViewModel(this, mDeviceId, protectionMode, protectionModeParam);
        mViewmodel.setListeners(this, itemClickListener);
        mDataBinding.setViewModel(mViewmodel);
        mDataBinding.setActivity(this);
        initView();
    }

    @Override
    public void onRefresh(boolean paramChanged) {
        // Unlike the item listener, this overwrites the flag, so a refresh reporting false clears
        // earlier changes.
        this.paramChanged = paramChanged;
        protectionModeParam = mViewmodel.getProtectionModeParam();
        if (mProtectionAdapter != null) {
            mProtectionAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onBackPressed() {
        finishSelf();
    }

}
