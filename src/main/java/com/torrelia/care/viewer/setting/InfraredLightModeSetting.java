/*
 * Switches a camera's infrared light between AUTO and a second mode cached as FULLCOLOR.
 * IrModeHandler is registered with DeviceManager for this device; each MSG_IR_LED_AUTO message
 * carries a boolean that sets the static irAuto and swaps the select/unselect icons. Tapping a row
 * sends the mode change, updates the cached camera info on success, and after two seconds finishes
 * with "autoIR" or "IRLed10" in the "ir_mode" extra. Back returns the string that matches irAuto.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback.SimpleResultListener;
import event.BindEventBus;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.ColorSpanUtils;

import java.lang.ref.WeakReference;

@BindEventBus
public class InfraredLightModeSetting extends BaseActivity {
  private String mDeviceId;

  private ImageView ir_close_10_iv, ir_auto_iv;

  /**
   * This is static, so it is shared by every instance; onCreate resets it for each new screen.
   * It stays false, and back returns "autoIR", until a 303 message arrives.
   */
  private static boolean irAuto = false;

  private Handler mHandler = null;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(false, R.layout.infrared_light_mode_setting);
    irAuto = false;
    // Must exist before initView, which registers it with DeviceManager.
    mHandler = new IrModeHandler(this);
    setTitleContent(R.string.infrared_light_switch_label);
    mDeviceId = getIntent().getStringExtra("deviceId");
    initView();
  }

  @Override
  public void onBackPressed() {
    // Back reports the current mode with RESULT_OK rather than cancelling: true maps to "IRLed10"
    // and false to "autoIR".
    backPressed(irAuto ? "IRLed10" : "autoIR");
  }

  /**
   * Every exit path goes through here, so the caller always receives an "ir_mode" extra.
   */
  private void backPressed(String irMode) {
    Intent intent = new Intent();
    intent.putExtra("ir_mode", irMode);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == com.torrelia.pay.R.id.back_layout) {
      backPressed(irAuto ? "IRLed10" : "autoIR");
    }
  }

  private void initView() {
    ir_close_10_iv = (ImageView) findViewById(R.id.ir_close_10_iv);
    findViewById(R.id.ir_close_10).setOnClickListener(v -> closeIRLed10());
    findViewById(R.id.ir_auto).setOnClickListener(v -> autoIRLed());
    ir_auto_iv = (ImageView) findViewById(R.id.ir_auto_iv);
    TextView ir_mode_text1_tv = (TextView) findViewById(R.id.textView16);
    TextView ir_mode_text2_tv = (TextView) findViewById(R.id.textView17);
    // Reapplies each label's current text size through ColorSpanUtils.
    ColorSpanUtils.applyTextSize(ir_mode_text1_tv, ir_mode_text1_tv.getTextSize());
    ColorSpanUtils.applyTextSize(ir_mode_text2_tv, ir_mode_text2_tv.getTextSize());
    DeviceManager.getInstance().registerHandler(mDeviceId, mHandler);
  }

  /**
   * On error the dialog closes and the user stays. On success the cached mode becomes AUTO, and
   * DeviceManager.setPolicy runs for TIME_DNSET_1 and TIME_DNSET_2 with a null third argument.
   */
  public void autoIRLed() {
    progressDialogs();
    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(IRModeEnum.AUTO, new IResultCallback() {
      @Override
      public void onError(int errorCode) {
        dismissDialog();
        showToast(R.string.warnning_request_failed);
      }

      @Override
      public void onSuccess() {
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().setCurIRWorkMode(IRModeEnum.AUTO.intValue());
        DeviceManager.getInstance().setPolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
        DeviceManager.getInstance().setPolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
        // The 2000 ms delay runs on mHandler, so the screen returns "autoIR" two seconds later
        // whatever irAuto holds by then.
        mHandler.postDelayed(this::finishAndReturn, 2 * 1000);
      }

      private void finishAndReturn() {
        dismissDialog();
        backPressed("autoIR");
      }
    });
  }

  /**
   * Being static, it holds no implicit outer reference. It keeps the activity passed to its
   * constructor and writes the class-wide irAuto.
   */
  private static class IrModeHandler extends Handler {
    private InfraredLightModeSetting activity;

    public IrModeHandler(InfraredLightModeSetting activity) {
      WeakReference<InfraredLightModeSetting> weakReference = new WeakReference<InfraredLightModeSetting>(activity);
      this.activity = weakReference.get();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
      // msg.obj must be a non-null Boolean: true selects ir_close_10_iv, false selects ir_auto_iv.
      if (msg.what == DeviceManager.MSG_IR_LED_AUTO) {
        irAuto = (boolean) msg.obj;
        if (irAuto) {
          activity.ir_close_10_iv.setImageResource(R.mipmap.select);
          activity.ir_auto_iv.setImageResource(R.drawable.unselect);
        } else {
          activity.ir_close_10_iv.setImageResource(R.drawable.unselect);
          activity.ir_auto_iv.setImageResource(R.mipmap.select);
        }
      }
    }
  };

  public void closeIRLed10() {
    progressDialogs();
    // Same flow as autoIRLed: failure shows a toast, success caches FULLCOLOR and returns
    // "IRLed10" after two seconds.
    SimpleResultListener setModeListener = new SimpleResultListener() {
      @Override
      public void onFail() {
        dismissDialog();
        showToast(R.string.warnning_request_failed);
      }

      @Override
      public void onSuccess() {
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().setCurIRWorkMode(IRModeEnum.FULLCOLOR.intValue());
        mHandler.postDelayed(this::finishAndReturn, 2 * 1000);
      }

      private void finishAndReturn() {
        dismissDialog();
        backPressed("IRLed10");
      }

    };
    // Devices the SDK marks as old go through OldLedTimerManager, and all others through
    // LedTimerManager.
    if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)) {
      new OldLedTimerManager(mDeviceId).switchIrMode(setModeListener);
    } else {
      new LedTimerManager(mDeviceId).switchIrMode(setModeListener);
    }
  }

  @Override
  public void appBackgroudFinish() {
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
