/*
 * Shows a bottom-anchored dialog that offers to take a photo, pick an image or cancel. Either of
 * the first two choices starts an activity for result through the Activity passed in, with request
 * code 1 for the camera and 2 for the picker, and then dismisses the dialog. The caller's result
 * handler tells the two apart by these codes and, after a camera shot with storage mounted, can
 * read the target file from mExtraOutputUri.
 */
package com.zalmevik.hiphone.shopping.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;

import java.io.File;
import java.util.Calendar;

public class GetPicMethodDialog extends Dialog implements View.OnClickListener {

    /**
     * Static, so it holds the capture folder path set by the latest camera launch of any instance;
     * it is null until then.
     */
    public static String sCaptureStoreDir;
    public static final int RequestCodeTakePhoto = 1;
    public static final int RequestCodeFromLib = 2;
    /**
     * Set only when storage is mounted; otherwise it keeps its previous value, which may be null.
     */
    public Uri mExtraOutputUri;
    private Activity mActivity;
    private TextView mTvTakePhoto;
    private TextView mTvFromLib;
    private TextView mTvCancel;
    
    public GetPicMethodDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
        setContentView(R.layout.get_pic_method_dialog);
        
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        
        mActivity = activity;
        mTvTakePhoto = (TextView)findViewById(R.id.get_pic_take_photo);
        mTvFromLib = (TextView)findViewById(R.id.get_pic_from_lib);
        mTvCancel = (TextView)findViewById(R.id.get_pic_cancel);
        
        /* 注册点击事件 */
        mTvTakePhoto.setOnClickListener(this);
        mTvFromLib.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    
    @Override
    public void onClick(View v) {
        // 取消
        if (v.equals(mTvCancel)) {
            
            dismiss();
        // 拍照
        } else if (v.equals(mTvTakePhoto)) {
            try {
                // SD卡存在
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent;
                    
                    sCaptureStoreDir = Environment.getExternalStorageDirectory() + "/jxgTemp";
                    final File mediaStorageDir = new File(sCaptureStoreDir);
                    if (!mediaStorageDir.exists()) {
                        mediaStorageDir.mkdirs();
                    }

                    // The file name is the current time in milliseconds with no extension, so each
                    // capture gets its own file unless two start in the same millisecond.
                    File captureFile = new File(mediaStorageDir, String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    /* 创建临时文件，保存拍照得到的图像 */
                    mExtraOutputUri = Uri.fromFile(captureFile);
                    Log.d("CEXX", "CEXX => GetPicMethodDialog => mExtraOutputUri : " + mExtraOutputUri);
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  // 照相的Action
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mExtraOutputUri);
                    intent.putExtra("orientation", 0);  // 部分机型的横竖屏
                    mActivity.startActivityForResult(intent, RequestCodeTakePhoto);
                } else {
                    // Without mounted storage no output path is given, so nothing here records
                    // where the image goes and mExtraOutputUri is left unchanged.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  // 照相的Action
                    intent.putExtra("orientation", 0);  // 部分机型的横竖屏
                    mActivity.startActivityForResult(intent, RequestCodeTakePhoto);
                }
            } catch (ActivityNotFoundException e) {
                // A missing camera app is only logged; the dialog still closes below.
                e.printStackTrace();
            }
            
            dismiss();
        // 从手机相册中选择  
        } else if (v.equals(mTvFromLib)) {
            // Asks any app that handles image content of any subtype to return one pick.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            try {
                mActivity.startActivityForResult(intent, RequestCodeFromLib);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            
            dismiss();
        }
    }
}
