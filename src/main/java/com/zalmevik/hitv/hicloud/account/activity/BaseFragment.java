/*
 * Gives subclasses a full-screen loading dialog that shows a spinner and can then switch to a
 * success or failure icon with a message. onCreate stores the host activity and builds the dialog,
 * but the spinner, icon and text fields are only assigned in LoadingDialog.onCreate, which Android
 * runs when the dialog is first shown. Every public loading method first checks that the dialog
 * exists and the activity is not finishing, and onDestroy dismisses and clears the dialog so later
 * calls do nothing.
 */
package com.zalmevik.hitv.hicloud.account.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.login.SignonListener;

@SuppressLint(value = "NewApi")
public class BaseFragment extends Fragment{
	/**
	 * Built in onCreate and set to null in onDestroy; while it is null every loading method is a
	 * no-op.
	 */
	private Dialog mProgressDialog;
	protected SignonListener mSignonListener;
	private ProgressBar mProgressBar;
	private ImageView mSucess, mFailed;
	private TextView mTextView;
	protected Activity mActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		intProgressDialog();
	}

	public void intProgressDialog(){
		mProgressDialog = new LoadingDialog(mActivity);
	}

	public void setSignonListener(SignonListener lis){
		mSignonListener = lis;
	}

	public void showLoading(){
		// Any dialog already showing is dismissed first, so it is shown afresh in the spinner
		// state.
		dismissLoading();
		if((mProgressDialog != null)&&(!mActivity.isFinishing())){
			mProgressDialog.setCancelable(true);
			mProgressDialog.show();
			// These view fields are assigned when show() first creates the dialog, so they may
			// only be touched after show().
			mProgressBar.setVisibility(View.VISIBLE);
			mSucess.setVisibility(View.INVISIBLE);
			mFailed.setVisibility(View.INVISIBLE);
			mTextView.setVisibility(View.INVISIBLE);
		}
	}

	public void showLoading_noBack(){
		dismissLoading();
		if((mProgressDialog != null)&&(!mActivity.isFinishing())){
			// Not cancelable, so the back key cannot close the dialog while work runs.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			mProgressBar.setVisibility(View.VISIBLE);
			mSucess.setVisibility(View.INVISIBLE);
			mFailed.setVisibility(View.INVISIBLE);
			mTextView.setVisibility(View.INVISIBLE);
		}
	}

	public void dismissLoading(){
		if((mProgressDialog != null)&&(!mActivity.isFinishing())&&(mProgressDialog.isShowing())){
			mProgressDialog.dismiss();
		}
	}

	public void successLoading(String msg){
		// The isShowing check also guarantees the dialog has been created, so the view fields are
		// assigned.
		if((mProgressDialog != null)&&(!mActivity.isFinishing())&&(mProgressDialog.isShowing())){
			mProgressBar.setVisibility(View.INVISIBLE);
			mSucess.setVisibility(View.VISIBLE);
			mFailed.setVisibility(View.INVISIBLE);
			mTextView.setText(msg);
			mTextView.setVisibility(View.VISIBLE);
		}
	}

	public void failedLoading(String msg){
		if((mProgressDialog != null)&&(!mActivity.isFinishing())&&(mProgressDialog.isShowing())){
			mProgressBar.setVisibility(View.INVISIBLE);
			mSucess.setVisibility(View.INVISIBLE);
			mFailed.setVisibility(View.VISIBLE);
			mTextView.setText(msg);
			mTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if((mProgressDialog!= null)&&(mProgressDialog.isShowing())){
			mProgressDialog.dismiss();
		}
		// Cleared so any loading call after destruction skips its work instead of touching a dead
		// window.
		mProgressDialog = null;
	}
	
	/**
	 * An inner rather than static class, so its onCreate can fill the enclosing fragment's view
	 * fields.
	 */
	class LoadingDialog extends Dialog{

		public LoadingDialog(Context context) {
			super(context,R.style.mydialog);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.loading_view);
			getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
			mSucess = (ImageView) findViewById(R.id.imageView_success);
			mFailed = (ImageView) findViewById(R.id.imageView_failed);
			mTextView = (TextView) findViewById(R.id.textView1);
		}
	}
}
