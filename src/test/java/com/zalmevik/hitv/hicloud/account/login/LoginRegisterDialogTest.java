/*
 * Walks LoginRegisterDialog through login, registration, password recovery and input checks
 * against the test account service. Each screen is a fragment found by tag, and page() returns its
 * view only once that fragment is resumed, so waitFor can poll a step change until the next screen
 * is really up. Accounts come from AccountTests.register and SMS codes from
 * HiCloudAccountService.lastAuthCode. Results are checked through the activity result, Global, the
 * local login database, broadcasts and fresh sign-ons.
 */
package com.zalmevik.hitv.hicloud.account.login;

import static com.zalmevik.hitv.hicloud.account.AccountTests.type;
import static com.zalmevik.hitv.hicloud.account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.account.AccountApplication;
import com.zalmevik.hitv.hicloud.account.AccountTests;
import com.zalmevik.hitv.hicloud.account.R;
import com.zalmevik.hitv.hicloud.account.data.DatabaseUtil;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.global.SignonCall;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterDialogTest {
	private ActivityController<LoginRegisterDialog> controller;
	private Activity activity;

	@Before
	public void setUp() {
		AccountTests.start();
	}

	/** The login dialog as the shop opens it, on its login page. */
	private View loginPage() throws Exception {
		// These are the extras the shop passes when it opens the dialog.
		Intent intent = new Intent().putExtra("BackAction", "xxxxxxx").putExtra("AppKey", "YOUR_APP_KEY")
				.putExtra("AppSecret", "YOUR_APP_SECRET");
		controller = Robolectric.buildActivity(LoginRegisterDialog.class, intent).setup();
		activity = controller.get();
		waitFor(() -> page("login_fragment") != null);
		return page("login_fragment");
	}

	private View page(String tag) {
		Fragment f = activity.getFragmentManager().findFragmentByTag(tag);
		// A fragment that is still being added or is no longer resumed gives null, the same as no
		// fragment at all.
		return f == null || !f.isResumed() ? null : f.getView();
	}

	private String text(int id) {
		return activity.getString(id);
	}

	private void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	private void waitToast(String expected) throws Exception {
		waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Phone, confirm, SMS code, password twice: the steps register and find password share. */
	private void phoneSteps(View first, String mobile, String password) throws Exception {
		type(first, R.id.register_edit, mobile);
		click(first, R.id.btn_register);
		// The confirm dialog must repeat the typed number before the code is sent.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) confirm.findViewById(R.id.phone)).getText().toString().contains(mobile));
		confirm.findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> page("verify_fragment") != null);
		View verify = page("verify_fragment");
		// The code the test service last issued for that number is typed as the user would type it
		// from the SMS.
		type(verify, R.id.vertify_edit, HiCloudAccountService.lastAuthCode(mobile));
		click(verify, R.id.btn_register);
		waitFor(() -> page("password_fragment") != null);
		View pwd = page("password_fragment");
		// The same password goes into both fields, so the match check passes.
		type(pwd, R.id.old_password, password);
		type(pwd, R.id.new_password, password);
		click(pwd, R.id.next);
	}

	@Test
	public void logIn() throws Exception {
		String mobile = AccountTests.register("secret1");
		View login = loginPage();
		type(login, R.id.login_edit, mobile);
		type(login, R.id.password_edit, "wrong11");
		click(login, R.id.btn_login);
		// The failure toast joins the general login-failed text with the text for code 202006.
		waitToast(text(R.string.loginFailed) + text(R.string.error_code_202006));

		type(login, R.id.password_edit, "secret1");
		click(login, R.id.btn_login);
		waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(mobile, Global.getSignonInfo().getName());
		// The local login database records the name as the last login.
		assertEquals(mobile, DatabaseUtil.getConnection(activity).getLastLoginName());
		Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER".equals(i.getAction())).findFirst().get();
		assertEquals(mobile, sent.getStringExtra("Name"));
	}

	@Test
	public void registerByPhone() throws Exception {
		click(loginPage(), R.id.btn_regist);
		waitFor(() -> page("register_fragment") != null);
		View reg = page("register_fragment");
		// The agreement box is ticked first; without it, the register button only shows the
		// agreement toast, as the phone rules test checks.
		click(reg, R.id.check_regist_rule);
		phoneSteps(reg, "13700000001", "newpass1");
		waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("13700000001", Global.getSignonInfo().getName());
		// Index 1 of the last login holds the password, so the new password was stored locally
		// too.
		assertEquals("newpass1", DatabaseUtil.getConnection(activity).getLastLogin()[1]);
		// Reply 0 is a successful sign-on with the new credentials at the service itself.
		assertEquals(0, new SignonCall("k", "s", "13700000001", "newpass1").signon().getReply());
	}

	/** Made again by the system (a turn, a restored process) on a step of its own, the dialog starts afresh. */
	@Test
	public void madeAgainOnAStepTheDialogStartsAfresh() throws Exception {
		click(loginPage(), R.id.btn_forget_password);
		waitFor(() -> page("findPasswd_fragment") != null);
		View find = page("findPasswd_fragment");
		type(find, R.id.register_edit, AccountTests.register("forgot1"));
		click(find, R.id.btn_register);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> page("verify_fragment") != null);
		// Recreated while on the verify step, the dialog comes back on its login page rather than
		// where it was.
		controller.recreate();
		activity = controller.get();
		waitFor(() -> page("login_fragment") != null);
	}

	@Test
	public void findPasswordByMobile() throws Exception {
		String mobile = AccountTests.register("forgot1");
		click(loginPage(), R.id.btn_forget_password);
		waitFor(() -> page("findPasswd_fragment") != null);
		View find = page("findPasswd_fragment");
		assertEquals(text(R.string.password_findpasswd1), ((TextView) find.findViewById(R.id.register_title)).getText());
		phoneSteps(find, mobile, "remember1");
		waitFor(activity::isFinishing);
		assertEquals(0, new SignonCall("k", "s", mobile, "remember1").signon().getReply());
		// Reply 1: the old password no longer signs on.
		assertEquals(1, new SignonCall("k", "s", mobile, "forgot1").signon().getReply());
	}

	@Test
	public void loginNameAndPasswordRules() throws Exception {
		View login = loginPage();
		String[][] cases = { { "ab", "secret1", "loginnameVal" }, { "ab_c", "secret1", "loginnameVal" },
				{ "abc", "12345", "passwordVal" }, { "abc", "1234567890123456", "passwordVal" },
				{ "abc", "pass-word", "passwordVal" } };
		// Each row is a name, a password and the expected rule; the toast is read straight after
		// the click with no waitFor, so these checks are expected to answer at once.
		for (String[] c : cases) {
			type(login, R.id.login_edit, c[0]);
			type(login, R.id.password_edit, c[1]);
			click(login, R.id.btn_login);
			// "ab" and "ab_c" fail the name rule; with "abc" as the name, passwords of 5 and 16
			// characters and one with a hyphen fail the password rule.
			int id = c[2].equals("loginnameVal") ? R.string.loginnameVal : R.string.passwordVal;
			// The row goes into the failure message, so a broken case is named.
			assertEquals(c[0] + "/" + c[1], text(id), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void phoneRulesAuthCodeCountdownAndLocalCodeAfterThreeSends() throws Exception {
		click(loginPage(), R.id.btn_regist);
		waitFor(() -> page("register_fragment") != null);
		View reg = page("register_fragment");
		click(reg, R.id.btn_register);
		// Before the agreement box is ticked, the button only shows this toast.
		assertEquals(text(R.string.agree_account_agreement), ShadowToast.getTextOfLatestToast());
		click(reg, R.id.check_regist_rule);
		String[][] cases = { { "", "account_mobile_notnull" }, { "23800000000", "limit" }, { "01234567", "limit" },
				{ "1380000000", "limit" }, { "0123456789", "ok" }, { "12345678", "ok" }, { "13800000002", "ok" } };
		for (String[] c : cases) {
			// Clears the latest dialog, so the check below sees only a dialog opened by this
			// press.
			ShadowDialog.reset();
			type(reg, R.id.register_edit, c[0]);
			click(reg, R.id.btn_register);
			if (c[1].equals("ok")) {
				Dialog d = ShadowDialog.getLatestDialog();
				assertTrue(c[0], d != null && d.isShowing());
				d.findViewById(R.id.btn_cancel).performClick();
			} else {
				// Empty input has its own text; "23800000000", "01234567" and "1380000000" get the
				// phone-limit text, while the three ok rows open the confirm dialog, which is
				// cancelled so the loop can go on.
				int id = c[1].equals("limit") ? R.string.account_phonerecharge_phonelimit : R.string.account_mobile_notnull;
				assertEquals(c[0], text(id), ShadowToast.getTextOfLatestToast());
			}
		}
		// a fourth send asks for the code shown on the screen first
		click(reg, R.id.btn_register);
		waitFor(() -> page("random_fragment") != null);
		View random = page("random_fragment");
		type(random, R.id.random_code_edit, "0");
		click(random, R.id.next);
		assertEquals(text(R.string.randomcode_errorl), ShadowToast.getTextOfLatestToast());
		// The code to type is the one the page itself shows in textView2.
		type(random, R.id.random_code_edit, ((TextView) random.findViewById(R.id.textView2)).getText().toString());
		click(random, R.id.next);
		waitFor(() -> page("verify_fragment") != null);
		View verify = page("verify_fragment");
		TextView resend = (TextView) verify.findViewById(R.id.vertify_btn);
		// The resend button counts down from 60 seconds.
		assertEquals("60s", resend.getText().toString());
		// Advancing the main looper's clock by 61 seconds runs the countdown to its end, when the
		// button shows the get-code label again.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
		assertEquals(text(R.string.get_verifycode), resend.getText().toString());
		// a right code starts the count of sends again
		type(verify, R.id.vertify_edit, HiCloudAccountService.lastAuthCode("13800000002"));
		click(verify, R.id.btn_register);
		waitFor(() -> page("password_fragment") != null);
		assertEquals(0, AccountApplication.mApp.sendMsgTime);
	}
}
