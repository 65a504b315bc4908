/*
 * Lets the user pick exactly one device from a list passed in the launching intent and returns it
 * as a new group row for one slot. onCreate reads the group uuid and slot position from the
 * intent, and initRecyclerView then fills the list. Each tap moves the single selection flag and
 * rebuilds the pending row in mBean1. The confirm button saves that row and returns it with result
 * code 3000, while back just finishes.
 */
package com.torrelia.grouping.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.grouping.ui.add_grouping.GroupingViewModel;
import com.torrelia.grouping.ui.add_grouping.adapter.AddedDeviceAdapter;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import java.util.ArrayList;

import factory.ViewModelFactory;
import listener.ItemClickListener;

public class SelectDeviceActivity extends BaseActivity implements ItemClickListener {

    private AddedDeviceAdapter mAdapter;

    private ArrayList<ListDeviceBean> mBeans;
    private GroupingViewModel mViewModel;
    private String mUuid;
    private int mPosition;
    /**
     * Pending row for the last tapped device; it stays null until a tap, so the confirm button
     * does nothing before one.
     */
    private LocalDataGroupBean mBean1;

    private void initRecyclerView() {
        findViewById(R.id.back_ll).setOnClickListener(this);
        findViewById(R.id.option_tv).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(com.sfiord.kianam.ertebat.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // "dataList" supplies the devices shown; setSelectStatus later changes the selection flags
        // of these entries in place before refreshing the adapter.
        mBeans = getIntent().getParcelableArrayListExtra("dataList");
        mAdapter = new AddedDeviceAdapter(this, mBeans, this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Matches by device ID, sets the flag on entries with the tapped device's ID, clears it on
     * every other entry, then redraws the whole list. The tapped device's ID must be non-null.
     */
    private void setSelectStatus(ListDeviceBean dataBean) {
        for (ListDeviceBean dataInfo : mBeans) {
            if (dataBean.getDeviceID().equals(dataInfo.getDeviceID())) {
                dataInfo.setSelectStatu(true);
            } else {
                dataInfo.setSelectStatu(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.select_device_activity);
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(GroupingViewModel.class);
        mUuid = getIntent().getStringExtra("uuid");
        // Slot index for the new row; it is 0 when the intent carries none.
        mPosition = getIntent().getIntExtra("position", 0);
        initRecyclerView();
    }

    @Override
    public void itemClick(View view, ListDeviceBean dataBean, int position) {
        setSelectStatus(dataBean);
        mBean1 = new LocalDataGroupBean();
        mBean1.copyDataBean(dataBean);
        mBean1.setUuid(mUuid);
        // The row is only built here; it is written to the database on confirm.
        mBean1.setSelectNum(mPosition);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        // With no tap yet, a confirm click matches neither branch and is ignored.
        if (mBean1 != null && vId == R.id.option_tv) {
            mBean1.save();
            Intent intent = new Intent();
            intent.putExtra("position", mPosition);
            intent.putExtra("bean", mBean1);
            // The caller receives the slot position under "position" and the saved row under
            // "bean".
            setResult(3000, intent);
            finish();
        } else if (vId == R.id.back_ll) {
            finish();
        }
    }
}
