/*
 * Drives the modify-password page of CommonActivity for a signed-on account, in the order the
 * screens need. The old password is checked first, and only a correct one brings up the second
 * fragment, where the new password is entered. The test checks three outcomes: a wrong old
 * password shows the server's error as a toast, a too-short new password is refused on the spot,
 * and a good one finishes the activity and changes which password sign-on accepts.
 */
package com.zalmevik.hitv.hicloud.account.password;

import static com.zalmevik.hitv.hicloud.account.AccountTests.type;
import static com.zalmevik.hitv.hicloud.account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.zalmevik.hitv.hicloud.account.AccountTests;
import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.activity.CommonActivity;
import com.zalmevik.hitv.hicloud.account.global.SignonCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswdFragmentTest {

	@Test
	public void changePasswordOnPageFour() throws Exception {
		AccountTests.start();
		// The account is signed on with "oldpass1" before the activity is built, so the page has a
		// current user; its name is kept for the sign-on checks at the end.
		String name = AccountTests.signedOn("oldpass1").getName();
		Activity activity = Robolectric.buildActivity(CommonActivity.class,
				new Intent().putExtra(CommonActivity.PAGE_KEY, CommonActivity.PAGE_MODIFYPASS)).setup().get();
		View old = activity.getFragmentManager().findFragmentByTag("resetpasswd_fragment").getView();
		type(old, R.id.old_password, "wrong11");
		old.findViewById(R.id.next).performClick();
		String wrong = activity.getString(R.string.error_code_201016);
		// The toast is waited for rather than asserted at once, since the check's reply may come
		// after performClick returns.
		waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));

		type(old, R.id.old_password, "oldpass1");
		old.findViewById(R.id.next).performClick();
		waitFor(() -> activity.getFragmentManager().findFragmentByTag("input_newpasswd_fragment") != null);
		Fragment f = activity.getFragmentManager().findFragmentByTag("input_newpasswd_fragment");
		View next = f.getView();
		// The new-password fragment reuses the R.id.old_password id for its input field.
		type(next, R.id.old_password, "short");
		next.findViewById(R.id.next).performClick();
		// Asserted at once with no wait: "short" is refused with the passwordVal message before
		// anything is sent.
		assertEquals(activity.getString(R.string.passwordVal), ShadowToast.getTextOfLatestToast());

		type(next, R.id.old_password, "newpass2");
		next.findViewById(R.id.next).performClick();
		waitFor(activity::isFinishing);
		// Reply 0 for the new password and 1 for the old one show that the change reached the
		// account service.
		assertEquals(0, new SignonCall("k", "s", name, "newpass2").signon().getReply());
		assertEquals(1, new SignonCall("k", "s", name, "oldpass1").signon().getReply());
	}
}
