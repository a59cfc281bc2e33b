package com.zalmevik.hiphone.shopping.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;

/**
 * Base of the shop's screens: a support FragmentActivity that closes when swiped to the right,
 * from the left edge or, with setSwipeAnyWhere(true), from anywhere. Each registers with the
 * application, whose finishAll ends them all.
 */
public class BaseActivity extends FragmentActivity {

    private boolean mSwipeEnabled = true;
    private boolean mSwipeAnyWhere = false;

    private boolean mSwipeStarted;
    private float mDownX;
    private float mDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HiPhoneApplication.sApp.addActivity(this);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        mSwipeEnabled = swipeEnabled;
    }

    public void setSwipeAnyWhere(boolean swipeAnyWhere) {
        mSwipeAnyWhere = swipeAnyWhere;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeEnabled) {
            int width = getWindow().getDecorView().getWidth();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    // Only the left tenth of the screen starts a swipe unless it may start anywhere.
                    mSwipeStarted = mSwipeAnyWhere || mDownX < width / 10f;
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - mDownX;
                    float dy = Math.abs(ev.getY() - mDownY);
                    if (mSwipeStarted && dx > width / 3f && dx > 2 * dy) {
                        mSwipeStarted = false;
                        finish();
                        return true;
                    }
                    mSwipeStarted = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mSwipeStarted = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
