/*
 * Lets the user rename a device. The field is prefilled from the "device_name" extra, held to 30
 * by ColorSpanUtils and ScreenUtils, and can also be filled by tapping a preset in a three-column
 * grid. Save first runs DeviceManager.checkDevice. When that succeeds, the trimmed text goes to
 * checkNameNick, which either refocuses an empty field or hands the name to changeDeviceName for
 * the SDK call. On SDK success a 1020 BuyEvent carrying the new name is posted on the EventBus and
 * the screen closes.
 */
package com.torrelia.care.viewer.setting;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessAdapter;
import app.doorbell.entity.SceneNameItem;
import event.BindEventBus;
import event.BuyEvent;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.adapter.SceneNameAdapter;
import com.torrelia.care.viewer.base.BaseRecyclerAdapter;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.ColorSpanUtils;
import com.torrelia.framwork.utiles.EmojiFilter;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.StringUtils;

import org.greenrobot.eventbus.EventBus;

import task.NickNameThread;
import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** 修改设备名称 */
@BindEventBus
public class EditDeviceNameActivity extends BaseActivity {
  private EditText camera_input;
  /**
   * devicesName is the incoming "device_name" extra. mDeviceId is the "deviceId" extra, which
   * checkNameNick needs before it sends any rename.
   */
  private String devicesName, mDeviceId;
  private RecyclerView mRecyclerView;
  private Button update_camera;
  private InputMethodManager imm;
  /**
   * Analytics label of the preset last tapped in the grid. It stays null if the user only typed a
   * name.
   */
  private String sceneName;
  /**
   * Parallel to R.array.resetSceneName: entry i is the label for grid position i, so both arrays
   * need the same order and at least the same length.
   */
  private String[] umengName;
  private NickNameThread mNickNameThread;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(false, R.layout.edit_device_name);
    setTitleContent(R.string.setting_page_camera_name);
    // If the extra is missing this stays null, and checkNameNick then skips the rename after the
    // dialog is shown.
    mDeviceId = getIntent().getStringExtra("deviceId");
    initView();
    initEvent();
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == com.torrelia.pay.R.id.back_btn) {
      finish();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Ends the page under the same label that onResume starts it with, so each start has a
    // matching end.
    AnalyticsHelper.onPageEnd("\u6444\u50cf\u673a\u540d\u79f0");
    AnalyticsHelper.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    AnalyticsHelper.onPageStart("\u6444\u50cf\u673a\u540d\u79f0");
    AnalyticsHelper.onResume(this);
  }

  private void initEvent() {
    update_camera.setOnClickListener(v -> {
      // This dialog only covers the device check; execute replaces it with a new loading dialog
      // before validating the name.
      progressDialogs();
      DeviceManager.getInstance().checkDevice(mDeviceId, new SuccessAdapter() {
        @Override
        public void execute() {
          dismissDialog();
          // Trimmed, so a name made only of spaces counts as empty in checkNameNick.
          String name = camera_input.getText().toString().trim();
          hideInput();
          // Kept in the shared dialog field so checkNameNick can dismiss it or attach a cancel
          // listener. The dialog is cancelable.
          dialog = ProgressDialog.show(EditDeviceNameActivity.this, "", EditDeviceNameActivity.this.getString(R.string.loading_label), false, true);
          checkNameNick(name);
        }

      });


    });


  }

  /**
   * Uses the decor view's window token; if the window has no decor view yet, nothing is hidden.
   */
  protected void hideInput() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    View view = getWindow().peekDecorView();
    if (view != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * With an empty name, closes the loading dialog and brings the keyboard back to the field.
   * Otherwise, cancelling the dialog makes the screen finish, and with a device id the SDK rename
   * starts. The analytics report is sent right away, before the SDK answers.
   */
  private void checkNameNick(String name) {
    if (StringUtils.isEmpty(name)) {
      dialog.dismiss();
      camera_input.setFocusableInTouchMode(true);
      camera_input.requestFocus();
      imm.showSoftInput(camera_input, 0);
    } else {
      if (dialog != null) {
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            finish();
          }
        });
      }
      if (!TextUtils.isEmpty(mDeviceId)) {
        dismissDialog();
        changeDeviceName(name);
        AnalyticsHelper.reportSceneName(this, sceneName);
      }
    }
  }

  /**
   * Only onSuccess posts the event and finishes. On error just a toast shows, so the user stays
   * here with the text intact and can retry.
   */
  private void changeDeviceName(final String name) {
    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
        .setDeviceName(BaseApplication.getInstance(), name, new IResultCallback() {
          @Override
          public void onSuccess() {
            showToast(R.string.warnning_save_successfully);
            // Posted on the default EventBus with code 1020 and the new name as payload.
            BuyEvent<String> buyEvent = new BuyEvent<>(1020, name);
            EventBus.getDefault().post(buyEvent);
            finish();
          }

          @Override
          public void onError(int i) {
            showToast(R.string.warnning_request_failed);
          }
        });
  }

  private void initView() {

    // The clear button starts hidden and is shown only when a prefilled name exists.
    ImageView clear_text = (ImageView) findViewById(R.id.clear_text);
    clear_text.setVisibility(View.INVISIBLE);
    camera_input = (EditText) findViewById(R.id.camera_input);
    EmojiFilter.applyBasicFilters(camera_input);
    camera_input.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        EmojiFilter.applyBasicFilters(camera_input);

        // If typing or pasting pushes past 30, limitLength returns a shortened copy and the field
        // is reset to it with the caret at the end. setText triggers this watcher again, but the
        // text then equals the limited copy, so it does not loop.
        String limited = ColorSpanUtils.limitLength(s.toString(), 30);
        if (ColorSpanUtils.getLength() >= 30 && !s.toString().equals(limited)) {
          camera_input.setText(limited);
          camera_input.setSelection(limited.length());
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    ColorSpanUtils.bindClearButton(camera_input, clear_text);
    devicesName = getIntent().getStringExtra("device_name");
    if (StringUtils.isNotEmpty(devicesName)) {
      camera_input.setText(devicesName);
      clear_text.setVisibility(View.VISIBLE);
      // Puts the caret after the prefilled name instead of at position 0.
      camera_input.setSelection(camera_input.getText().toString().length());
    }
    mRecyclerView = (RecyclerView) findViewById(com.sfiord.kianam.ertebat.R.id.recycler_view);
    initRecyclerView();
    ScreenUtils.applyMaxLength(camera_input, 30);
    update_camera = (Button) findViewById(R.id.update_camera);
    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
  }

  private void initRecyclerView() {
    // Presets are laid out three per row.
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    // The click handler reads names from this list. The adapter gets its own list built by getData
    // from the same array, so positions line up.
    final List<SceneNameItem> items = getData();
    BaseRecyclerAdapter<SceneNameItem> adapter = new SceneNameAdapter(this, getData(), R.layout.scene_name_item_layout);
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        SceneNameItem item = items.get(position);
        // The grid position indexes both items and umengName.
        sceneName = umengName[position];
        camera_input.setText(item.getName());
        // A preset longer than the field's limit is cut, and selecting at its full length would
        // throw; the catch keeps such a tap from crashing.
        try {
          camera_input.setSelection(item.getName().length());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Builds one SceneNameItem per entry of R.array.resetSceneName. It also loads umengName, so that
   * array is ready before any grid tap.
   */
  private List<SceneNameItem> getData() {
    String[] stringArray = getResources().getStringArray(R.array.resetSceneName);
    umengName = getResources().getStringArray(R.array.umengName);
    List<SceneNameItem> items = new ArrayList<>();
    for (int i = 0; i < stringArray.length; i++) {
      SceneNameItem item = new SceneNameItem();
      item.setName(stringArray[i]);

      items.add(item);
    }
    return items;
  }

  @Override
  public void appBackgroudFinish() {
    finish();
  }
}
