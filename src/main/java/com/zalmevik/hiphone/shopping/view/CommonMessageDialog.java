/*
 * Shows a message dialog pinned to the bottom of the screen at full width. Its confirm and cancel
 * buttons stay hidden until setConfirmBtn or setCancelBtn gives them text and a listener.
 */
package com.zalmevik.hiphone.shopping.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;

public class CommonMessageDialog extends Dialog {

	private TextView mMessageTv;
	private TextView mConfirmTv;
	private TextView mCancelTv;

	public CommonMessageDialog(Activity activity) {
		super(activity, R.style.MyDialogStyle);

		setContentView(R.layout.common_message_dialog);

		mMessageTv = (TextView) findViewById(R.id.tv_dlg_message);
		mConfirmTv = (TextView) findViewById(R.id.tv_dlg_confirm);
		mCancelTv = (TextView) findViewById(R.id.tv_dlg_cancel);
		// Both buttons start hidden, so a dialog that only calls setMessage shows no buttons.
		mConfirmTv.setVisibility(View.GONE);
		mCancelTv.setVisibility(View.GONE);

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	public void setMessage(String msg) {
		mMessageTv.setText(msg);
	}

	public void setConfirmBtn(String conBtnText, View.OnClickListener onClickListener) {
		// Calling this makes the button visible. Calling it again replaces both the text and the
		// listener.
		mConfirmTv.setVisibility(View.VISIBLE);
		mConfirmTv.setText(conBtnText);
		mConfirmTv.setOnClickListener(onClickListener);
	}

	public void setCancelBtn(String canBtnText, View.OnClickListener onClickListener) {
		mCancelTv.setVisibility(View.VISIBLE);
		mCancelTv.setText(canBtnText);
		mCancelTv.setOnClickListener(onClickListener);
	}
}
