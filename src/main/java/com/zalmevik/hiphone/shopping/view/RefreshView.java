package com.zalmevik.hiphone.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of a pull-to-refresh header: a subclass inflates its views in initHeadView, and shows the
 * pull state (0 idle, 1 pull to refresh, 2 release to refresh, 3 refreshing) in setState.
 */
public abstract class RefreshView extends LinearLayout {

    protected Context mContext;
    protected int mPullState = 0;

    public RefreshView(Context context) {
        super(context);
        init(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(VERTICAL);
        initHeadView(context);
    }

    protected abstract void initHeadView(Context context);

    protected abstract void setPercent(float percent);

    public abstract void setState(int state);
}
