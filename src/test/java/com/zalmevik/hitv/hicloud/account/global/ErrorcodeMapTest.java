/*
 * Checks ErrorcodeMap's mapping from error code strings to string resource ids for known codes, an
 * unknown code, the timeout text and null.
 */
package com.zalmevik.hitv.hicloud.account.global;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalmevik.hitv.hicloud.account.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorcodeMapTest {

	/** A known code gives its own text, an unknown code the general one, a non-code the network text. */
	@Test
	public void codesToTexts() {
		Context c = RuntimeEnvironment.getApplication();
		assertEquals(R.string.error_code_202006, ErrorcodeMap.getErrorcode("202006"));
		assertEquals(R.string.error_code_201013, ErrorcodeMap.getErrorcode("201013"));
		assertEquals(R.string.error_code_999, ErrorcodeMap.getErrorcode("123456"));
		// The socket-timeout text itself, read from the resources, counts as a network failure, as
		// does null below.
		assertEquals(R.string.error_code_netlost, ErrorcodeMap.getErrorcode(c.getString(R.string.sockettimeout)));
		assertEquals(R.string.error_code_netlost, ErrorcodeMap.getErrorcode(null));
	}
}
