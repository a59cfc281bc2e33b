/*
 * Callbacks that mark the start and the end of a wheel's scrolling.
 */
package com.zalmevik.hiphone.shopping.view.wheel;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
