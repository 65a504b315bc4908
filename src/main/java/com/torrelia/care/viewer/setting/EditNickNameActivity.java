/*
 * Edits the owner's nickname. The field is prefilled from the "nick_name" extra, and an input
 * filter rejects typed chunks that are a lone space or newline, contain listed punctuation or fall
 * in emoji ranges. The button checks for empty text and StringUtils.isValidName, then
 * changeNickName writes the name into the owner's vCard through the SDK user instance. The name
 * goes out both as a 1045 BuyEvent on the EventBus and as the "nick_name" extra of a RESULT_OK
 * result before the screen finishes.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import event.BuyEvent;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.StringUtils;

import org.greenrobot.eventbus.EventBus;

import task.NickNameThread;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改昵称
 * 
 */
public class EditNickNameActivity extends BaseActivity {
  /**
   * nickName starts as the extra and is overwritten with the field text on each tap of the button.
   */
  String deviceId, nickName;

  EditText nickname_et;

  Button update_nickname_btn;

  InputMethodManager imm;

  private DialogManager loadingDialog;
  private NickNameThread mNickNameThread;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(false, R.layout.edit_nickname_name);
    setTitleContent(R.string.share_people_nickname_tips);
    deviceId = getIntent().getStringExtra("deviceId");
    nickName = getIntent().getStringExtra("nick_name");
    nickname_et = (EditText) findViewById(R.id.nickname_et);
    if (StringUtils.isNotEmpty(nickName)) {
      nickname_et.setText(nickName);
      nickname_et.setSelection(nickname_et.getText().toString().length());
    }
    loadingDialog = DialogManager.getInstance();
    update_nickname_btn = (Button) findViewById(R.id.update_nickname_btn);
    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    update_nickname_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Not trimmed; checking the content is left to isValidName.
        nickName = nickname_et.getText().toString();
        if (StringUtils.isEmpty(nickName)) {
          nickname_et.setFocusableInTouchMode(true);
          nickname_et.requestFocus();
          imm.showSoftInput(nickname_et, 0);
        } else if (!StringUtils.isValidName(nickName)) {
          showToast(R.string.set_devicename_invalid_label);
        } else {
          changeNickName();
        }
      }
    });
    // Installed after the prefill, so the incoming name is not filtered. setFilters replaces any
    // filters the field already had.
    setEditTextInputSpace(nickname_et);
  }

  /**
   * 限制输入框可输入的类型
   * @param conIpSetting 输入框
   */
  private void setEditTextInputSpace(EditText conIpSetting) {
    // Surrogate-pair ranges plus one block of BMP symbols, matched anywhere in the inserted chunk.
    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    InputFilter filter = new InputFilter() {
      private Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？｛｝]");

      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher emojiMatcher = emoji.matcher(source);
        Matcher m = pattern.matcher(source.toString());
        // Only a chunk that is exactly one space or newline is caught here; a pasted "a b" passes
        // this check.
        if (source.equals(" ") || source.toString().contentEquals("\n")) {
          return "";
        }
        if (m.find()) {
          return "";
        }
        if (emojiMatcher.find()) {
          return "";
        }
        return null;
      }
    };
    conIpSetting.setFilters(new InputFilter[] { filter });
  }

  /**
   * 修改昵称
   */
  private void changeNickName() {
    // The vCard is written with one call that takes no callback, so the toast, event and result
    // all follow at once.
    UserVCardBean vcardInfo = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
    vcardInfo.setNickName(nickName);
    ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(vcardInfo);
    KdToast.showToast(R.string.nickname_update_success,R.mipmap.success_icon);
    BuyEvent<String> buyEvent = new BuyEvent<String>(1045, nickName);
    EventBus.getDefault().post(buyEvent);
    Intent mIntent = new Intent();
    mIntent.putExtra("nick_name", nickName);
    setResult(RESULT_OK, mIntent);
    finish();
  }

  @Override
  public void onClick(View v) {
    // Finishing here sets no result, so the caller gets RESULT_CANCELED.
    if (v.getId() == com.torrelia.pay.R.id.back_layout || v.getId() == com.torrelia.pay.R.id.back_btn) {
      finish();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    AnalyticsHelper.onPageEnd("\u6444\u50cf\u673a\u540d\u79f0");
    AnalyticsHelper.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    AnalyticsHelper.onPageStart("\u6444\u50cf\u673a\u540d\u79f0");
    AnalyticsHelper.onResume(this);
  }

}
