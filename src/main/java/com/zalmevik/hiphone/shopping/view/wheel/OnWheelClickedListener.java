/*
 * Callback for a click on a wheel item, given that item's index.
 */
package com.zalmevik.hiphone.shopping.view.wheel;

public interface OnWheelClickedListener {

    public void onItemClicked(WheelView wheel, int itemIndex);

}
