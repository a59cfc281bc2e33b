/*
 * Provides the pull-to-refresh header. initHeadView inflates the layout, finds its parts and
 * builds a pair of 200 ms arrow rotations. setState turns the inherited mPullState value into
 * arrow, progress bar and tip-text changes, playing a flip when the arrow changes direction.
 * setTime shows the last update time, and setPercent does nothing.
 */
package com.zalmevik.hiphone.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;

import java.text.SimpleDateFormat;

public class RefreshViewNormal extends RefreshView {
	private TextView mTimeText, mRefreshType;// 刷新类型和时间
	private ImageView mArrowImage;// 翻转图标
	private ProgressBar mProgressBar;// 刷新进度条
	private RotateAnimation mArrowAnim,mArrowReverseAnim;// 箭头动画
	
	public RefreshViewNormal(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshViewNormal(Context context) {
		super(context);
	}
	
	protected void initHeadView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.neteaselist_headview, this);
		initPullImageAnimation(200);
		mArrowImage = (ImageView) findViewById(R.id.head_arrowImageView);
		mProgressBar = (ProgressBar) findViewById(R.id.head_progressBar);
		mRefreshType = (TextView) findViewById(R.id.head_tipsTextView);
		mTimeText = (TextView) findViewById(R.id.head_lastUpdatedTextView);
	}
	
	// 初始化下拉图标动画
	private void initPullImageAnimation(int pAnimDuration) {
		int _Duration = pAnimDuration;
		Interpolator _Interpolator = new LinearInterpolator();
		// Rotates about the arrow's centre from 0 to -180 degrees. setFillAfter keeps the arrow
		// turned after the animation ends. The reverse animation goes from -180 back to 0.
		mArrowAnim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mArrowAnim.setInterpolator(_Interpolator);
		mArrowAnim.setDuration(_Duration);
		mArrowAnim.setFillAfter(true);
		mArrowReverseAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mArrowReverseAnim.setInterpolator(_Interpolator);
		mArrowReverseAnim.setDuration(_Duration);
		mArrowReverseAnim.setFillAfter(true);
	}

	public void setTime(long time) {
		if (mTimeText.getVisibility() != View.VISIBLE) {
			mTimeText.setVisibility(View.VISIBLE);
		}
		// The time is formatted as month-day hour:minute with a trailing space, then put into the
		// resource string's format placeholder. A new SimpleDateFormat is made on each call.
		mTimeText.setText(String.format(mContext.getResources().getString(R.string.neteaselist_refresh_lasttime),
						new SimpleDateFormat("MM-dd HH:mm ").format(time)));
	}

	/**
	 * Empty, so the pull distance doesn't change this header.
	 */
	protected void setPercent(float percent) {
	}
	
	// 0: 初始, 1: 下拉刷新, 2: 松开刷新, 3: 正在刷新
	public void setState(int state) {
		// A repeated state returns at once, so the flip animation isn't restarted by each call
		// with the same value.
		if (state == mPullState) {
			return;
		} else {
			switch (state) {
			case 2:
				// Clearing first drops the kept rotation from the last animation before the next
				// one starts.
				mArrowImage.clearAnimation();
				mArrowImage.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.INVISIBLE);
				
				mArrowImage.startAnimation(mArrowAnim);
				mRefreshType.setText(R.string.neteaselist_release_refresh);
				
				mPullState = 2;
				break;
			case 1:
				mArrowImage.clearAnimation();
				mArrowImage.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.INVISIBLE);
				
				// The reverse flip plays only when coming from state 2 or 3. From state 0 the
				// arrow was hidden and has no rotation to undo.
				if (mPullState != 0) {
					mArrowImage.startAnimation(mArrowReverseAnim);
				}
				mRefreshType.setText(R.string.neteaselist_pull_to_refresh);
				mPullState = 1;
				break;
			case 3:
				mArrowImage.clearAnimation();
				mArrowImage.setVisibility(View.INVISIBLE);
				mProgressBar.setVisibility(View.VISIBLE);
				
				mRefreshType.setText(R.string.neteaselist_doing_head_refresh);
				mPullState = 3;
				break;
			case 0:
				mArrowImage.clearAnimation();
				mArrowImage.setVisibility(View.INVISIBLE);
				mProgressBar.setVisibility(View.INVISIBLE);
				
				mRefreshType.setText(R.string.neteaselist_pull_to_refresh);
				mPullState = 0;
				break;
			// Unknown values change nothing, and mPullState keeps its old value.
			default:
				break;
			}
		}
	}
}
