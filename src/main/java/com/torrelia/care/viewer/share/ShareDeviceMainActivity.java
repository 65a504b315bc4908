/*
 * Lists the users a device is shared with and lets the owner start a new share, rename a user
 * locally or revoke a user's access. The list comes from DeviceManager.getShareUsers for the
 * deviceId in the launch intent and is stored in shareUserList, which the inner adapter reads
 * directly, so reloading replaces that field and then notifies the adapter. onStart reloads right
 * away, except after the share flow was opened; then it polls once a second until the list size
 * changes or a retry limit is reached. Two EventBus handlers also reload. Revoking calls the SDK
 * group for groupId, then edits the in-memory list.
 */
package com.torrelia.care.viewer.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.view.ActionSheetDialog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import event.BindEventBus;
import event.BuyEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import userconfig.UserConfigManager;

/**
 * Description 分享设备主页面
 */
@BindEventBus
public class ShareDeviceMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    /**
     * Replaced wholesale by refreshShareListView and edited in place after a revoke; the adapter
     * always reads this field, so a new list is not seen until notifyDataSetChanged runs.
     */
    private List<GroupUserBean> shareUserList = new ArrayList<>(0);

    private String deviceId, groupId;
    private RelativeLayout share_device_rl;
    private RelativeLayout none_share_rl;
    private ListView share_user_listview;
    private ShareUserAdapter shareUserAdapter;
    /**
     * Counts the one-second polls made after returning from the share flow; onStart resets it to 0
     * once it passes 3.
     */
    private int count = 0;
    /**
     * Set once the share flow is opened and never cleared, so every later onStart takes the
     * delayed polling path instead of reloading at once.
     */
    private boolean isShared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.share_main_layout);
        setTitleContent(R.string.share_title);
        groupId = getIntent().getStringExtra("groupId");
        deviceId = getIntent().getStringExtra("deviceId");
        initView();
    }

    private void initView() {
        share_device_rl = findViewById(R.id.share_device_rl);
        share_device_rl.setOnClickListener(this);
        none_share_rl = findViewById(R.id.none_share_rl);
        share_user_listview = findViewById(R.id.share_user_listview);
        shareUserAdapter = new ShareUserAdapter();
        share_user_listview.setAdapter(shareUserAdapter);
        share_user_listview.setOnItemClickListener(this);
    }


    /**
     * The adapter reads the activity's shareUserList on every call rather than keeping its own
     * copy.
     */
    class ShareUserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shareUserList.size();
        }

        @Override
        public Object getItem(int position) {
            return shareUserList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Reuses a recycled row and its cached holder when there is one, so findViewById runs
            // only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(ShareDeviceMainActivity.this).inflate(R.layout.share_user_item, null);

                holder = new ViewHolder();
                holder.userName = (TextView) convertView.findViewById(R.id.user_name_tv);
                holder.shareTime = (TextView) convertView.findViewById(R.id.share_time_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GroupUserBean groupUserBean = shareUserList.get(position);
            if (null != groupUserBean) {
                String userId = groupUserBean.getUserId();
                // The shown name comes from UserConfigManager by user id, so a rename only shows
                // up when the rows are bound again.
                holder.userName.setText(UserConfigManager.getInstance(ShareDeviceMainActivity.this).getNickName(userId));
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView userName;
        TextView shareTime;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_device_rl:
                // Marked before leaving so that onStart, on return, polls for the new sharer
                // instead of reading the list only once.
                isShared = true;
                Intent intent = new Intent(this, ShareWaysActivity.class);
                // Copies every extra of this screen's intent, including groupId and deviceId, to
                // the next screen.
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isShared) {
            refreshShareListView();
        } else {
            // Waits a second and compares sizes only, so an added user shows up but a swap that
            // keeps the count does not. With count starting at 0, unchanged checks raise it to 1,
            // 2, 3 and 4 through re-entering onStart. The fifth check sees 4 > 3, resets it and
            // stops, giving at most five checks.
            getHandler().postDelayed(() -> {
                List<GroupUserBean> shareUsers = DeviceManager.getInstance().getShareUsers(deviceId);
                if (shareUsers.size() != shareUserList.size()) {
                    refreshShareListView();
                } else {
                    if (count>3){
                        count = 0;
                    }else {
                        count++;
                        onStart();
                    }
                }
            }, 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("分享设备");
        AnalyticsHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("分享设备");
        AnalyticsHelper.onPause(this);
    }

    /**
     * A null or empty result shows the empty-state view and skips notifying the adapter; otherwise
     * the list is shown and redrawn from the new list.
     */
    private void refreshShareListView() {
        shareUserList = DeviceManager.getInstance().getShareUsers(deviceId);
        if (null != shareUserList && shareUserList.size() > 0) {
            share_user_listview.setVisibility(View.VISIBLE);
            none_share_rl.setVisibility(View.GONE);
            shareUserAdapter.notifyDataSetChanged();
        } else {
            share_user_listview.setVisibility(View.GONE);
            none_share_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus delivers every BuyEvent to both handlers on the main thread, and each reacts only
     * to its own type code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareDeviceEvent(BuyEvent event) {
        switch (event.getType()) {
            case 1019:// 分享设备成功
                refreshShareListView();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceListChanged(BuyEvent event) {
        switch (event.getType()) {
            case 1029:// 设备列表改变了
                refreshShareListView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending polling runnable so it cannot touch views after the screen is gone.
        getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * Both sheet actions use the row position captured at click time, so they act on whatever
     * entry is at that index when chosen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(ShareDeviceMainActivity.this).builder();
        actionSheetDialog.setCancelable(true);
        actionSheetDialog.setCanceledOnTouchOutside(true);
        actionSheetDialog.addSheetItem(getString(R.string.change_nickname_label),
                getResources().getColor(R.color.theme_color), new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        if (null != shareUserList && shareUserList.size() > 0) {
                            GroupUserBean groupUserBean = shareUserList.get(position);
                            if (null != groupUserBean) {
                                String userId = groupUserBean.getUserId();
                                openEditShareNickNameDialog(userId);
                            }
                        }
                    }
                }).addSheetItem(
                getResources().getString(R.string.share_cancel_authorize_btn),
                getResources().getColor(R.color.theme_color), new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Guards against the list having shrunk or reloaded since the row was
                        // tapped.
                        if (null == shareUserList || position >= shareUserList.size()
                                || null == shareUserList.get(position)) {
                            return;
                        }
                        GroupUserBean groupUserBean = shareUserList.get(position);
                        String userId = groupUserBean.getUserId();
                        progressDialogs();
                        ZJViewerSdk.getInstance().newGroupInstance(groupId).removeUser(userId, new IResultCallback() {
                            @Override
                            public void onError(int errorCode) {
                                dismissDialog();
                                showToast(R.string.warnning_request_failed);
                            }

                            @Override
                            public void onSuccess() {
                                dismissDialog();
                                // Clears DeviceManager's stored share data for this device so a
                                // later getShareUsers call does not return the removed user.
                                DeviceManager.getInstance().clearDeviceShareCache(deviceId);
                                // Removes only the first entry whose user id matches, then swaps
                                // to the empty view if none remain.
                                Iterator<GroupUserBean> iterator = shareUserList.iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next().getUserId().equals(userId)) {
                                        iterator.remove();
                                        break;
                                    }
                                }
                                if (null == shareUserList || shareUserList.size() == 0) {
                                    share_user_listview.setVisibility(View.GONE);
                                    none_share_rl.setVisibility(View.VISIBLE);
                                }
                                shareUserAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).show();
    }

    private void openEditShareNickNameDialog(final String userId) {
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this).setTitle(getString(R.string.change_nickname_enter_new_name_tips)).setView(editText).setPositiveButton(
                R.string.ok_btn, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newNickName = editText.getText().toString().trim();
                        if (!TextUtils.isEmpty(newNickName)) {
                            // Saves the name in shared preferences keyed by the user id, and only
                            // when the trimmed text is not empty; the rows are then redrawn.
                            EasySharedPrefs.getInstance(ShareDeviceMainActivity.this).putString(userId, newNickName);
                            shareUserAdapter.notifyDataSetChanged();
                        }
                    }
                }).setNegativeButton(R.string.cancel_btn, null).show();
    }
}
