/*
 * Callback for a wheel's value changing, given the old and new values.
 */
package com.zalmevik.hiphone.shopping.view.wheel;

public interface OnWheelChangedListener {

    public void onChanged(WheelView wheel, int oldValue, int newValue);
}
