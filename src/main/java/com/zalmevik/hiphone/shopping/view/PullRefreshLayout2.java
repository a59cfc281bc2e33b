package com.zalmevik.hiphone.shopping.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * A layout around one list that refreshes it when pulled down (the support SwipeRefreshLayout):
 * the listener's onRefresh runs, and setRefreshing(false) ends the spinner.
 */
public class PullRefreshLayout2 extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public PullRefreshLayout2(Context context) {
        super(context);
    }

    public PullRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
