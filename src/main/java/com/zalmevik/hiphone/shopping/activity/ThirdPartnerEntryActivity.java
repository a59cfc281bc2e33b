/*
 * Acts as an entry screen that other apps start with a "shoppingParam" JSON extra naming a target
 * page, with optional login credentials and device settings. startHandler parses the JSON into
 * fields and then gets sign-on info on a worker thread. From there the steps go as messages to
 * mHandler: 1004 (after a credential refresh) leads to getSignOnInfo, which sends 1001, then 1002
 * for startup pictures, then 1003 for the home ids, and finally 0, which opens the page chosen by
 * type and finishes. Message 1 and any parse or reply error show a toast and finish instead. The
 * fields written by startHandler and by message 1002 are read by later messages, so the message
 * order must be kept.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.hitv.hicloud.account.data.DatabaseUtil;
import com.zalmevik.hitv.util.FileUtil;
import com.zalmevik.shopping.sdk.bean.EcommerceListReply;
import com.zalmevik.shopping.sdk.bean.SignonInfo;
import com.zalmevik.shopping.sdk.bean.StartupPicture;
import com.zalmevik.shopping.sdk.bean.StartupPicturesReply;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.zalmevik.shopping.sdk.util.SDKUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartnerEntryActivity extends BaseActivity {

    private final String TAG = ThirdPartnerEntryActivity.class.getSimpleName();

    public static final int GET_DETAIL_INFO = 101;

    private LinearLayout mProgressBar;

    private int type;// type 说明 ：0：首页；1：商详；3、4：分类；1000 搜索
    /**
     * Product or category id from the "id" field; 0 when that field is empty or missing.
     */
    private long id;
    private String name;
    private String thirdAppPackageName;
    /**
     * When loginName and password are both non-empty, they are saved through DatabaseUtil and
     * sign-on goes through the refresh path instead of the cached one.
     */
    private String loginName;
    private String password;
    /**
     * Both appType and deviceType default to -1, and they are copied to the application statics
     * only when both are present.
     */
    private int appType;
    private int deviceType;
    private long navigationId; // 首页数据
    /**
     * Together with navigationId, filled in by message 1003 and passed to MainActivity when type
     * is 0.
     */
    private long homeId;
    private Bitmap bitmap;
    /**
     * Startup-picture reply saved by message 1002 and read by message 1003; it is non-null
     * whenever 1003 runs, because 1003 is sent only from the success branch of 1002.
     */
    private StartupPicturesReply mReply;
    private String shoppingParam;

    /**
     * What values for reply messages from HiPhoneShoppingHttpHandler; they must not clash with the
     * numeric cases in mHandler.
     */
    private static final int LOAD_ECOMMERCELIST = 102;
    private static final int REGISTER = 103;

    /**
     * Reads the current intent, so it is called from both onCreate and onNewIntent. Parse errors
     * and a missing extra end the activity at once. Otherwise the slow sign-on work is handed to a
     * new thread, which reports back through mHandler.
     */
    private void startHandler() {
        shoppingParam = getIntent().getStringExtra("shoppingParam");
        // 参数中可能含有密码，只记录长度
        Log.d(TAG, "shoppingParam length:" + (shoppingParam == null ? -1 : shoppingParam.length()));
        if (!SDKUtil.isEmpty(shoppingParam)) {

            try {
                JSONObject jsonObject = new JSONObject(shoppingParam);
                // org.json's optString returns an empty string for a missing key, so an absent
                // "type" becomes 0 (home page). A non-numeric value such as "abc" throws
                // NumberFormatException, which is caught below. For example,
                // {"type":"1","id":"42"} gives type 1 and id 42.
                type = SDKUtil.isEmpty(jsonObject.optString("type")) ? 0 : Integer.parseInt(jsonObject.optString("type"));
                id = SDKUtil.isEmpty(jsonObject.optString("id")) ? 0 : Long.parseLong(jsonObject.optString("id"));
                name = jsonObject.optString("name");
                thirdAppPackageName = jsonObject.optString("thirdPackageName");
                loginName = jsonObject.optString("loginName");
                password = jsonObject.optString("password");
                appType = jsonObject.optInt("apptype", -1);
                // The credentials are stored and the broadcast is sent before the worker thread
                // starts, so the refresh below can find the new login.
                if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)) {
                    JXGLoginUtils.getInstance().init(HiPhoneApplication.sApp);
                    DatabaseUtil mDatabaseUtil = DatabaseUtil.getConnection(HiPhoneApplication.sApp);
                    mDatabaseUtil.insertLogin(loginName, password);
                    Intent intent = new Intent();
                    intent.setAction("com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER");
                    sendBroadcast(intent);
                }

                deviceType = jsonObject.optInt("devicetype", -1);

                // If only one of the two values is present, neither global is changed, so the two
                // never come from different launches.
                if (appType != -1 && deviceType != -1) {
                    HiPhoneApplication.sAppType = appType;
                    HiPhoneApplication.sDeviceType = deviceType;
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                Utils.showToast(getApplicationContext(), getResources().getString(R.string.default_data_error));
                finish();
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                Utils.showToast(getApplicationContext(), getResources().getString(R.string.default_data_error));
                finish();
                return;
            }

            // The network calls stay off the main thread. With credentials, refreshSignOnInfo
            // reports back with message 1004, and getSignOnInfo then runs on mHandler's thread.
            // Without credentials, getSignOnInfo runs directly on this worker thread.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)) {
                        JXGLoginUtils.getInstance().refreshSignOnInfo(mHandler, 1004);
                    } else {
                        ThirdPartnerEntryActivity.this.getSignOnInfo();
                    }
                }
            }).start();
        } else {
            Utils.showToast(getApplicationContext(), getResources().getString(R.string.default_data_error));
            finish();
        }
    }

    /**
     * A null sign-on or a null token sends message 1 and stops the flow. Otherwise the info is
     * stored in the application. A registration request is issued only when the sign-on flag is 0
     * and no registration has succeeded yet. The e-commerce list is requested only while the
     * application-wide list is still null. Message 1001 is then sent whether or not those two
     * requests were made.
     */
    private void getSignOnInfo() {
        SignonInfo mSignonInfo = JXGLoginUtils.getInstance().getSignOnInfo(HiPhoneApplication.sApp);
        if (mSignonInfo == null || mSignonInfo.getToken() == null) {
            mHandler.sendEmptyMessage(1);
            return;
        }
        HiPhoneApplication.sApp.setmSignonInfo(mSignonInfo);
        if (0 == mSignonInfo.getSignonFlag() && !HiPhoneApplication.sApp.isRegister()) {
            HiPhoneShoppingHttpHandler.getInstance().register(mHandler, REGISTER);
        }
        if (HiPhoneApplication.sApp.mEcommerces == null) {
            HiPhoneShoppingHttpHandler.getInstance().getEcommerceList(mHandler, LOAD_ECOMMERCELIST);
        }
        mHandler.sendEmptyMessage(1001);
    }

    /**
     * Created during activity construction with no looper argument, so it runs on the main thread.
     * That is why the views and startActivity can be used in every case.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Final routing step. Types 2, 5, 12 and any value not listed open nothing. In
                // every case the progress bar is hidden and the activity finishes.
                case 0:
                    Log.i(TAG, "redirect type = " + type);
                    if (type == 0) {
                        Intent intent = new Intent(ThirdPartnerEntryActivity.this, MainActivity.class);
                        intent.putExtra("NAVIGATION_ID", navigationId);
                        intent.putExtra("HOME_ID", homeId);
                        startActivity(intent);
                    } else if (type == 1) {
                        Intent intent = new Intent(ThirdPartnerEntryActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("objectId", id);
                        // Only the goods-detail launch sets FLAG_ACTIVITY_NEW_TASK; the other
                        // targets use default flags.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (type == 2) {
                        // 不跳转
                    } else if (type == 3) {
                        Intent intent = new Intent(ThirdPartnerEntryActivity.this, CategoryActivity.class);
                        intent.putExtra("id", id);
                        // Entry type 3 opens CategoryActivity with type 2, while entry type 4
                        // below opens it with type 1.
                        intent.putExtra("type", 2);
                        intent.putExtra("title", name);
                        startActivity(intent);
                    } else if (type == 4) {
                        Intent intent = new Intent(ThirdPartnerEntryActivity.this, CategoryActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", 1);
                        intent.putExtra("title", name);
                        startActivity(intent);
                    } else if (type == 5 || type == 12) {
                        // 不跳转
                    } else if (type == 1000) {
                        Log.i(TAG, "redirected search page.");
                        Intent intent = new Intent();
                        intent.setClass(ThirdPartnerEntryActivity.this, SearchActivity.class);
                        intent.putExtra("keyword", name);
                        startActivity(intent);
                        finish();
                    } else if (type == 1005) {
                        Intent intent = new Intent(ThirdPartnerEntryActivity.this,
                    	        MyOrdersActivity.class);
                        intent.putExtra("key_position", MyOrdersActivity.PositionAll);
                        startActivity(intent);
                    } else if (type == 1002) {
                        Intent intent = new Intent(ThirdPartnerEntryActivity.this, CommonActivity.class);
                        intent.putExtra("Page", CommonActivity.PAGE_CART);
                        startActivity(intent);
                    } else if (type == 1006) {
                        // 打开我的地址列表页面
                        Intent intent = new Intent(ThirdPartnerEntryActivity.this, MyAddressActivity.class);
                        startActivity(intent);
                    }
                    // mProgressBar is set in onCreate before startHandler runs, so it is never
                    // null by the time this message arrives.
                    mProgressBar.setVisibility(View.GONE);
                    ThirdPartnerEntryActivity.this.finish();
                    break;
                // Sign-on failed: no token could be obtained.
                case 1:
                    Utils.showToast(getApplicationContext(), getResources().getString(R.string.default_signon_error));
                    finish();
                    break;
                // On success the list is stored in the application, so later entries skip the
                // request. On an error reply or a null reply the field stays null, and the next
                // getSignOnInfo asks for the list again.
                case LOAD_ECOMMERCELIST:
                    if (msg.obj != null) {
                        EcommerceListReply reply = (EcommerceListReply) msg.obj;
                        if (reply.getErrorInfo() == null) {
                            HiPhoneApplication.sApp.mEcommerces = reply.geteCommerceInfos();
                        } else {
                            Log.e(TAG, "get ecommercelist has error " + reply.getErrorInfo().getErrorCode() + ":"
                                    + reply.getErrorInfo().getErrorName());
                        }
                    } else {
                        Log.e(TAG, "get ecommercelist failed");
                    }
                    break;
                // Sign-on is done; the startup-picture request reports back with message 1002.
                case 1001:
                    HiPhoneShoppingHttpHandler shoppingHandler = HiPhoneShoppingHttpHandler.getInstance();
                    shoppingHandler.getStartPagerPics(mHandler, 1002, 0);
                    break;
                case 1002:
                    mReply = (StartupPicturesReply) msg.obj;

                    // For each picture with a non-empty URL, a download is started into a file
                    // whose name comes from getPicPath, and a "sortOrder,fileName" entry is added,
                    // with entries separated by ";". For example, two pictures with orders 1 and 2
                    // give "1,<name1>;2,<name2>". The preference is written as soon as the
                    // downloads start, not when they finish.
                    if (mReply != null && mReply.getErrorInfo() == null) {
                        SharedPreferences sp = getSharedPreferences("sp_file", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        List<StartupPicture> pictures = mReply.getStartupPictures();
                        StartupPicture pic;
                        StringBuffer sbuf = new StringBuffer();
                        for (int i = 0; pictures != null && i < pictures.size(); i++) {
                            pic = pictures.get(i);
                            if (pic != null && !TextUtils.isEmpty(pic.getPictureUrl())) {
                                DownLoadImageTask task = new DownLoadImageTask();
                                task.execute(getPicPath(pic.getPictureUrl()), pic.getPictureUrl());
                                sbuf.append(pic.getSortOrder() + "," + getPicPath(pic.getPictureUrl()));
                                if (i < pictures.size() - 1) {
                                    sbuf.append(";");
                                }
                            }
                        }
                        editor.putString("STARTUP_PICS", sbuf.toString());
                        editor.putLong("STARTUP_LASTUPDATE_TIME", mReply.getPictureUpdateTime());
                        // commit writes synchronously, so the preference is saved before message
                        // 1003 is handled.
                        editor.commit();
                        sendEmptyMessage(1003);

                    } else {
                        Log.e(TAG, "====get start param error");
                        Utils.showToast(getApplicationContext(),
                                getResources().getString(R.string.default_data_error));
                        finish();
                    }
                    break;
                // Publishes the category list id and the home navigation and home ids to the
                // application, then triggers routing with message 0.
                case 1003:
                    HiPhoneApplication.sApp.setCategoryListId(mReply.getCategoryListId());
                    navigationId = mReply.getNavigationId();
                    homeId = mReply.getHomeId();
                    HiPhoneApplication.sThirdNavigationId = navigationId;
                    HiPhoneApplication.sThirdHomeId = homeId;
                    Log.i(TAG, "HOME PAGE DATA --- navigationId = " + navigationId + ", homeId = " + homeId);
                    sendEmptyMessage(0);
                    break;
                // Sent by refreshSignOnInfo when it finishes; it continues the same path as the
                // no-credential case.
                case 1004:
                    getSignOnInfo();
                    break;
                case REGISTER:
                    // The register reply: once accepted, it is not sent again in this run.
                    if (msg.obj != null && ((ThemeBaseReply) msg.obj).getErrorInfo() == null) {
                        HiPhoneApplication.sApp.setRegister(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    Handler mInstallHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    break;

                default:
                    break;
            }
        };
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("devuser", "onNewIntent");
        setIntent(intent);
        startHandler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_partner);

        try {
            // 画面显示
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            int densityDpi = dm.densityDpi;
            Log.e(TAG, "==========density" + density);
            Log.e(TAG, "==========width" + width);
            Log.e(TAG, "==========height" + height);
            Log.e(TAG, "==========densityDpi" + densityDpi);

            HiPhoneApplication.sApp.setWidth(width);
            HiPhoneApplication.sApp.setHeight(height);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mProgressBar = (LinearLayout) findViewById(R.id.loading_prompt_progressbar_ll);
        startHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    /**
     * Decodes the image file at imgPath. It returns null when the file does not exist or
     * BitmapFactory cannot decode it. The stream is closed in finally whether or not decoding
     * succeeds.
     */
    public static Bitmap getLoacalBitmap(String imgPath) {
        Bitmap bitmap = null;
        try {
            FileInputStream m_fIn = new FileInputStream(imgPath);
            try {
                bitmap = BitmapFactory.decodeStream(m_fIn);
            } finally {
                try {
                    m_fIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void asyncInstallPlayerPackage() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String[] fileNames = null;
                try {
                    fileNames = HiPhoneApplication.sApp.getAssets().list("jxg");
                    if (fileNames != null && fileNames.length > 0) {
                        mInstallHandler.sendEmptyMessage(0);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "asyncInstallPlayerPackage : e=" + e);
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Turns a URL into a cache file name: the MD5 digest of the URL's bytes (platform default
     * charset), as 32 lowercase hex characters. It returns null for an empty URL or when the
     * digest cannot be made.
     */
    private String getPicPath(String url) {

        String picKey = null;
        if (!TextUtils.isEmpty(url)) {
            String picCacheKey;
            try {
                MessageDigest mDigest = MessageDigest.getInstance("MD5");
                mDigest.update(url.getBytes());
                picCacheKey = bytesToHexString(mDigest.digest());
            } catch (Exception e) {
                Log.e(TAG, "getVideoCacheKey exception:" + (e == null ? "unknow exception~~" : e.getMessage()));
                return null;
            }
            picKey = replaceBlank(picCacheKey);
        }
        return picKey;
    }

    /**
     * 二进制转十六进制字符串
     */
    private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension: byte -1 becomes 255 and gives "ff", not
            // "ffffffff".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Values below 16 give one digit and are padded, so 10 gives "0a"; every byte then
            // adds exactly two characters.
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 去掉字符串中的空白字符（空格、回车、换行符、制表符）
     */
    private String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s* also matches the empty string, but replacing an empty match with "" changes
            // nothing, so the result is the input with all whitespace removed. For example, "a
            // b\n" becomes "ab", and null gives "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * Parameters are a file name under the app's files directory and the source URL. It returns
     * null for a malformed URL, a content length below 1, or a download whose size does not match
     * or whose rename fails; otherwise it returns the full path. Because the name comes from the
     * URL's digest, a file that already exists is reused with no request.
     */
    class DownLoadImageTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String relativePath = params[0];
            String url = params[1];

            String path = HiPhoneApplication.sApp.getFilesDir().getAbsolutePath() + "/" + relativePath;
            File downloadFile = new File(path);

            if (downloadFile == null || !downloadFile.exists()) {
                InputStream inputStream = null;
                File resourceFile = null;
                File tmpResourceFile = null;
                boolean bDownloadFinished = false;
                int endRead = -1;
                HttpURLConnection httpConnection = null;
                RandomAccessFile file = null;
                URL u = null;
                // Read buffer of 4096 bytes.
                int ROM = 1024 * 4;
                int contentSize = 0;
                int downloadSize = 0;

                Log.d(TAG, " resource url is " + url);

                try {
                    u = new URL(url);
                } catch (MalformedURLException e) {
                    Log.e(TAG, "invalid url");
                    return null;
                }

                try {

                    httpConnection = (HttpURLConnection) u.openConnection();
                    // downloadSize is still 0 here, so the Range header asks for the whole
                    // resource, starting at byte 0.
                    httpConnection.setRequestProperty("Range", "bytes=" + downloadSize + "-");
                    httpConnection.connect();
                    Log.d(TAG, "httpConnection.getResponseCode(): " + httpConnection.getResponseCode());
                    // HttpURLConnection returns -1 when the length is unknown, so responses
                    // without a Content-Length are rejected along with empty ones.
                    contentSize = httpConnection.getContentLength();
                    if (contentSize < 1) {// if content size < 1 so error
                        httpConnection.disconnect();
                        Log.e(TAG, "contentSize < 1 .");
                        return null;
                    }

                    resourceFile = new File(path);

                    // Data is written to path + ".tmp" and renamed only when complete, so a
                    // partial file never appears under the final name. A temp file left from an
                    // earlier attempt is deleted first.
                    tmpResourceFile = new File(path + ".tmp");

                    if (tmpResourceFile.exists()) {
                        tmpResourceFile.delete();
                    }

                    // Checked again after connecting, because another task for the same URL may
                    // have finished in the meantime.
                    if (resourceFile.exists()) {
                        Log.d(TAG, "resourceFile.exists(): ");
                        httpConnection.disconnect();
                        return path;
                    }

                    file = new RandomAccessFile(path + ".tmp", "rw");
                    file.seek(0);

                    inputStream = httpConnection.getInputStream();
                    Log.d(TAG, "write resource into  " + path + ".tmp file.");
                    byte[] buf = new byte[ROM];
                    while ((endRead = inputStream.read(buf)) != -1) {
                        file.write(buf, 0, endRead);
                        downloadSize = downloadSize + endRead;
                    }

                    file.close();
                    file = null;
                    // The file is renamed only when the bytes read equal the declared length. For
                    // example, a 20480-byte image read in five 4096-byte blocks counts 20480 and
                    // is renamed; a short read leaves the temp file, which is then deleted.
                    if (downloadSize == contentSize) {
                        bDownloadFinished = tmpResourceFile.renameTo(resourceFile);
                    }
                    if (bDownloadFinished) {
                        // A failure to change the file mode is only logged; the download still
                        // counts as successful.
                        try {
                            FileUtil.changeMode(path, "chmod 777");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "success to download resource files: " + path);
                    } else {
                        tmpResourceFile.delete();
                        Log.e(TAG, "file size is " + downloadSize + " Failed to rename " + path + ".tmp" + " to "
                                + path);
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (file != null) {
                        try {
                            file.close();
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                    if (tmpResourceFile != null && tmpResourceFile.exists()) {
                        // The temp file may still be held open here, so it is marked to be deleted
                        // when the process exits rather than deleted now.
                        tmpResourceFile.deleteOnExit();
                    }

                } finally {
                    // The stream and the connection are released on every path, including the
                    // early returns above.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                }
                return path;
            } else {
                Log.d(TAG, "!!!!!!DownloadFile(Path:" + path + ") From URL(" + url + ")"
                        + " download Finished last time... return Directly!");
                return path;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (!TextUtils.isEmpty(result)) {
            }
        }
    }
}
