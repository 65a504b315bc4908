/*
 * Shows the SMS SDK's country list and returns the tapped country's name and dialling code to the
 * caller as the zone_name and zone_code extras. Tapping the back layout finishes the picker
 * without setting a result.
 */
package com.torrelia.care.viewer.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.CountryListView;
import cn.smssdk.gui.GroupListView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.manager.AnalyticsHelper;

public class CountryPickerActivity extends BaseActivity implements GroupListView.OnItemClickListener {
	private EventHandler handler;
	private CountryListView listView;
	
	private void initView(){
		// Clicks on the back layout go to onClick, which finishes the picker without a result.
		findViewById(com.torrelia.pay.R.id.back_layout).setOnClickListener(this);
		listView = (CountryListView)findViewById(R.id.country_listview);
		listView.setOnItemClickListener(this);
		SMSSDK.registerEventHandler(handler);
		SMSSDK.getSupportedCountries();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before any content is added, so it comes before
		// super.onCreate and setContentView; pan mode moves the window rather than resizing it
		// when the keyboard opens.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		setContentView(true,R.layout.country_picker_main);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SMSSDK.unregisterEventHandler(handler);
	}

	@Override
	public void onItemClick(GroupListView parent, View view, int position, int id) {
		//如果点击了选项 后退回去
		if(id >= 0){
			// getCountry returns the name at index 0 and the dialling code at index 1; the extra
			// keys match the ones BindPhoneNumberActivity reads in onActivityResult.
			String[] country = listView.getCountry(position, id);
			ZJLog.i(TAG, "select country name:"+country[0]+",code:"+country[1]);
			Intent intent = new Intent();
			intent.putExtra("zone_name", country[0]);
			intent.putExtra("zone_code", country[1]);
			this.setResult(RESULT_OK, intent);
			this.finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The same page name is used for start and end so that analytics can pair the two calls.
		AnalyticsHelper.onPageEnd("国家地区");
		AnalyticsHelper.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart("国家地区");
		AnalyticsHelper.onResume(this);
	}

}
