/*
 * Shows the given bitmap in a dialog using the shared dialog style.
 */
package com.zalmevik.hiphone.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalmevik.hiphone.shopping.R;

public class DisPicDialog extends Dialog{

	private ImageView mIvShowPic;
	
	public DisPicDialog(Context context, Bitmap bm) {
		super(context,R.style.MyDialogStyle);
		
		setContentView(R.layout.show_pic_dialog);
		
		mIvShowPic = (ImageView) findViewById(R.id.show_pic_iv);
		// The bitmap is shown as given, with no scaling or copying in this class.
		mIvShowPic.setImageBitmap(bm);
	}

}
