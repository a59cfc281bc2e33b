/*
 * Single-method callback that implementors fill in to load data for a given position.
 */
package com.zalmevik.hiphone.shopping.adapter;

public interface OnScrollBottomListener {
    public void loadData(int position);
}
