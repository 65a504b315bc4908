/*
 * Screen where the user ticks the app log header and device rows, then sends the chosen logs.
 * Ticking a device row starts a download through the view model and unticking it deletes that
 * device's logs; the view model reports back through requestSuccess and requestFail, which update
 * the row's status. The Send text in the title bar turns on once anything is ticked, and sending
 * packs the logs off the main thread and then opens HelpActivity's email with the archive. On
 * destroy, the downloaded device logs and all non-.log files are removed.
 */
package com.torrelia.care.viewer.feedback.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.sendlog.SendLogAdapter;
import app.callback.SuccessAdapter;
import factory.ViewModelFactory;
import app.listener.RequestListener;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.feedback.SendLogViewModel;
import com.torrelia.care.viewer.user.HelpActivity;
import com.torrelia.framwork.base.BaseFragment;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.tools.AppUtils;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;
import com.torrelia.hubiotmodule.databinding.SendLogFragmentBinding;

public class SendLogFragment extends BaseFragment implements RequestListener {
    private SendLogFragmentBinding binding;
    private TitleStatus titleStatus2;
    private SendLogViewModel viewModel;
    private SendLogAdapter adapter;
    /**
     * Set by the app log header row, which has no device id; it makes packing take the whole log
     * folder.
     */
    private boolean selectAll;

    @Override
    protected View createContentView(ViewGroup container) {
        binding = (SendLogFragmentBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.send_log_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public TitleStatus createTitleStatus() {
        titleStatus2 = new TitleStatus();
        titleStatus2.setTitle(getString(R.string.root_sidebar_send_log_label));
        titleStatus2.setBackVisible(true);
        titleStatus2.setRightText(getString(R.string.send));
        titleStatus2.setNextStepVisible(true);
        // Send starts greyed out, and updateNextButton recolors it later.
        titleStatus2.setRightTextColor(getResources().getColor(R.color.navigation_uncheck_color));
        return titleStatus2;
    }

    @Override
    public void onTitleViewCreated(TextView rightText) {
        // Kept in the inherited titleText field so updateNextButton can recolor and enable Send.
        titleText = rightText;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // viewModel is ready here because onCreate runs before the view is created.
        adapter = new SendLogAdapter(this, viewModel.buildLogItems(), getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A factory is needed because the view model takes a DeviceListProvider as well as the
        // Application.
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getActivity().getApplication())).get(SendLogViewModel.class);
        // Registered before the list exists, so downloadLog has a listener by the time a row can
        // be tapped.
        viewModel.setListener(this);
    }


    public void onItemClicked(View view, SendLogListModel model) {
        // Taps on the row or the checkbox toggle selection; any other tap matters only when the
        // row's status reads retry.
        if (view.getId() == R.id.item_layout || view.getId() == R.id.select_cb) {
            if (model.isSelectStatus()) {
                model.setSelectStatus(false);
                if (!TextUtils.isEmpty(model.getDeviceId())) {
                    // Unticking hides the progress and the status, then deletes whatever that
                    // device has already downloaded.
                    model.setDownloadVisible(false);
                    model.setDownloadStatusVisible(false);
                    DeviceManager.getInstance().runForDevice(model.getDeviceId(), new SuccessAdapter() {
                        @Override
                        public void execute() {
                            viewModel.deleteDeviceLog(model.getDeviceId());
                        }
                    });
                } else {
                    selectAll = false;
                }
            } else {
                model.setSelectStatus(true);
                if (!TextUtils.isEmpty(model.getDeviceId())) {
                    model.setDownloadVisible(true);
                    DeviceManager.getInstance().runForDevice(model.getDeviceId(), new SuccessAdapter() {
                        @Override
                        public void execute() {
                            viewModel.downloadLog(model.getDeviceId());
                        }
                    });
                } else {
                    selectAll = true;
                }
            }
            updateNextButton();
        } else if (getString(R.string.retry_btn).equals(model.getDownloadStatus())) {
            model.setSelectStatus(true);
            model.setDownloadVisible(true);
            model.setDownloadStatusVisible(false);
            DeviceManager.getInstance().runForDevice(model.getDeviceId(), new SuccessAdapter() {
                @Override
                public void execute() {
                    viewModel.downloadLog(model.getDeviceId());
                }
            });
        }
        // Rows are changed in place, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRightClick() {
        // Sending checks hasSelectedSuccessItems, a different test from the hasSelectedItems check
        // that enables the button; a ticked header alone passes either one.
        if (!adapter.hasSelectedSuccessItems() && !selectAll) {
            ToastUtils.show(getString(R.string.log_select_prompt));
        } else {
            // packed, the logs are handed to the mail to support (Help's), else the failure is told
            ToastUtils.show(getString(R.string.send_log_sending));
            viewModel.packLogsAsync(selectAll, zip -> {
                // The result comes back later on the main thread, and the screen may have closed
                // by then.
                if (getActivity() == null) {
                    return;
                }
                if (TextUtils.isEmpty(zip)) {
                    ToastUtils.show(getString(R.string.warnning_request_failed));
                } else {
                    HelpActivity.startEmail(getActivity(), zip);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNextButton();
    }

    private void updateNextButton() {
        if (adapter.hasSelectedItems() || selectAll) {
            if (titleText != null) {
                titleText.setTextColor(getResources().getColor(R.color.navigation_check_color));
                titleText.setEnabled(true);
            }
        } else {
            if (titleText != null) {
                titleText.setTextColor(getResources().getColor(R.color.navigation_uncheck_color));
                titleText.setEnabled(false);
            }
        }
    }

    @Override
    public void requestFail(String deviceId) {
        // Downloads can report after the fragment is detached or while its activity is finishing,
        // and then there is no row to update.
        if (!isAdded()) return;
        if (getActivity() == null) {
            return;
        }
        if (!getActivity().isFinishing()) {
            updateDownloadStatus(deviceId, getString(R.string.retry_btn));
        }
    }

    @Override
    public void requestSuccess(String deviceId) {
        if (!isAdded()) return;
        if (getActivity() == null) {
            return;
        }
        if (!getActivity().isFinishing()) {
            updateDownloadStatus(deviceId, getString(R.string.success));
        }
    }

    private void updateDownloadStatus(String deviceId, String status) {
        if (!isAdded()) return;
        // A report with no matching row changes nothing.
        SendLogListModel model = adapter.findModelByDeviceId(deviceId);
        if (model != null) {
            model.setDownloadVisible(false);
            model.setDownloadStatus(status);
            model.setDownloadStatusVisible(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An empty id makes deleteDeviceLog remove the whole deviceLog folder rather than one
        // device's folder.
        viewModel.deleteDeviceLog("");
        String dirPath = AppUtils.getAppDirPath(getContext());
        dirPath += "/log";
        // Then files not ending in .log, and empty folders, under log are removed.
        viewModel.deleteNonLogFiles(dirPath);
    }
}
