/*
 * Supplies a wheel's items as strings by index, plus their count and a maximum length.
 */
package com.zalmevik.hiphone.shopping.view.wheel;

public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    /**
     * get max length
     */
    int getMaximumLength();

}
