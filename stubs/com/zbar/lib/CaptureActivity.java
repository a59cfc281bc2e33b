/*
 * Stand-in for the zbar library's CaptureActivity (com.zbar.lib), a camera QR-code scanner no registry serves:
 * the code's text is typed into a field instead of scanned, and OK returns it as the scan result, RESULT_OK with
 * the extra "qrcode_result" (read by MainActivity.onActivityResult). Back cancels, as with the scanner.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalmevik.hiphone.shopping.R;

public class CaptureActivity extends Activity {

	public static final String EXTRA_RESULT = "qrcode_result";

	private EditText mTextEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.libs_capture_activity);
		mTextEt = (EditText) findViewById(R.id.et_capture_text);
		findViewById(R.id.btn_capture_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = mTextEt.getText().toString().trim();
				if (TextUtils.isEmpty(text)) {
					// nothing scanned yet: stay, as the scanner does until it reads a code
					return;
				}
				Intent data = new Intent();
				data.putExtra(EXTRA_RESULT, text);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
