/*
 * Drives the SelfServiceAccount page against the test account service, with an account registered
 * and signed on before each test. Changes made through the page's dialogs are checked twice: on
 * screen through page() and shown(), and at the service through saved(), which reads the stored
 * customer info with the signed-on token. waitFor from AccountTests runs the main looper while
 * background calls finish, so each check polls instead of asserting at once.
 */
package com.zalmevik.hitv.hicloud.account.customer;

import static com.zalmevik.hitv.hicloud.account.AccountTests.type;
import static com.zalmevik.hitv.hicloud.account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hitv.hicloud.account.AccountTests;
import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.common.SignonInfo;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SelfServiceAccountTest {
	private ActivityController<SelfServiceAccount> controller;
	private Activity activity;
	private SignonInfo user;

	@Before
	public void setUp() throws Exception {
		AccountTests.start();
		user = AccountTests.signedOn("secret1");
		controller = Robolectric.buildActivity(SelfServiceAccount.class).setup();
		activity = controller.get();
		// The page counts as ready only when customer info is loaded and the birth line has text,
		// even if that text is the not-set one.
		waitFor(() -> Global.getCustomerInfo() != null && shown(R.id.birth_text).length() > 0);
	}

	/** The account page now on screen (rebuilt when coming back from the avatar grid). */
	private View page() {
		// Looked up on each call rather than kept, since the fragment's view changes when the page
		// is rebuilt.
		return activity.getFragmentManager().findFragmentById(R.id.container).getView();
	}

	private String shown(int id) {
		return ((TextView) page().findViewById(id)).getText().toString();
	}

	private Dialog open(int id) {
		page().findViewById(id).performClick();
		// Returns the dialog that the click opened, taken as the latest dialog Robolectric saw
		// shown.
		return ShadowDialog.getLatestDialog();
	}

	private CustomerInfo saved() {
		// Reads from the service, not from Global, so a passing check means the change reached the
		// service.
		return Global.getAccountService().getCustomerInfo(user.getToken());
	}

	/** Made again by the system (a turn, a restored process), the page starts afresh on the account. */
	@Test
	public void madeAgainThePageStartsAfresh() throws Exception {
		controller.recreate();
		// recreate replaces the activity instance, so the field must be fetched again before
		// shown() uses it.
		activity = controller.get();
		waitFor(() -> shown(R.id.birth_text).length() > 0);
	}

	@Test
	public void viewAndChangeAvatarNicknameGenderBirthday() throws Exception {
		String noSet = activity.getString(R.string.no_set);
		assertEquals(noSet, shown(R.id.nickname_text));
		assertEquals(noSet, shown(R.id.gender_text));
		assertEquals(noSet, shown(R.id.birth_text));

		Dialog nick = open(R.id.nickname);
		type(nick.getWindow().getDecorView(), R.id.nickname_edit, "abc");
		nick.findViewById(R.id.btn_confirm).performClick();
		// "abc" is refused with the login-name rule text and is not saved; the same dialog is used
		// for the next try.
		assertEquals(activity.getString(R.string.loginnameVal), ShadowToast.getTextOfLatestToast());
		type(nick.getWindow().getDecorView(), R.id.nickname_edit, "Tester");
		nick.findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> "Tester".equals(saved().getNickName()) && "Tester".equals(shown(R.id.nickname_text)));

		Dialog gender = open(R.id.gender);
		gender.findViewById(R.id.gender_male).performClick();
		gender.findViewById(R.id.btn_confirm).performClick();
		String male = activity.getString(R.string.gender_male);
		waitFor(() -> saved().getGender() == 1 && male.equals(shown(R.id.gender_text)));

		Dialog birth = open(R.id.birth);
		((DatePicker) birth.findViewById(R.id.datePicker1)).updateDate(1990, 4, 17);
		birth.findViewById(R.id.btn_confirm).performClick();
		// clear() zeroes the time fields, so the saved birth is compared with midnight of that day
		// in the default zone, in seconds.
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(1990, 4, 17);
		waitFor(() -> saved().getBirth() == day.getTimeInMillis() / 1000 && "1990-5-17".equals(shown(R.id.birth_text)));

		page().findViewById(R.id.head_view).performClick();
		waitFor(() -> {
			GridView grid = (GridView) activity.findViewById(R.id.pics_grid);
			return grid != null && grid.getAdapter().getCount() > 2;
		});
		GridView grid = (GridView) activity.findViewById(R.id.pics_grid);
		// Position 2 of the grid is expected to save picture id "3".
		grid.performItemClick(null, 2, 2);
		waitFor(() -> "3".equals(saved().getPicId()) && "3".equals(Global.getCustomerInfo().getPicId()));
		Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.zalmevik.hitv.hicloud.account.UPDATE_PIC".equals(i.getAction())).findFirst().get();
		assertEquals(user.getName(), sent.getStringExtra("Name"));
		// The nickname still shows after the page was rebuilt on the way back from the grid.
		assertEquals("Tester", shown(R.id.nickname_text));
	}

	@Test
	public void logOut() throws Exception {
		open(R.id.btn_logout).findViewById(R.id.btn_confirm).performClick();
		// Taken right after the confirm click, this is the loading dialog; it is kept so its text
		// can be read after the activity finishes.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(activity::isFinishing);
		// the result was shown on the loading view before it closed
		assertEquals(activity.getString(R.string.logout_succ), ((TextView) loading.findViewById(R.id.textView1)).getText().toString());
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.zalmevik.hitv.hicloud.account.LOGOUT".equals(i.getAction())));
		// the session is over at the service too, and the shop signs on anonymously again
		assertEquals("202010", saved().getError().getErrorCode());
		// A sign-on info with flag 2 replaces the one that signedOn() left at 0.
		waitFor(() -> Global.getSignonInfo() != null && Global.getSignonInfo().getSignonFlag() == 2);
		assertFalse(JXGLoginUtils.getInstance().isLogined());
	}
}
