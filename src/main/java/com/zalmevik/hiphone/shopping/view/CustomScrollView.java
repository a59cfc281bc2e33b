/*
 * Passes both constructors straight to ScrollView and changes nothing, so it behaves like a plain
 * ScrollView.
 */
package com.zalmevik.hiphone.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The ScrollView of the goods detail page. */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
