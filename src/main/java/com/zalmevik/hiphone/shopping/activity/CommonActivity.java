/*
 * Chooses one fragment from the "Page" extra and adds it to fl_common_container. After a
 * recreation it takes the fragment the manager restored instead of building a new one.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.fragment.CartFragment;
import com.zalmevik.hiphone.shopping.activity.fragment.WebFragment;

/**
 * Hosts one page given by the int extra "Page": 101 the shopping cart (CartFragment), 104 the web
 * page of the extra "URL" (WebFragment). Any other page closes the screen.
 */
public class CommonActivity extends BaseActivity {

    public static final int PAGE_CART = 101;
    public static final int PAGE_WEB = 104;

    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_shop);
        // The fragment manager restores the fragment by itself. Adding a new one here would put a
        // second fragment in the container.
        if (savedInstanceState != null) {
            mFragment = getSupportFragmentManager().findFragmentById(R.id.fl_common_container);
            return;
        }
        // A missing extra reads as 0, which matches neither page, so the screen closes.
        int page = getIntent().getIntExtra("Page", 0);
        if (page == PAGE_CART) {
            mFragment = new CartFragment();
        } else if (page == PAGE_WEB) {
            WebFragment webFragment = new WebFragment();
            // The address is set before the fragment has a view, so WebFragment loads it in
            // onCreateView.
            webFragment.setmUrl(getIntent().getStringExtra("URL"));
            mFragment = webFragment;
        } else {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_common_container, mFragment).commit();
    }

}
