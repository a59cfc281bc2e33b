package com.zalmevik.hitv.hicloud.account.login;

import android.os.Bundle;

/** Told the outcome of a login or registration: Activity.RESULT_OK with the sign-on in bundle, or another code. */
public interface SignonListener {
	void onSignonResult(int result, Bundle bundle);
}
