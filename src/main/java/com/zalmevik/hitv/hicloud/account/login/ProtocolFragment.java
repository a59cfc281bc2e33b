/*
 * Shows the agreement in a fragment. onCreateView inflates the layout, sets the title and reads
 * the whole raw resource into the content view. The close button pops the fragment back stack.
 */
package com.zalmevik.hitv.hicloud.account.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.account.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The user agreement (raw/contract) shown from the registration screen; close goes back.
 */
public class ProtocolFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.protocol_view, container, false);
		TextView title = (TextView) v.findViewById(R.id.protocol_title);
		title.setText(R.string.register_protocol_title);
		TextView content = (TextView) v.findViewById(R.id.protocol_content);
		// The resource is read in full on the thread that creates the view, each time the view is
		// created.
		content.setText(readContract());
		Button close = (Button) v.findViewById(R.id.btn_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getFragmentManager().popBackStack();
			}
		});
		return v;
	}

	/**
	 * Copies the resource into memory in 4 KB chunks and decodes it as UTF-8. A read error gives
	 * an empty text instead of an exception, and the finally block closes the stream either way.
	 */
	private String readContract() {
		InputStream in = getResources().openRawResource(R.raw.contract);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return "";
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}
