/*
 * Shows a rotating one-line notice ticker on the home page. initData joins the notice lists of
 * every content info into mNotices and fires message 1000 on the handler. Each tick shows the
 * notice at currentPosition, with its highlight prefix in red-toned color, advances the index
 * circularly and schedules the next tick 3000 ms later. Attaching to a window restarts the ticks
 * if none is pending and detaching removes them, while a click opens the notice last shown as a
 * web page in CommonActivity.
 */
package com.zalmevik.hiphone.shopping.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.CommonActivity;
import com.zalmevik.shopping.sdk.bean.MenuContentReply;
import com.zalmevik.shopping.sdk.bean.Notice;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuNoticeBoardView extends HomeMenuBaseView implements ViewSwitcher.ViewFactory{
    /**
     * Flat list rebuilt on each initData call; null until the first call, which the click listener
     * and handler both check.
     */
    private List<Notice> mNotices;
    private TextSwitcher mNoticeTs;
    /**
     * Index of the next notice to show, not the one on screen.
     */
    private int currentPosition = 0;
    
    public HomeMenuNoticeBoardView(Context context, int position) {
        super(context, position);
        LayoutInflater.from(context).inflate(R.layout.home_menu_notice_board, this);
        mNoticeTs = (TextSwitcher)findViewById(R.id.ts_notice_board);
        // The switcher asks makeView for the TextViews it alternates between, so the factory is
        // set before any text.
        mNoticeTs.setFactory(HomeMenuNoticeBoardView.this);
        mNoticeTs.setInAnimation(context, R.anim.bottom_in_anim);
        mNoticeTs.setOutAnimation(context, R.anim.top_out_anim);
        mNoticeTs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks before initData or with an empty list do nothing.
				if (mNotices == null || mNotices.isEmpty()) {
					return;
				}
				// currentPosition already points to the next notice to be shown
				int shownPosition = currentPosition == 0 ? mNotices.size() - 1 : currentPosition - 1;
				// Example: with 3 notices, after index 2 is shown currentPosition wraps to 0, so
				// shownPosition becomes 2.
				Notice info=mNotices.get(shownPosition);
				Log.e("View", "=====onclick "+info.getJumpUrl());
                Intent intent = new Intent(HomeMenuNoticeBoardView.this.getContext(), CommonActivity.class);
                intent.putExtra("Page", CommonActivity.PAGE_WEB);
                intent.putExtra("URL", info.getJumpUrl());
                HomeMenuNoticeBoardView.this.getContext().startActivity(intent);
			}
		});
        currentPosition = 0;
    }

    @Override
    public void initData(MenuContentReply menuContentReply) {
		mNotices = new ArrayList<Notice>();
		for (int i = 0; i < menuContentReply.getMenuContentInfos().size(); i++) {
			mNotices.addAll(menuContentReply.getMenuContentInfos().get(i).getNoticeList());
		}
		// Clearing pending ticks first restarts the cycle at once instead of starting a second
		// loop. currentPosition is kept unless it lies past the end of the new list.
		if (currentPosition >= mNotices.size()) {
			currentPosition = 0;
		}
		handler.removeMessages(1000);
		handler.sendEmptyMessage(1000);
    }

    private Handler handler = new Handler(){
    	public void handleMessage(Message msg) {
    		// A tick sent from onAttachedToWindow before data arrives is dropped without
    		// rescheduling, so the loop starts for real in initData.
    		if (msg.what==1000&&mNotices!=null&&mNotices.size()>0) {
    			String content = mNotices.get(currentPosition).getCommonContent();
    			String higthlightContent = mNotices.get(currentPosition).getHighlightContent();
    			// Text reads highlight, a space, then the common content.
    			SpannableString spannableString = new SpannableString(higthlightContent+" "+content);
    			ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_cd4b42));  
    			 // The color span covers only the highlight prefix before the space.
    			 spannableString.setSpan(colorSpan, 0, higthlightContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
    			mNoticeTs.setText(spannableString);
    			// Example: with 3 notices the indices shown go 0, 1, 2, 0, and so on.
    			if (currentPosition<mNotices.size()-1) {
					currentPosition++;
				}
    			else{
    				currentPosition=0;
    			}
    			// Clearing first keeps at most one pending tick, so the rotation never runs faster
    			// than every 3 seconds.
    			handler.removeMessages(1000);
	    		handler.sendEmptyMessageDelayed(1000, 3000);
			}
    	};
    };

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The check stops attach from adding a second tick when initData already queued one.
		if (!handler.hasMessages(1000)) {
			handler.sendEmptyMessage(1000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// With no tick pending while detached, rotation pauses and resumes at the kept
		// currentPosition on reattach.
		handler.removeMessages(1000);
		super.onDetachedFromWindow();
	}

	@Override
	public View makeView() {
        TextView t = new TextView(getContext());
        // Size and padding are scaled with AutoUtils.getPercentWidthSize and applied in pixels;
        // long notices stay on one line and end with an ellipsis.
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(42));
        t.setTextColor(getResources().getColor(com.zalmevik.hiphone.shopping.R.color.color_343434));
        t.setSingleLine();
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setPadding(AutoUtils.getPercentWidthSize(20), AutoUtils.getPercentWidthSize(30), AutoUtils.getPercentWidthSize(20), AutoUtils.getPercentWidthSize(30));
        return t;
	}
}
