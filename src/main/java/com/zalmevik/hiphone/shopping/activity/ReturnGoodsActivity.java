/*
 * Lets the user file a return request for one ordered good: a description of at most 140
 * characters, plus up to four pictures taken with the camera or picked from the gallery. Picture
 * slots are filled through GetPicMethodDialog, whose result comes back in onActivityResult and is
 * decoded by pictureRetrieved and uriToBitmap. Commit sends the description through
 * HiPhoneShoppingHttpHandler, and mHandler receives the reply on the main thread, where it clears
 * the isCommiting guard that onClick set. On success the good, marked as canceled, is handed back
 * to the caller as the activity result.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.hiphone.shopping.view.DisPicDialog;
import com.zalmevik.hiphone.shopping.view.GetPicMethodDialog;
import com.zalmevik.shopping.sdk.bean.OrderedGood;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.lsarah.utils.SystemBarTintManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ReturnGoodsActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Intent extra keys, read in init and written back into the result Intent after a successful
	 * commit.
	 */
	public static final String KeySubOrderId = "key_sub_order_id";
	public static final String KeyOrderedGood = "key_ordered_good";
	
	private View mViewBack;
	private TextView mTvTitle;
	private LinearLayout mProgressbarLl;
	private TextView mTvLoadingPrompt;
	private TextView mTvPromptFailed;
	private EditText mEtExplain;
	private ImageView mViewPic0;
	private ImageView mViewPic1;
	private ImageView mViewPic2;
	private ImageView mViewPic3;
	private Button mBtnCommit;

	/**
	 * Slots fill in order 0 to 3, and each flag turns true once its slot shows a picture and never
	 * goes back to false.
	 */
	private boolean isHaveSetPic0 = false;
	private boolean isHaveSetPic1 = false;
	private boolean isHaveSetPic2 = false;
	private boolean isHaveSetPic3 = false;
	/**
	 * Each holds the source of its slot's picture: a Uri when it came from the gallery or a stored
	 * capture, or a Bitmap when the camera returned only a thumbnail.
	 */
	private Object mObjPic0;
	private Object mObjPic1;
	private Object mObjPic2;
	private Object mObjPic3;
	
	/**
	 * Set when a request is sent and cleared by mHandler, so repeated taps on commit send only one
	 * request.
	 */
	private boolean isCommiting = false;
	
	private TextWatcher mTextWatcher;
	private final int WordNumberLimit = 140;
	
	private long mSubOrderId;
	private OrderedGood mOrderedGood;

	private GetPicMethodDialog mGetPicMethodDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemBarTintManager.setContentView(this, R.layout.return_goods_activity,getResources().getColor(R.color.main_title_bg));
		init();
		setListener();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deletes every file in the shared capture directory and then the directory itself, which
		// removes captured photos when the screen closes.
		if(null != GetPicMethodDialog.sCaptureStoreDir){
			File storeDir = new File(GetPicMethodDialog.sCaptureStoreDir);
			if(storeDir.exists()){
				for(File file : storeDir.listFiles()){
					file.delete();
				}
				storeDir.delete();
			}
		}
	}

	private void init(){
		mViewBack = findViewById(R.id.top_bar_layout_left_icon);
		mTvTitle = (TextView) findViewById(R.id.top_bar_layout_title);
		mProgressbarLl = (LinearLayout) findViewById(R.id.loading_prompt_progressbar_ll);
		mTvLoadingPrompt = (TextView) findViewById(R.id.loading_prompt_tv);
		mTvPromptFailed = (TextView) findViewById(R.id.loading_prompt_failed);
		mEtExplain = (EditText) findViewById(R.id.return_goods_explain_et);
		mViewPic0 = (ImageView) findViewById(R.id.return_goods_pic_0);
		mViewPic1 = (ImageView) findViewById(R.id.return_goods_pic_1);
		mViewPic2 = (ImageView) findViewById(R.id.return_goods_pic_2);
		mViewPic3 = (ImageView) findViewById(R.id.return_goods_pic_3);
		mBtnCommit = (Button) findViewById(R.id.return_goods_commit);
		
		mProgressbarLl.setVisibility(View.GONE);
		mTvPromptFailed.setVisibility(View.GONE);
		mTvLoadingPrompt.setText(R.string.return_goods_committing);
		
		mTvTitle.setText(R.string.return_goods_return_goods);
		
		// A missing sub order id reads as 0, and a missing ordered good reads as null, which
		// onClick dereferences on commit.
		mSubOrderId = getIntent().getLongExtra(KeySubOrderId, 0);
		mOrderedGood = (OrderedGood) getIntent().getSerializableExtra(KeyOrderedGood);
	}
	
	private void setListener(){
		mViewBack.setOnClickListener(this);
		mViewPic0.setOnClickListener(this);
		mViewPic1.setOnClickListener(this);
		mViewPic2.setOnClickListener(this);
		mViewPic3.setOnClickListener(this);
		mBtnCommit.setOnClickListener(this);
		
		mTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				if(null != s){
					// Trims the last character, not the one just typed. Because setText fires this
					// watcher again, a paste that overshoots is cut by one character per nested
					// call until 140 remain. For example, typing a 141st character gives a length
					// of 141, the text is set to its first 140 characters, and a caret at 141 is
					// clamped to 140.
					if(s.length() > WordNumberLimit){
						int selection = mEtExplain.getSelectionStart();
						mEtExplain.setText(s.subSequence(0, s.length() -1));
						if(selection < 0){
							selection = 0;
						}
						// The caret is kept within 0..140 before it is restored.
						if(selection > WordNumberLimit){
							selection = WordNumberLimit;
						}
						mEtExplain.setSelection(selection);
					}
				}
			}
		};
		mEtExplain.addTextChangedListener(mTextWatcher);
	}
	
	@Override
	public void onClick(View v) {
		if(v.equals(mViewBack)){
			finish();
		}else if(v.equals(mBtnCommit)){
			// An empty description stops the commit with a toast, while a non-empty one passes
			// even if it holds only spaces.
			if(TextUtils.isEmpty(mEtExplain.getText())){
				Utils.showToast(ReturnGoodsActivity.this, getResources().getString(R.string.return_goods_commit_no_explain));
				return;
			}else{
				if(!isCommiting){
					isCommiting = true;
					mProgressbarLl.setVisibility(View.VISIBLE);
					String desribe = mEtExplain.getText().toString();
					if(desribe == null){
						desribe = "";
					}
					// Sends the sub order id and the good's id, quantity and attributes together
					// with the description, and the reply arrives as a Message on mHandler.
					// mOrderedGood must be non-null here.
					HiPhoneShoppingHttpHandler.getInstance().returnGood(mHandler, -1, mSubOrderId, mOrderedGood.getGoodId(), mOrderedGood.getNumber(), mOrderedGood.getGoodAttrs(), desribe);
				}
			}
		}
		
		else if(v.equals(mViewPic0)){
			// A filled slot previews its picture. An empty slot opens the chooser, and
			// pictureRetrieved later places the result in the first empty slot.
			if(isHaveSetPic0){
				showDisPicDialog(mObjPic0);
			}else{
				showGetPicMethodDialog();
			}
		}else if(v.equals(mViewPic1)){
			if(isHaveSetPic1){
				showDisPicDialog(mObjPic1);
			}else{
				showGetPicMethodDialog();
			}
		}else if(v.equals(mViewPic2)){
			if(isHaveSetPic2){
				showDisPicDialog(mObjPic2);
			}else{
				showGetPicMethodDialog();
			}
		}else if(v.equals(mViewPic3)){
			if(isHaveSetPic3){
				showDisPicDialog(mObjPic3);
			}else{
				showGetPicMethodDialog();
			}
		}
	}
	
	private Handler mHandler = new Handler(Looper.getMainLooper()){

		@Override
		public void handleMessage(Message msg) {
			// The guard and spinner are reset before the reply is checked, so a failure leaves the
			// form ready for another commit.
			isCommiting = false;
			mProgressbarLl.setVisibility(View.GONE);
			if(null != msg.obj){
				ThemeBaseReply reply = (ThemeBaseReply) msg.obj;
				// A result code of 0 means success, and canceled status 1 is written into the good
				// so the caller receives it already updated.
				if(reply.getResultCode() == 0){
					//提交申请成功
					Utils.showToast(ReturnGoodsActivity.this, getResources().getString(R.string.return_goods_commit_suc));
					if(null != mOrderedGood){
						mOrderedGood.setCanceledStatus(1);
					}
					Intent intent = new Intent();
					intent.putExtra(KeyOrderedGood, mOrderedGood);
					intent.putExtra(KeySubOrderId, mSubOrderId);
					setResult(RESULT_OK, intent);
					finish();
				}else{
					Utils.showToast(ReturnGoodsActivity.this, getResources().getString(R.string.return_goods_commit_fai));
				}
			}else{
				Utils.showToast(ReturnGoodsActivity.this, getResources().getString(R.string.return_goods_commit_fai));
			}
		}
		
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		//若成功获取到照片
		if(resultCode == RESULT_OK && requestCode == GetPicMethodDialog.RequestCodeFromLib){
			Uri picUri = result.getData();
			Log.d("CEXX", "CEXX => ReturnGoodsActivity => RequestCodeFromLib => Uri : "+picUri);
			pictureRetrieved(picUri, null);
		}else if(resultCode == RESULT_OK && requestCode == GetPicMethodDialog.RequestCodeTakePhoto){
			// With external storage mounted, the camera wrote a file to the Uri the dialog chose,
			// so that Uri is read from the last dialog shown. Otherwise the photo comes as a
			// thumbnail Bitmap in the "data" extra.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				Log.d("CEXX", "CEXX => ReturnGoodsActivity => RequestCodeTakePhoto");
				if(null != mGetPicMethodDialog){
					pictureRetrieved(mGetPicMethodDialog.mExtraOutputUri, null);
				}
			}else{
				Bitmap bitmap = (Bitmap)result.getExtras().get("data");
				Log.d("CEXX", "CEXX => ReturnGoodsActivity => RequestCodeTakePhoto => bitmap : "+bitmap);
				pictureRetrieved(null, bitmap);
			}
		}
	}

	/**
	 * 弹出对话框显示图片
	 */
	private void showDisPicDialog(Object obj){
		if(null != obj){
			if(obj instanceof Uri){
				Uri uri = (Uri) obj;
				// Decoded with null options, so the preview loads the image at full size, not the
				// reduced one shown in the slot.
				Bitmap bitmap = uriToBitmap(uri, null);
				DisPicDialog disPicDialog = new DisPicDialog(ReturnGoodsActivity.this, bitmap);
				disPicDialog.show();
			}else if(obj instanceof Bitmap){
				Bitmap bitmap = (Bitmap) obj;
				DisPicDialog disPicDialog = new DisPicDialog(ReturnGoodsActivity.this, bitmap);
				disPicDialog.show();
			}
		}
	}
	
	/**
	 * 弹出提醒获取照片方式的对话框
	 */
	private void showGetPicMethodDialog(){
		// Kept in a field because onActivityResult reads mExtraOutputUri from the most recent
		// dialog.
		mGetPicMethodDialog = new GetPicMethodDialog(ReturnGoodsActivity.this);
		mGetPicMethodDialog.show();
	}
	
	/**
	 * 显示图片
	 */
	private void pictureRetrieved(Uri uri, Bitmap bitmap){
		Bitmap bm = null;
		Object obj = null;
		if(null != uri){
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The decoder rounds this down to a power of two, so 6 acts as 4, and a 4000 by 3000
			// photo is decoded at 1000 by 750 for the slot.
			options.inSampleSize = 6;
			bm = uriToBitmap(uri, options);
			// The Uri is stored rather than the reduced bitmap, so a later preview decodes the
			// source again.
			obj = uri;
		}else if(null != bitmap){
			bm = bitmap;
			obj = bitmap;
		}
		
		// A null decode leaves every slot unchanged. Filling a slot reveals the next one, and once
		// all four are set, further pictures are decoded and then dropped. For example, with slots
		// 0 and 1 set, the picture goes to slot 2 and slot 3 becomes visible.
		if(null != bm){
			if(!isHaveSetPic0){
				mObjPic0 = obj;
				isHaveSetPic0 = true;
				mViewPic0.setImageBitmap(bm);
				mViewPic1.setVisibility(View.VISIBLE);
			}else if(!isHaveSetPic1){
				mObjPic1 = obj;
				isHaveSetPic1 = true;
				mViewPic1.setImageBitmap(bm);
				mViewPic2.setVisibility(View.VISIBLE);
			}else if(!isHaveSetPic2){
				mObjPic2 = obj;
				isHaveSetPic2 = true;
				mViewPic2.setImageBitmap(bm);
				mViewPic3.setVisibility(View.VISIBLE);
			}else if(!isHaveSetPic3){
				mObjPic3 = obj;
				isHaveSetPic3 = true;
				mViewPic3.setImageBitmap(bm);
			}
		}
	}
	
	private Bitmap uriToBitmap(Uri uri, BitmapFactory.Options options){
		Bitmap bitmap = null;
		//Uri会是file和content两种
		String scheme = uri.getScheme();
		// File Uris are decoded from their path and content Uris through the ContentResolver, and
		// any other scheme yields null.
		if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			if(null == options){
				bitmap = BitmapFactory.decodeFile(uri.getPath());
			}else{
				bitmap = BitmapFactory.decodeFile(uri.getPath(), options);
			}
			
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			InputStream inputStream = null;
			try {
				inputStream = getContentResolver().openInputStream(uri);
				if(null == options){
					bitmap = BitmapFactory.decodeStream(inputStream);
				}else{
					bitmap = BitmapFactory.decodeStream(inputStream, null, options);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				if(null != inputStream){
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
		}
		return bitmap;
	}
	
}
