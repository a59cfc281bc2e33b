package com.zalmevik.hiphone.shopping.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The goods page's name for InsideGridView: a GridView for use inside a ScrollView, measured at the
 * full height of all its rows instead of scrolling.
 */
public class MyGridView extends InsideGridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
