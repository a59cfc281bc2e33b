/*
 * Opens a page chosen by the integer "Page" extra of its intent. A value of 4 places a
 * ResetPasswdFragment in the container, and 5 shows a LogoutDialog over this activity. Any other
 * value, including a missing extra read as -1, commits an empty transaction and finishes at once.
 */
package com.zalmevik.hitv.hicloud.account.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.logout.LogoutDialog;
import com.zalmevik.hitv.hicloud.account.password.ResetPasswdFragment;

public class CommonActivity extends Activity {
	public static final String PAGE_KEY = "Page";
	public static final int PAGE_MODIFYPASS = 4;
	public static final int PAGE_LOGOUT = 5;
	public static final int PAGE_DEFAULT = -1;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Intent intent = getIntent();
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		switch (intent.getIntExtra(PAGE_KEY, PAGE_DEFAULT)) {
		case PAGE_MODIFYPASS:
			Fragment fragment = new ResetPasswdFragment();
			ft.replace(R.id.container, fragment, "resetpasswd_fragment").commit();
			break;
		case PAGE_LOGOUT:
			Dialog dialog = new LogoutDialog(this);
			dialog.show();
			break;
		default:
			// The empty commit only closes the transaction opened above; finish() then ends the
			// activity without showing a page.
			ft.commit();
			finish();
			break;
		}
	}
	
}
