/*
 * Shows and edits the signed-in customer's profile: nickname, gender, birthday and head picture,
 * plus a logout entry. The activity hosts AccountInfoFragment. That fragment loads the customer
 * record on a background thread and posts the outcome to its Handler, which touches views on the
 * main thread. The dialogs and the picture grid write the chosen value into the fragment's shared
 * fields and then call saveInfo with a type code. saveInfo sends that one field to the account
 * service. On success the handler broadcasts a picture-update intent and runs init again.
 * updateView fills a displayed string from the server record only while that string is empty, so
 * edited values win over reloaded ones.
 */
package com.zalmevik.hitv.hicloud.account.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zalmevik.hitv.hicloud.account.AccountApplication;
import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.activity.BaseFragment;
import com.zalmevik.hitv.hicloud.account.adapter.HeadAdapter;
import com.zalmevik.hitv.hicloud.account.global.ErrorcodeMap;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.logout.LogoutDialog;
import com.zalmevik.hitv.hicloud.account.util.MyLog;
import com.zalmevik.hitv.hicloud.account.util.NetworkUtil;
import com.zalmevik.hitv.hicloud.account.util.ViewUtil;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.PicInfo;
import com.zalmevik.hitv.hicloud.bean.account.PicList;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.util.SDKUtil;
import com.lsarah.utils.SystemBarTintManager;
import com.zhy.autolayout.AutoLayoutActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 个人中心页面
 */
@SuppressLint("NewApi")
public class SelfServiceAccount extends AutoLayoutActivity {
	/**
	 * Log tag for MyLog calls inside the fragment classes.
	 */
	private static final String TAG = "SelfServiceAccount";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The page's fragments are inner classes, which the system cannot make again: a page it
		// makes again starts afresh instead of restoring them.
		super.onCreate(null);
		// The helper sets the layout and tints the system bar with the page's green colour
		// resource.
		SystemBarTintManager.setContentView(this, R.layout.common_fragment, getResources().getColor(R.color.color_11a163));
		// Keeps the soft keyboard hidden when the page opens, even though the dialogs contain an
		// EditText.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// R.id.container holds this fragment; HeadSelectFragment later replaces it in the same
		// container and goes on the back stack.
		Fragment fm = new AccountInfoFragment();
		getFragmentManager().beginTransaction().replace(R.id.container, fm).commit();
	}

	/**
	 * Counts menu-key presses for the login-name toast. Only the third press resets it, so other
	 * keys between presses do not clear the count.
	 */
	private int pressMenuTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean blled = false;// 处理事件
		
		// The key code is only examined for ACTION_DOWN events; anything else goes straight to the
		// default handling below.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				// 连按三次菜单键显示登录名
				if (Global.getCustomerInfo() != null) {
					pressMenuTime++;
					// Example: presses one and two only count, press three shows the toast and
					// resets to 0, so press six shows it again.
					if (pressMenuTime >= 3) {
						ViewUtil.showToast(this, Global.getCustomerInfo().getLoginName());
						pressMenuTime = 0;
					}
					blled = true;
				}
				break;
			}
		}
		// Back and every other key, plus menu before info is loaded, fall through to the
		// activity's default behaviour.
		if (!blled) {
			blled = super.onKeyDown(keyCode, event);
		}
		return blled;
	}

	class AccountInfoFragment extends BaseFragment {
		/**
		 * Handler message codes. UPDATE fills the views after a load, ERROR reports a failed load,
		 * SUCCESS follows a saved change, DISMISS hides the loading dialog, ERROR_INFO reports a
		 * failed save, and UPDATE_PIC loads the head image from the URL in msg.obj.
		 */
		private static final int MESSAGE_UPDATE = 0;
		private static final int MESSAGE_ERROR = 1;
		private static final int MESSAGE_SUCCESS = 2;
		private static final int MSG_HANDLER_RESULT = 14;
		private static final int MESSAGE_DISMISS = 3;
		private static final int MESSAGE_ERROR_INFO = 13;
		private static final int MESSAGE_UPDATE_PIC = 7;
		private View v;
		private Button mLogout;
		private TextView mNickNameText;
		private TextView mGenderText;
		private TextView mBirthText;
		private RelativeLayout mNickNameArea;
		private RelativeLayout mGenderArea;
		private RelativeLayout mBirthArea;
		private ImageView mHead;
		private ImageView mBack;
		private Bitmap headPic;
		/**
		 * Last record from getCustomerInfo. It is written on init's background thread and read by
		 * updateView and BirthSelectDialog on the main thread.
		 */
		private CustomerInfo mCustomerInfo;
		/**
		 * Display strings and the values sent by saveInfo. The dialogs set them before saving.
		 * mGenderNum holds a code "0", "1" or "2", and mBirthDate holds seconds since the epoch as
		 * text.
		 */
		private String mNickNameStr;
		private String mGenderNum;
		private String mGenderStr;
		private String mBirthDate;
		private String mBirthStr;
		/**
		 * Head picture URL. While it is non-empty, init shows it instead of the server's URL. The
		 * picture grid sets it, and a successful save clears it so the next load takes the server
		 * value.
		 */
		private String mHeadurl;
		/**
		 * Picture id sent as customerPicId when saveInfo(0) runs; set from the server record or
		 * from the grid choice.
		 */
		private String headTag;
		private ProgressBar progressBar;

		/**
		 * Built with the no-argument Handler constructor, so it binds to the looper of the thread
		 * creating the fragment, here the main thread in onCreate. Worker threads post here to
		 * change views.
		 */
		@SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					// Only the text fields are filled here; the head image arrives through a
					// separate UPDATE_PIC message posted right after this one.
					case MESSAGE_UPDATE:
						progressBar.setVisibility(View.INVISIBLE);
						updateView();
						break;

					// A save failed: the loading dialog opened by saveInfo is closed and the
					// mapped error text is shown.
					case MESSAGE_ERROR_INFO:// 更新用户信息异常处理
						dismissLoading();
						ViewUtil.showToast(mActivity, (String) msg.obj);
						break;
					case MESSAGE_DISMISS:// 修改完资料后延迟取消加载时时显示的Dialog窗体
						dismissLoading();
						break;

					// A load failed: the spinner stops, and whatever the views already show stays
					// on screen.
					case MESSAGE_ERROR:
						progressBar.setVisibility(View.INVISIBLE);
						ViewUtil.showToast(mActivity, (String) msg.obj);
						break;

					// Success order: show the toast, clear mHeadurl so init takes the server URL,
					// broadcast the sign-on name, reload, then close the loading dialog 200 ms
					// later.
					case MESSAGE_SUCCESS:
						successLoading((String) msg.obj);
						mHeadurl = null;

						Intent i = new Intent("com.zalmevik.hitv.hicloud.account.UPDATE_PIC");
						i.putExtra("Name", Global.getSignonInfo().getName());
						mActivity.sendBroadcast(i);
						init();
						mHandler.sendEmptyMessageDelayed(MESSAGE_DISMISS, 200);
						break;

					case MESSAGE_UPDATE_PIC:
						final String url = (String) msg.obj;
						// 设置头像
						if (!TextUtils.isEmpty(url) && !mActivity.isFinishing()) {
							try {
								// DiskCacheStrategy.ALL keeps both the downloaded source and the
								// transformed result in Glide's disk cache.
								Glide.with(mActivity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(//
										new GlideDrawableImageViewTarget(mHead) {
											@Override
											public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
												progressBar.setVisibility(View.INVISIBLE);
												Bitmap imageBitmap = null;
												// The last four characters are compared
												// ignoring case. A .gif resource is expected to
												// be a GifDrawable and its first frame is used; if
												// the cast fails, the catch falls back to a plain
												// bitmap drawable.
												if (".gif".equalsIgnoreCase(url.substring(url.length() - 4, url.length()))) {
													try {
														GifDrawable gifDrawable = (GifDrawable) resource.getCurrent();
														if (gifDrawable != null) {
															imageBitmap = gifDrawable.getFirstFrame();
														}
													} catch (Exception e) {
														GlideBitmapDrawable bitmapDrawable = (GlideBitmapDrawable) resource.getCurrent();
														if (bitmapDrawable != null) {
															imageBitmap = bitmapDrawable.getBitmap();
														}
													}
												} else {
													GlideBitmapDrawable bitmapDrawable = (GlideBitmapDrawable) resource.getCurrent();
													if (bitmapDrawable != null) {
														imageBitmap = bitmapDrawable.getBitmap();
													}
												}
												// The override does not call super, so Glide never
												// sets the drawable itself. mHead changes only when
												// a rounded bitmap comes back non-null.
												imageBitmap = ViewUtil.toRoundCorner(imageBitmap);
												if (imageBitmap != null)
													mHead.setImageBitmap(imageBitmap);
											}

											@Override
											public void onLoadFailed(Exception e, Drawable errorDrawable) {
												// On failure only the spinner is hidden; the
												// previous head image stays.
												progressBar.setVisibility(View.INVISIBLE);
											}
										});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					default:
						break;
				}
			}
		};

		@Override
		public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			v = inflater.inflate(R.layout.selfaccount_fragment, container, false);

			progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

			mNickNameText = (TextView) v.findViewById(R.id.nickname_text);
			mGenderText = (TextView) v.findViewById(R.id.gender_text);
			mBirthText = (TextView) v.findViewById(R.id.birth_text);
			mNickNameArea = (RelativeLayout) v.findViewById(R.id.nickname);
			mGenderArea = (RelativeLayout) v.findViewById(R.id.gender);
			mBirthArea = (RelativeLayout) v.findViewById(R.id.birth);
			mLogout = (Button) v.findViewById(R.id.btn_logout);
			mHead = (ImageView) v.findViewById(R.id.head_view);
			mBack = (ImageView) v.findViewById(R.id.imageView1);

			// Back
			mBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mActivity.finish();
				}
			});

			// 点击头像
			mHead.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mNickNameStr = mNickNameText.getText().toString().trim();
					mGenderStr = mGenderText.getText().toString().trim();
					mBirthStr = mBirthText.getText().toString().trim();

					Fragment fm = new HeadSelectFragment();
					// addToBackStack lets the picker's back arrow or item click pop back to this
					// fragment.
					getFragmentManager().beginTransaction().replace(R.id.container, fm).addToBackStack(null).commit();
				}
			});
			// 设置昵称
			mNickNameArea.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Dialog dialog = new NickSetDialog(mActivity);
					dialog.show();
				}
			});
			// 设置性别
			mGenderArea.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Dialog dialog = new GenderSelectDialog(mActivity);
					dialog.show();
				}
			});
			// 设置生日
			mBirthArea.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Dialog dialog = new BirthSelectDialog(mActivity);
					dialog.show();
				}
			});
			// 退出登录
			mLogout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Logout is handled entirely by LogoutDialog; this listener only shows it and
					// logs the click.
					Dialog dialog = new LogoutDialog(mActivity);
					dialog.show();
					MyLog.i(TAG,"Logout");
				}
			});

			// Listeners are wired before the first load, so the areas are clickable while the data
			// is still loading.
			init();
			return v;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			if (headPic != null) {
				headPic.recycle();
				headPic = null;
			}
		}

		/**
		 * 更新用户信息操作
		 *
		 * @param type int 0：修改头像，1：修改昵称，2：修改性别，3：修改生日
		 */
		private void saveInfo(final int type) {
			showLoading();
			new Thread(new Runnable() {

				@Override
				public void run() {
					ReplyInfo result = null;
					if (NetworkUtil.isNetWorkAvailable(mActivity)) {
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("accessToken", Global.getToken());
						params.put("idType", "1");
						switch (type) {
							case 0:// 修改头像
								params.put("customerPicId", headTag);
								break;
							case 1:// 修改昵称
								params.put("nickName", mNickNameStr);
								break;
							case 2:// 修改性别
								params.put("sex", mGenderNum);
								break;
							case 3:// 修改生日
								params.put("birthday", mBirthDate);
								break;

							// An unknown type sends only the token and idType.
							default:
								break;
						}
						// Blocking network call, which is why it runs off the main thread.
						result = AccountApplication.mApp.mAccountService.updateCustomerInfo(params);
					}
					Message msg = mHandler.obtainMessage();
					// A null result covers both no network at the time of the call and a null
					// reply from the service; both show the socket-timeout text.
					if (result == null) {
						msg.what = MESSAGE_ERROR_INFO;
						String error = mActivity.getString(R.string.sockettimeout);
						msg.obj = error;
					} else {// 异常
						if (result.getReply() != 0) {
							msg.what = MESSAGE_ERROR_INFO;
							// ErrorcodeMap turns the server error code into a string resource id
							// for the toast.
							String error = mActivity.getString(ErrorcodeMap.getErrorcode(result.getError().getErrorCode()));
							msg.obj = error;
							MyLog.e(TAG,">>更新用户信息错误:" + result.getError().getErrorCode());
						} else {// 成功
							msg.obj = mActivity.getString(R.string.account_succ);
							msg.what = MESSAGE_SUCCESS;
						}
					}

					mHandler.sendMessage(msg);
				}
			}).start();

		}

		/**
		 * 获取用户信息，显示到页面
		 */
		private void init() {
			if (!NetworkUtil.isNetWorkAvailable(mActivity)) { // 网络是否可用
				Message msg = mHandler.obtainMessage(MESSAGE_ERROR);
				msg.obj = mActivity.getString(R.string.sockettimeout);
				mHandler.sendMessage(msg);
			} else {
				// 加载用户信息
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (NetworkUtil.isNetWorkAvailable(mActivity)) {
							mCustomerInfo = AccountApplication.mApp.mAccountService.getCustomerInfo(Global.getToken());
						}
						// 异常信息处理
						if (mCustomerInfo == null || mCustomerInfo.getReply() != 0) {
							Message msg = mHandler.obtainMessage(MESSAGE_ERROR);
							if (mCustomerInfo == null) {
								msg.obj = mActivity.getString(R.string.sockettimeout);
							} else {
								// If mapping the code throws, msg.obj stays null and the ERROR
								// toast gets null text.
								try {
									msg.obj = mActivity.getString(ErrorcodeMap.getErrorcode(mCustomerInfo.getError().getErrorCode()));
								} catch (Exception e) {
									e.printStackTrace();
								}
								MyLog.e(TAG, "获取用户信息失败>>>" + mCustomerInfo.getError().getErrorCode() + ":" + mCustomerInfo.getError().getErrorName());
							}
							mHandler.sendMessage(msg);
						} else {
							// 更新用户信息
							Global.setCustomerInfo(mCustomerInfo);
							mHandler.sendEmptyMessage(MESSAGE_UPDATE);

							// 更新头像文件
							if (SDKUtil.isEmpty(mHeadurl)) {
								headTag = mCustomerInfo.getPicId();
								mHeadurl = mCustomerInfo.getPicUrl();
								if (!SDKUtil.isEmpty(mCustomerInfo.getPicUrl())) {
									String url = mCustomerInfo.getPicUrl();
									Message msg = mHandler.obtainMessage(MESSAGE_UPDATE_PIC);
									msg.obj = url;
									mHandler.sendMessage(msg);
								}
							} else {
								Message msg = mHandler.obtainMessage(MESSAGE_UPDATE_PIC);
								msg.obj = mHeadurl;
								mHandler.sendMessage(msg);
							}

						}
					}
				}).start();
			}

		}

		/**
		 * 更新用户信息显示到页面
		 */
		private void updateView() {
			if (SDKUtil.isEmpty(mNickNameStr)) {
				mNickNameStr = mCustomerInfo.getNickName() == null ? mActivity.getString(R.string.no_set) : mCustomerInfo.getNickName();
			}

			mNickNameText.setText(mNickNameStr);

			// mGenderNum is refreshed from the server only together with mGenderStr. Codes map 1
			// to male, 0 to female and 2 to sec; any other code shows "not set".
			if (SDKUtil.isEmpty(mGenderStr)) {
				mGenderNum = String.valueOf(mCustomerInfo.getGender());
				Log.d("test", "gender is " + mGenderNum);
				switch (mCustomerInfo.getGender()) {
					case 1:
						mGenderStr = mActivity.getString(R.string.gender_male);
						break;
					case 0:
						mGenderStr = mActivity.getString(R.string.gender_female);
						break;
					case 2:
						mGenderStr = mActivity.getString(R.string.gender_sec);
						break;
					default:
						mGenderStr = mActivity.getString(R.string.no_set);
						break;
				}
			}

			mGenderText.setText(mGenderStr);

			if (SDKUtil.isEmpty(mBirthStr)) {
				mBirthStr = mActivity.getString(R.string.no_set);
				// Zero means no birthday. Otherwise the value is taken as seconds, scaled to
				// milliseconds and formatted as yyyy-MM-dd in the device's time zone.
				if (mCustomerInfo.getBirth() != 0) {
					Date date = new Date(mCustomerInfo.getBirth() * 1000);
					SimpleDateFormat ss = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
					mBirthStr = ss.format(date);
				}
			}
			mBirthText.setText(mBirthStr);
		}

		/////////////////////////////////////////头部////////////////////////////////////////////////////////
		/////////////////////////////////////////头部////////////////////////////////////////////////////////
		@SuppressLint("NewApi")
		class HeadSelectFragment extends BaseFragment implements OnItemClickListener {
			private static final int MESSAGE_ADD_PIC = 8;
			private GridView gv;
			private ImageView mBack;

			private HeadAdapter hd;
			private PicList picList;

			/**
			 * This handler shadows the outer mHandler inside this class; it only refreshes the
			 * adapter once the list has loaded.
			 */
			@SuppressLint("HandlerLeak")
			private Handler mHandler = new Handler() {
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case MESSAGE_ADD_PIC:
							hd.setList(picList.getPicInfoList()); // 更新头像列表数据
							hd.notifyDataSetChanged();
							break;
						default:
							break;
					}
				}
			};

			@Override
			public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				View v = inflater.inflate(R.layout.head_select_view, container, false);
				gv = (GridView) v.findViewById(R.id.pics_grid);
				mBack = (ImageView) v.findViewById(R.id.imageView1);

				mBack.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Popping returns to AccountInfoFragment, whose onCreateView runs again
						// and calls init.
						getFragmentManager().popBackStackImmediate();
					}
				});

				// 加载数据显示
				hd = new HeadAdapter(mActivity);
				gv.setAdapter(hd);
				gv.setOnItemClickListener(this);

				// The list loads on a worker thread. With no network nothing is fetched and the
				// grid stays empty, with no message shown.
				new Thread() {
					public void run() {
						if (NetworkUtil.isNetWorkAvailable(mActivity)) {
							getPicList();
						}
					}
				}.start();
				return v;
			}

			/**
			 * 工具方法：获得头像列表
			 */
			private void getPicList() {
				// picList is written on this worker thread and read on the main thread by the
				// handler and onItemClick; only a reply of 0 triggers the refresh.
				picList = AccountApplication.mApp.mAccountService.getCustomerPicList(Global.getToken());
				if (picList != null && picList.getReply() == 0) {
					mHandler.sendEmptyMessage(MESSAGE_ADD_PIC);
				}
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicks are ignored until a good list has loaded; position indexes the same list
				// handed to the adapter.
				if (picList != null && picList.getReply() == 0) {
					headTag = picList.getPicInfoList().get(position).getPicId();
					mHeadurl = picList.getPicInfoList().get(position).getPicUrl();
					// The save starts before the pop, so its worker runs alongside the init
					// started by the rebuilt outer view; each posts its own results to the outer
					// handler.
					saveInfo(0);// 修改用户头像信息
					getFragmentManager().popBackStackImmediate();
				}
			}

		}

		/////////////////////////////////////////昵称////////////////////////////////////////////////////////
		/////////////////////////////////////////昵称////////////////////////////////////////////////////////
		/**
		 * 昵称设置对话框
		 */
		class NickSetDialog extends Dialog implements android.view.View.OnClickListener {
			private EditText mEditText;
			private Button ok;
			private Button cancel;

			public NickSetDialog(Context context) {
				super(context, R.style.mydialog);
			}

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.nickname_set_view);
				getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

				mEditText = (EditText) findViewById(R.id.nickname_edit);
				mEditText.setText(mNickNameStr);
				ok = (Button) findViewById(R.id.btn_confirm);
				cancel = (Button) findViewById(R.id.btn_cancel);

				ok.setOnClickListener(this);
				cancel.setOnClickListener(this);

			}

			@Override
			public void onClick(View v) {
				if (v.equals(ok)) {
					/**提交更改的数据，调用接口并保存到手机*/
					if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
						ViewUtil.showToast(SelfServiceAccount.this, mActivity.getString(R.string.loginnameBlank));
					} else if (!(mEditText.getText().toString().trim().length() >= 4 && mEditText.getText().toString().trim().length() <= 30)) {
						ViewUtil.showToast(SelfServiceAccount.this, mActivity.getString(R.string.loginnameVal));
					} else {
						// The field must be set before saveInfo(1) because the worker thread reads
						// mNickNameStr when it builds the request.
						mNickNameStr = mEditText.getText().toString().trim();
						saveInfo(1);// 修改用户昵称信息
						dismiss();
					}
				} else if (v.equals(cancel)) {
					/**不操作*/
					dismiss();
				}

			}
		}

		/////////////////////////////////////////性别////////////////////////////////////////////////////////
		/////////////////////////////////////////性别////////////////////////////////////////////////////////
		/**
		 * 性别选择对话框
		 */
		class GenderSelectDialog extends Dialog implements android.view.View.OnClickListener {
			private LinearLayout female;
			private LinearLayout male;
			private LinearLayout sec;
			private Button ok;
			private Button cancel;
			private ImageView imageView1, imageView2, imageView3;
			private TextView textView1, textView2, textView3;
			/**
			 * Pending choice, committed to mGenderNum and mGenderStr only on OK. If nothing was
			 * preselected or tapped, OK writes null into both and the save sends a null sex.
			 */
			private String selectGender;
			private String selectString;

			public GenderSelectDialog(Context context) {
				super(context, R.style.mydialog);
			}

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.gender_select_view);
				getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

				ok = (Button) findViewById(R.id.btn_confirm);
				cancel = (Button) findViewById(R.id.btn_cancel);
				female = (LinearLayout) findViewById(R.id.gender_female);
				male = (LinearLayout) findViewById(R.id.gender_male);
				sec = (LinearLayout) findViewById(R.id.gender_text);
				imageView1 = (ImageView) findViewById(R.id.imageView1);
				imageView2 = (ImageView) findViewById(R.id.imageView2);
				imageView3 = (ImageView) findViewById(R.id.imageView3);

				textView1 = (TextView) findViewById(R.id.textView1);
				textView2 = (TextView) findViewById(R.id.textView2);
				textView3 = (TextView) findViewById(R.id.textView3);

				// mGenderNum is set in updateView and is null until it has run. Codes 0, 1 and 2 are
				// female, male and sec, as in updateView. Any other code, or none, leaves nothing
				// highlighted and selectGender null until the user taps a choice.
				switch (mGenderNum == null ? -1 : Integer.valueOf(mGenderNum)) {
					case 0:
						imageView1.setVisibility(View.VISIBLE);
						imageView2.setVisibility(View.INVISIBLE);
						imageView3.setVisibility(View.INVISIBLE);
						textView1.setTextColor(Color.parseColor("#11a163"));
						textView2.setTextColor(Color.parseColor("#343434"));
						textView3.setTextColor(Color.parseColor("#343434"));

						selectGender = "0";
						selectString = mActivity.getString(R.string.gender_female);
						break;

					case 1:
						imageView1.setVisibility(View.INVISIBLE);
						imageView2.setVisibility(View.VISIBLE);
						imageView3.setVisibility(View.INVISIBLE);
						textView1.setTextColor(Color.parseColor("#343434"));
						textView2.setTextColor(Color.parseColor("#11a163"));
						textView3.setTextColor(Color.parseColor("#343434"));

						selectGender = "1";
						selectString = mActivity.getString(R.string.gender_male);
						break;
					case 2:
						imageView1.setVisibility(View.INVISIBLE);
						imageView2.setVisibility(View.INVISIBLE);
						imageView3.setVisibility(View.VISIBLE);
						textView1.setTextColor(Color.parseColor("#343434"));
						textView2.setTextColor(Color.parseColor("#343434"));
						textView3.setTextColor(Color.parseColor("#11a163"));

						selectGender = "2";
						selectString = mActivity.getString(R.string.gender_sec);
						break;
					default:
						break;
				}
				ok.setOnClickListener(this);
				cancel.setOnClickListener(this);
				female.setOnClickListener(this);
				male.setOnClickListener(this);
				sec.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {

				if (v.equals(female)) {
					// Each choice shows its check image and green text and greys the other two,
					// matching the initial highlight above.
					imageView1.setVisibility(View.VISIBLE);
					imageView2.setVisibility(View.INVISIBLE);
					imageView3.setVisibility(View.INVISIBLE);
					textView1.setTextColor(Color.parseColor("#11a163"));
					textView2.setTextColor(Color.parseColor("#343434"));
					textView3.setTextColor(Color.parseColor("#343434"));

					selectGender = "0";
					selectString = mActivity.getString(R.string.gender_female);
				} else if (v.equals(male)) {
					imageView1.setVisibility(View.INVISIBLE);
					imageView2.setVisibility(View.VISIBLE);
					imageView3.setVisibility(View.INVISIBLE);
					textView1.setTextColor(Color.parseColor("#343434"));
					textView2.setTextColor(Color.parseColor("#11a163"));
					textView3.setTextColor(Color.parseColor("#343434"));
					selectGender = "1";
					selectString = mActivity.getString(R.string.gender_male);
				} else if (v.equals(sec)) {
					imageView1.setVisibility(View.INVISIBLE);
					imageView2.setVisibility(View.INVISIBLE);
					imageView3.setVisibility(View.VISIBLE);
					textView1.setTextColor(Color.parseColor("#343434"));
					textView2.setTextColor(Color.parseColor("#343434"));
					textView3.setTextColor(Color.parseColor("#11a163"));
					selectGender = "2";
					selectString = mActivity.getString(R.string.gender_sec);
				} else if (v.equals(ok)) {
					mGenderNum = selectGender;
					mGenderStr = selectString;
					saveInfo(2);// 修改用户性别信息
					dismiss();
				} else if (v.equals(cancel)) {
					dismiss();
				}

			}
		}

		/////////////////////////////////////////////生日///////////////////////////////////////////////
		/////////////////////////////////////////////生日///////////////////////////////////////////////
		/**
		 * 生日设置对话框
		 */
		class BirthSelectDialog extends Dialog implements android.view.View.OnClickListener {

			private DatePicker dp;

			private Button ok;

			private Button cancel;
			private String mBirth;
			private long birth;

			public BirthSelectDialog(Context context) {
				super(context, R.style.dialog);
			}

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				getWindow().requestFeature(1);
				setContentView(R.layout.birth_select_view);
				getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				dp = (DatePicker) findViewById(R.id.datePicker1);
				ok = (Button) findViewById(R.id.btn_confirm);
				cancel = (Button) findViewById(R.id.btn_cancel);
				Calendar calendar = Calendar.getInstance();
				if (mCustomerInfo != null && mCustomerInfo.getBirth() != 0) {
					Date date = new Date(mCustomerInfo.getBirth() * 1000);
					calendar.setTime(date);
				}
				int year = calendar.get(Calendar.YEAR);
				int monthOfYear = calendar.get(Calendar.MONTH);
				int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
				// Month is zero-based in Calendar, hence +1. The text is unpadded: 5 March 1990
				// gives "1990-3-5", whereas updateView formats "1990-03-05".
				mBirth = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				// Without a stored birthday this is the current moment in seconds, time of day
				// included, until the user changes the date.
				birth = (calendar.getTimeInMillis()) / 1000;
				dp.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// The picked date is parsed as local midnight in the default zone. If
						// parsing fails, date stays at the current time and birth takes that
						// value.
						SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
						Date date = new Date();
						try {
							date = sf1.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						mBirth = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
						birth = (date.getTime()) / 1000;
					}
				});

				ok.setOnClickListener(this);
				cancel.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				if (v.equals(ok)) {
					// mBirthStr is shown as-is, since updateView will not overwrite a non-empty
					// string; mBirthDate is what saveInfo(3) sends as birthday.
					mBirthStr = mBirth;
					mBirthDate = birth + "";
					saveInfo(3);// 修改用户生日信息
					dismiss();
				} else if (v.equals(cancel)) {
					dismiss();
				}

			}
		}

	}

}
