/*
 * Shows a message dialog anchored to the bottom edge at full width. The confirm and cancel buttons
 * start hidden. Each appears only when its setter gives it text and a click listener. setCheckImg
 * shows the check row and wires its image. The Back key's press is held back from the default
 * dialog handling.
 */
package com.zalmevik.hiphone.shopping.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;

public class RemindMessageDialog extends Dialog {
	private TextView mMessageTv;

	private TextView mConfirmTv;

	private TextView mCancelTv;

	private LinearLayout mRemindll;

	private ImageView mCheckImg;

	public RemindMessageDialog(Activity activity) {
		super(activity, R.style.MyDialogStyle);
		setContentView(R.layout.remind_message_dialog);
		mMessageTv = (TextView) findViewById(R.id.tv_dlg_message);
		mConfirmTv = (TextView) findViewById(R.id.tv_dlg_confirm);
		mCancelTv = (TextView) findViewById(R.id.tv_dlg_cancel);
		mRemindll = (LinearLayout) findViewById(R.id.remind_not_ll);
		mCheckImg = (ImageView) findViewById(R.id.remind_not_img);

		// Hidden by default, so a dialog with no button setter calls shows only the message.
		mConfirmTv.setVisibility(View.GONE);
		mCancelTv.setVisibility(View.GONE);

		Window window = this.getWindow();
		// Pins the window to the bottom, with full width and height sized to its content.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	public void setMessage(String msg) {
		mMessageTv.setText(msg);
	}

	public void setConfirmBtn(String text, View.OnClickListener onClickListener) {
		mConfirmTv.setVisibility(View.VISIBLE);
		mConfirmTv.setText(text);
		mConfirmTv.setOnClickListener(onClickListener);
	}

	public void setCancelBtn(String text, View.OnClickListener onClickListener) {
		mCancelTv.setVisibility(View.VISIBLE);
		mCancelTv.setText(text);
		mCancelTv.setOnClickListener(onClickListener);
	}
	
	/**
	 * Only the row is made visible here. The image's look on click is left to the passed listener.
	 */
	public void setCheckImg(View.OnClickListener onClickListener) {
		mRemindll.setVisibility(View.VISIBLE);
		mCheckImg.setOnClickListener(onClickListener);
	}

	// 屏蔽返回键
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the Back press (ACTION_DOWN) returns false without reaching super. Every other key
		// or action goes through the normal Dialog handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.dispatchKeyEvent(event);
	}
}
