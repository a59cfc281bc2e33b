/*
 * Lets the user enter a contact name, mobile number, area and street address. It then submits them
 * to the shop server, either as a new address or as an edit of one passed in under KeyAddressInfo.
 * The area is picked through GetAddressAreaDialog, which reads from an address database opened in
 * onCreate and released in onDestroy. checkBeforeSave validates the form and sends the request
 * with mHandler as the callback. The handler clears the busy flag, and on result code 0 it returns
 * the updated AddressInfo to the caller and closes the screen.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.AddressDbManager;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.hiphone.shopping.view.GetAddressAreaDialog;
import com.zalmevik.shopping.sdk.bean.AddressInfo;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.lsarah.utils.SystemBarTintManager;

import java.util.HashMap;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

	public static final String KeyAddressInfo = "key_address_info";
	
	private View mViewCancel;
	private View mViewSave;
	private TextView mTvTitle;
	private EditText mEtName;
	private EditText mEtPhone;
	private EditText mEtArea;
	private EditText mEtAddressDetail;
	private View mViewArea;
	
	private LinearLayout mProgressbarLl;
	private TextView mTvLoadingPrompt;
	private TextView mTvPromptFailed;

	private AddressDbManager mAddressDbManager;
	
	/**
	 * matches() must cover the whole string: 11 digits, made of a 1, then a digit from 3 to 8,
	 * then nine more digits. So 13812345678 passes, while 12812345678 or any 10-digit number
	 * fails.
	 */
	private final String LIMIT_REGULAR_EXPRESSION_PHONE = "[1][3-8]\\d{9}";
	/**
	 * The picked area is kept in these three fields and is not read back from mEtArea; validation
	 * and the request both use these values. They start empty, so a new address fails the area
	 * check until an area is chosen.
	 */
	private String mStrProvince = "";
	private String mStrCity = "";
	private String mStrDistrict = "";
	private AddressInfo mAddressInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemBarTintManager.setContentView(this, R.layout.add_address_activity, getResources().getColor(R.color.main_title_bg));
		
		mViewCancel = findViewById(R.id.top_bar_layout_left_icon);
		mViewSave = findViewById(R.id.top_bar_layout_right_icon);
		mTvTitle = (TextView) findViewById(R.id.top_bar_layout_title);
		mEtName = (EditText) findViewById(R.id.add_address_name);
		mEtPhone = (EditText) findViewById(R.id.add_address_phone);
		mEtArea = (EditText) findViewById(R.id.add_address_area);
		mEtAddressDetail = (EditText) findViewById(R.id.add_address_address_detail);
		mViewArea = findViewById(R.id.add_address_area_click);

		mProgressbarLl = (LinearLayout) findViewById(R.id.loading_prompt_progressbar_ll);
		mTvLoadingPrompt = (TextView) findViewById(R.id.loading_prompt_tv);
		mTvPromptFailed = (TextView) findViewById(R.id.loading_prompt_failed);
		
		// The loading panel stays hidden until a request is in flight.
		mProgressbarLl.setVisibility(View.GONE);
		mTvLoadingPrompt.setText(R.string.my_address_prompt_operate);
		mTvPromptFailed.setVisibility(View.GONE);


		mViewSave.setVisibility(View.VISIBLE);
		mViewSave.setOnClickListener(this);
		mViewCancel.setBackgroundResource(R.drawable.icon_cancel);
		mViewCancel.setOnClickListener(this);
		
		mViewArea.setOnClickListener(this);
		
		mTvTitle.setText(getResources().getString(R.string.add_address_add_address));
		
		// An address being edited fills in every field. Null values become empty text, and the
		// cursor is placed at the end of the name.
		mAddressInfo = (AddressInfo) getIntent().getSerializableExtra(KeyAddressInfo);
		if (mAddressInfo != null) {
			String name = mAddressInfo.getContactName();
			mEtName.setText(name == null ? "" : name);
			mEtName.setSelection(name == null ? 0 : name.length());
			
			String phone = mAddressInfo.getMobilePhone();
			mEtPhone.setText(phone == null ? "" : phone);
			
			mStrProvince = mAddressInfo.getProvince();
			mStrProvince = mStrProvince == null ? "" : mStrProvince;
			mStrCity = mAddressInfo.getCity();
			mStrCity = mStrCity == null ? "" : mStrCity;
			mStrDistrict = mAddressInfo.getDistrict();
			mStrDistrict = mStrDistrict == null ? "" : mStrDistrict;
			// The area text joins the three parts with no separator, so "A", "B" and "C" show as
			// "ABC".
			String area = mStrProvince + mStrCity + mStrDistrict;
			mEtArea.setText(area);
			
			String addressDetail = mAddressInfo.getAddressDetail();
			mEtAddressDetail.setText(addressDetail == null ? "" : addressDetail);
		}
		
		mAddressDbManager = new AddressDbManager(this);
		// The database must be open before the area dialog, which receives this manager, can be
		// shown.
		mAddressDbManager.openDatabase();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing and nulling the manager ties the database's lifetime to this screen.
		if (mAddressDbManager != null) {
			mAddressDbManager.release();
			mAddressDbManager = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(mViewCancel)) {
			finish();
		} else if (v.equals(mViewSave)) {
			checkBeforeSave();
		} else if (v.equals(mViewArea)) {
			// The listener replaces all three area parts and the shown text together, so they
			// cannot disagree after a pick.
			new GetAddressAreaDialog(this, mAddressDbManager, new GetAddressAreaDialog.GetAddressListener() {
				@Override
				public void getAddress(String province, String city, String district) {
					Log.d("CEXX", "CEXX => getAddress => province : " + province);
					Log.d("CEXX", "CEXX => getAddress => city : " + city);
					Log.d("CEXX", "CEXX => getAddress => district : " + district);
					mStrProvince = province;
					mStrCity = city;
					mStrDistrict = district;
					mEtArea.setText(province + city + district);
				}
			}).show();
		}

	}
	
	
	/**
	 * The handler is bound to the main looper so that replies can update views. Every message
	 * clears isOperating and hides the progress panel, so a failed save leaves the form filled in
	 * and ready for another try. msg.obj is cast to ThemeBaseReply, so the HTTP handler must post
	 * that type or null. Only result code 0 returns mAddressInfo with RESULT_OK and finishes; a
	 * null obj or any other code keeps the screen open without a message.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			AddAddressActivity.this.isOperating = false;
			
			mProgressbarLl.setVisibility(View.GONE);
			
			Object obj = msg.obj;
			if (obj != null) {
				ThemeBaseReply tbr = (ThemeBaseReply) obj;
				int resultCode = tbr.getResultCode();
				Log.d("CEXX", "CEXX => AddAddressActivity => resultCode : " + resultCode);
				if (resultCode == 0) {
					Intent intent = new Intent();
					intent.putExtra(KeyAddressInfo, mAddressInfo);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		};
	};
	
	/**
	 * Set once a request is sent and cleared by mHandler. While it is true, taps on save are
	 * ignored.
	 */
	private boolean isOperating = false;
	
	/**
	 * The checks run in field order and stop at the first failure with a toast: name, phone
	 * pattern, all three area parts, then the detail.
	 */
	private void checkBeforeSave() {
		if (isOperating) {
			return ;
		}
		String nameStr = mEtName.getText().toString();
		if (TextUtils.isEmpty(nameStr)) {
			Utils.showToast(this, getResources().getString(R.string.add_address_check_prompt_name));
			return ;
		}
		String phoneStr = mEtPhone.getText().toString();
		if (TextUtils.isEmpty(phoneStr) || !phoneStr.matches(LIMIT_REGULAR_EXPRESSION_PHONE)) {
			Utils.showToast(this, getResources().getString(R.string.add_address_check_prompt_phone));
			return ;
		}
		if (TextUtils.isEmpty(mStrProvince) || TextUtils.isEmpty(mStrCity) || TextUtils.isEmpty(mStrDistrict)) {
			Utils.showToast(this, getResources().getString(R.string.add_address_check_prompt_area));
			return ;
		}
		String addressDetailStr = mEtAddressDetail.getText().toString();
		if (TextUtils.isEmpty(addressDetailStr)) {
			Utils.showToast(this, getResources().getString(R.string.add_address_check_prompt_address_detail));
			return ;
		}
		
		// The choice between add and modify depends only on whether an address arrived with the
		// intent. The fields of mAddressInfo are overwritten below before the request is sent.
		boolean isAdd = true;
		if (getIntent().getSerializableExtra(KeyAddressInfo) != null) {
			isAdd = false;
		} else if (mAddressInfo == null) {
			mAddressInfo = new AddressInfo();
		}
		// mAddressInfo is updated before sending, so the object returned on success holds the
		// values just submitted.
		mAddressInfo.setContactName(nameStr);
		mAddressInfo.setMobilePhone(phoneStr);
		mAddressInfo.setProvince(mStrProvince);
		mAddressInfo.setCity(mStrCity);
		mAddressInfo.setDistrict(mStrDistrict);
		mAddressInfo.setAddressDetail(addressDetailStr);
		
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("contactName", nameStr);
		paramsMap.put("mobilePhone", phoneStr);
		paramsMap.put("province", mStrProvince);
		paramsMap.put("city", mStrCity);
		paramsMap.put("district", mStrDistrict);
		paramsMap.put("addressDetail", addressDetailStr);
		
		if (isAdd) {
			HiPhoneShoppingHttpHandler.getInstance().addAddress(mHandler, -1, paramsMap);
		} else {
			// For an edit, the id and the default flag come from the original address, because the
			// form does not change them.
			paramsMap.put("addressId", mAddressInfo.getAddressId());
			paramsMap.put("addressDefault", mAddressInfo.getAddressDefault());
			HiPhoneShoppingHttpHandler.getInstance().modifyAddress(mHandler, -1, paramsMap);
		}

		// The panel and the flag are set only after the request has been handed off; mHandler
		// resets both when the reply arrives.
		mProgressbarLl.setVisibility(View.VISIBLE);
		isOperating = true;
	}
}
