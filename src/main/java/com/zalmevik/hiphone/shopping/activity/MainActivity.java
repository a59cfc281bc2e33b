/*
 * Runs the shop's main screen: a bottom bar of tabs built from a navigation menu fetched from the
 * server, with each tab showing one fragment in a shared container. onCreate shows a loading
 * prompt, creates the five fragments once, and sends two requests whose replies both arrive on
 * navigationHandler. A non-empty menu reply saves its update time, builds the bar and opens the
 * first tab; an e-commerce reply is stored on the application. A tab click goes through
 * showMenuFragment, which restyles every button and then hides the previous fragment and shows or
 * adds the chosen one. The screen also carries a first-run reminder dialog, a once-per-run update
 * check and a press-Back-twice exit.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.fragment.CartFragment;
import com.zalmevik.hiphone.shopping.activity.fragment.CategoryFragment;
import com.zalmevik.hiphone.shopping.activity.fragment.HomeFragment;
import com.zalmevik.hiphone.shopping.activity.fragment.PersonalFragment;
import com.zalmevik.hiphone.shopping.activity.fragment.WebFragment;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.hiphone.shopping.view.RemindMessageDialog;
import com.zalmevik.shopping.sdk.bean.BPictureInfo;
import com.zalmevik.shopping.sdk.bean.EcommerceListReply;
import com.zalmevik.shopping.sdk.bean.MenuInfo;
import com.zalmevik.shopping.sdk.bean.MenuListReply;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lsarah.utils.SystemBarTintManager;
import com.zhy.autolayout.utils.AutoUtils;

import phone.hitv.android.appupdate.ConstantUpg;
import phone.hitv.android.appupdate.api.impl.AppUpdateApiImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Bottom bar row; tab buttons and weighted spacer views are added to it at runtime by
     * initBottomBtns.
     */
    @ViewInject(R.id.ll_bottom_btn_container)
    private LinearLayout mBottomBtnContainer;

    /**
     * Loading overlay shown until a menu arrives; on an empty or failed menu reply it stays
     * visible with the spinner hidden and a failure text.
     */
    @ViewInject(R.id.loading_prompt_progressbar_ll)
    private LinearLayout mLoadingLl;
    @ViewInject(R.id.pb_loading)
    private ProgressBar mLoadingPb;
    @ViewInject(R.id.loading_prompt_tv)
    private TextView mloadingTv;

    private FragmentManager manager;
    private FragmentTransaction transaction;
    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private CartFragment cartFragment;
    private PersonalFragment personalFragment;
    private WebFragment webFragment;
    /**
     * Fragment shown now, or null before the first switch; switchFragment compares against it to
     * skip a redundant transaction.
     */
    private Fragment lastFragment;

    private RemindMessageDialog mRemindDialog;
    /**
     * State of the dialog's "don't remind again" box; it starts checked, so confirming without
     * touching it stores REMIND as true.
     */
    boolean isChecked = true;

    /** 底部按钮图片控件列表 */
    private List<ImageView> mBottomIvs = new ArrayList<ImageView>();
    /** 底部按钮对应数据列表 */
    private List<MenuInfo> mMenuInfos;

    /**
     * Static, so it outlives this activity within the process; it starts as an empty Bundle, so a
     * first start without extras reads 0 for both ids.
     */
    private static Bundle sLastIds = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);
        SystemBarTintManager.setContentView(this, R.layout.activity_main_shopping, getResources().getColor(R.color.main_title_bg));
        // Fills the @ViewInject fields; it must follow setting the content view and come before
        // the loading views are touched below.
        ViewUtils.inject(this);

        SharedPreferences sp = getSharedPreferences("sp_file", MODE_PRIVATE);
        boolean remind = sp.getBoolean("REMIND", false);
        // REMIND is false until the user confirms with the box checked, so the dialog appears on
        // every create before that.
        initRemindDialog(remind);

        // 初始化加载进度
        mLoadingLl.setVisibility(View.VISIBLE);
        mLoadingPb.setVisibility(View.VISIBLE);
        mloadingTv.setText(R.string.loading_prompt_loading);

        Bundle bundle = getIntent().getExtras();
        // Started without extras (the goods page's home icon), the ids of the last start are used.
        if (bundle == null) {
            bundle = sLastIds;
        }
        // A start with extras replaces the remembered ids for later starts that come without
        // extras.
        sLastIds = bundle;
        long menuId = bundle.getLong("NAVIGATION_ID");
        long homeId = bundle.getLong("HOME_ID");

        manager = getSupportFragmentManager();

        // All tab fragments are made once per activity and reused, so switching tabs keeps each
        // fragment's state.
        homeFragment = new HomeFragment(homeId);
        categoryFragment = new CategoryFragment();
        cartFragment = new CartFragment();
        personalFragment = new PersonalFragment();
        webFragment = new WebFragment();

        HiPhoneShoppingHttpHandler httpHadnler = HiPhoneShoppingHttpHandler.getInstance();
        // 0 when no menu reply has been saved yet; otherwise the last update time stored by
        // navigationHandler.
        long timestamp = sp.getLong("NAVIGATION_LASTUPDATE_TIME", 0);
        Log.d("devtime", "mainactivity send request to get navigation:"+System.currentTimeMillis());
		// The codes 1000 and 2000 passed here are the message codes navigationHandler uses to tell
		// the two replies apart.
		httpHadnler.getNavigationMenuList(navigationHandler, 1000, timestamp, menuId, "");//--大导航列表

        httpHadnler.getEcommerceList(navigationHandler, 2000);//--电商列表

        // The app-update library's automatic check runs once per run of the app.
        if (!HiPhoneApplication.isUpdateChecked) {
            // Set before the call so later MainActivity instances skip the check; finish() resets
            // it, so reopening after finishing checks again.
            HiPhoneApplication.isUpdateChecked = true;
            new AppUpdateApiImpl(this).update(HiPhoneApplication.sApp.getmSignonInfo().getToken(),
                    getApplicationInfo().loadLabel(getPackageManager()).toString(), R.drawable.ic_launcher);
        }
        // A refused forced update asks the library's host to leave: every shop screen ends.
        registerReceiver(finishAppReceiver, new IntentFilter(ConstantUpg.BroadcastAction.FINISHAPP + getPackageName()),
                getPackageName() + ConstantUpg.BroadcastAction.PERMISSION, null);
    }

    private BroadcastReceiver finishAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HiPhoneApplication.sApp.finishAll();
        }
    };

    /**
     * When rember is true nothing is shown; otherwise a modal dialog is built that outside taps
     * can't close, whose confirm saves the flag only if the box is checked and whose cancel leaves
     * the screen.
     */
    private void initRemindDialog(boolean rember) {
        if (!rember) {
            mRemindDialog = new RemindMessageDialog(this);
            mRemindDialog.setCanceledOnTouchOutside(false);
            mRemindDialog.setMessage(getResources().getString(R.string.remind_content));
            mRemindDialog.setConfirmBtn(getResources().getString(R.string.remind_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the box unchecked the dialog closes without saving, so it appears again
                    // on the next create.
                    if (isChecked) {
                        SharedPreferences sp = getSharedPreferences("sp_file", MODE_PRIVATE);
                        sp.edit().putBoolean("REMIND", true).commit();
                    }
                    mRemindDialog.dismiss();
                }
            });
            mRemindDialog.setCancelBtn(getResources().getString(R.string.remind_cancle), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRemindDialog.dismiss();
                    finish();
                }
            });
            mRemindDialog.setCheckImg(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Image and flag are flipped together so the icon always shows the state
                    // confirm will read.
                    if (isChecked) {
                        ((ImageView)v).setImageResource(R.drawable.btn_check_buttonless_off);
                        isChecked = false;
                    } else {
                        ((ImageView)v).setImageResource(R.drawable.btn_check_on_holo);
                        isChecked = true;
                    }
                }
            });
            mRemindDialog.show();
        }
    }
	/**
	 * Created with no Looper during construction, so it binds to the main thread's looper and can
	 * update views directly.
	 */
	private Handler navigationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                MenuListReply data = (MenuListReply) msg.obj;
                // Only a non-empty menu counts as success; nothing here retries after a failure.
                if(data != null && data.getMenuInfos() != null && data.getMenuInfos().size() > 0){
                    Log.d("devtime", "get navigation success:"+System.currentTimeMillis());
                    mLoadingLl.setVisibility(View.GONE);
                    SharedPreferences sp = getSharedPreferences("sp_file", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // The saved time is sent as the timestamp argument of the next menu request.
                    editor.putLong("NAVIGATION_LASTUPDATE_TIME", data.getLastUpdateTime());
                    editor.commit();
                    initBottomBtns(data);
                }
                else{
                    mLoadingLl.setVisibility(View.VISIBLE);
                    mLoadingPb.setVisibility(View.GONE);
                    mloadingTv.setText(R.string.loading_prompt_failed);
                }
            } else if (msg.what == 1001) {
                // 错误提示
                Log.e("","======"+msg.obj);
            } else if (msg.what == 2000) {
                EcommerceListReply data = (EcommerceListReply) msg.obj;
                // An empty or missing list leaves the application's previous e-commerce list
                // unchanged.
                if(data != null && data.geteCommerceInfos() != null && data.geteCommerceInfos().size() > 0){
                    HiPhoneApplication.sApp.setmEcommerces(data.geteCommerceInfos()) ;
                }
            }
        }
    };

    /**
     * Sorts the menu by displayOrder in place, e.g. orders 3, 1, 2 become 1, 2, 3; it then builds
     * one button per entry and opens the first.
     */
    private void initBottomBtns(MenuListReply reply) {
        final List<MenuInfo> mMenuInfos2 = reply.getMenuInfos();

        if (mMenuInfos2 == null || mMenuInfos2.size() == 0) {
            return;
        }
        // 排序，ascending
        Collections.sort(mMenuInfos2, new Comparator<MenuInfo>() {
            @Override
            public int compare(MenuInfo lhs, MenuInfo rhs) {
                return lhs.getDisplayOrder() - rhs.getDisplayOrder();
            }
        });
        // The sorted list is kept so that index i in mMenuInfos and in mBottomIvs always refers to
        // the same tab.
        mMenuInfos = mMenuInfos2;
        mBottomIvs.clear();
        for (int i = 0; i < mMenuInfos.size(); i++) {
            final int position = i;
            final MenuInfo menuInfo = mMenuInfos.get(i);

            ImageView iv = new ImageView(this);
            // 120 by 120 in AutoUtils' design units, scaled to the screen width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    AutoUtils.getPercentWidthSize(120),
                    AutoUtils.getPercentWidthSize(120));
            params.gravity = Gravity.CENTER_VERTICAL;
            iv.setLayoutParams(params);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showMenuFragment(menuInfo, position);
                }
            });
            // Each spacer has weight 1; one goes before the first button and one after each, so 4
            // tabs give 5 equal gaps.
            LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
                    1.0f);
            if (i == 0) {
                View empty = new View(this);
                empty.setLayoutParams(spaceParams);
                mBottomBtnContainer.addView(empty);
            }
            mBottomIvs.add(iv);
            mBottomBtnContainer.addView(iv);
            View empty = new View(this);
            empty.setLayoutParams(spaceParams);
            mBottomBtnContainer.addView(empty);
            String btnUrl = menuInfo.getMenuUrl();
            List<BPictureInfo> pics = menuInfo.getMenuPicList();
            // modifyMenuTab reads picture 0 as selected and 1 as normal; a list with fewer than
            // two is replaced by a new one, so a lone existing picture is dropped, and it is
            // padded with blank entries.
            if (pics == null || pics.size() < 2) {
                pics = new ArrayList<BPictureInfo>();
                menuInfo.setMenuPicList(pics);
            }
            while (pics.size() < 2) {
                pics.add(new BPictureInfo());
            }
            // Known page names get built-in tab icons as defaults; any other url gets default_pic
            // for both states.
            if ("HOME".equals(btnUrl)) {
                pics.get(0).setDefaultResId(R.drawable.main_tab_home_selected);
                pics.get(1).setDefaultResId(R.drawable.main_tab_home_normal);
            } else if ("CATEGORY".equals(btnUrl)) {
                pics.get(0).setDefaultResId(R.drawable.main_tab_category_selected);
                pics.get(1).setDefaultResId(R.drawable.main_tab_category_normal);
            } else if ("CART".equals(btnUrl)) {
                pics.get(0).setDefaultResId(R.drawable.main_tab_cart_selected);
                pics.get(1).setDefaultResId(R.drawable.main_tab_cart_normal);
            } else if ("PERSONAL".equals(btnUrl)) {
                pics.get(0).setDefaultResId(R.drawable.main_tab_my_selected);
                pics.get(1).setDefaultResId(R.drawable.main_tab_my_normal);
            } else {
                pics.get(0).setDefaultResId(R.drawable.default_pic);
                pics.get(1).setDefaultResId(R.drawable.default_pic);
            }
        }

        // The lowest displayOrder entry becomes the selected tab and its page is shown.
        showMenuFragment(mMenuInfos.get(0), 0);
    }

    /** 点击底部按钮后切换Fragment */
    protected void showMenuFragment(MenuInfo menuInfo,int position) {
        modifyMenuTab(position);
        String btnUrl = menuInfo.getMenuUrl();
        if ("HOME".equals(btnUrl)) {
            switchFragment(homeFragment);
        } else if ("CATEGORY".equals(btnUrl)) {
            switchFragment(categoryFragment);
        } else if ("CART".equals(btnUrl)) {
            switchFragment(cartFragment);
        } else if ("PERSONAL".equals(btnUrl)) {
            switchFragment(personalFragment);
        } else if (btnUrl.startsWith("http")) {
            // Every http tab shares one WebFragment; only its url is replaced before the switch.
            webFragment.setmUrl(btnUrl);
            switchFragment(webFragment);
        }
    }

    /** 切换底部按钮对应的Fragment */
    private void switchFragment(Fragment to) {
        // Re-tapping the current tab commits nothing; the old fragment is hidden rather than
        // removed, so it keeps its views, and each fragment is added once and later only shown.
        if (lastFragment != to) {
            transaction = manager.beginTransaction();
            if (lastFragment != null) {
                if (!to.isAdded()) {
                    transaction.hide(lastFragment).add(R.id.ll_main_fragment_container, to).commit();
                } else {
                    transaction.hide(lastFragment).show(to).commit();
                }
            } else {
                if (!to.isAdded()) {
                    transaction.add(R.id.ll_main_fragment_container, to).commit();
                } else {
                    transaction.show(to).commit();
                }
            }
            lastFragment = to;
        }
    }

    /** 切换底部按钮时，修改按钮样式 */
    private void modifyMenuTab(int position){
        // Position gets picture 0 and every other button picture 1; e.g. position 2 of 4 shows
        // buttons 0, 1 and 3 normal and button 2 selected.
        for (int i = 0; i < mBottomIvs.size(); i++) {
            ImageView bottonIv = mBottomIvs.get(i);
            MenuInfo menuInfo = mMenuInfos.get(i);
            List<BPictureInfo> picInfos = menuInfo.getMenuPicList();
            BPictureInfo picInfo = picInfos.get(i==position?0:1);
            HiPhoneApplication.loadImage(this, bottonIv, picInfo.getPicUrl(), picInfo.getDefaultResId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result in "qrcode_result" opens as a web page in CommonActivity; an OK result
        // without it shows an error toast.
        if (resultCode == RESULT_OK && requestCode == 2000) {
            // 如果没有扫描结果，提示异常
            if(data != null && data.hasExtra("qrcode_result")){
                String result = data.getStringExtra("qrcode_result");
                Intent intent = new Intent(this,CommonActivity.class);
                intent.putExtra("Page", CommonActivity.PAGE_WEB);
                intent.putExtra("URL", result);
                startActivity(intent);
            }else{
                Utils.showToast(this, getResources().getString(R.string.load_library_error));
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = false;
        // Back while the reminder is showing closes the whole screen, as cancel does, and consumes
        // the key so onBackPressed isn't reached.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                mRemindDialog != null && mRemindDialog.isShowing()) {
            mRemindDialog.dismiss();
            finish();
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    public void finish() {
        // Cleared so the next MainActivity runs the update check again.
        HiPhoneApplication.isUpdateChecked = false;
        super.finish();
    }

    /**
     * First Back sets canExit and shows a toast; the delayed message clears it 2000 ms later.
     * Pressing again at 1.5 s leaves, while at 2.5 s the toast shows again.
     */
    private boolean canExit = false;
    private Handler exitHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            canExit = false;
        };
    };

    @Override
    public void onBackPressed() {
        if (canExit) {
            super.onBackPressed();
        } else {
            canExit = true;
            Utils.showToast(this, getResources().getString(R.string.back_again_exit));
            exitHandler.sendEmptyMessageDelayed(1000, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(finishAppReceiver);
        // A dialog still showing is dismissed so it doesn't outlive the activity's window.
        if (mRemindDialog != null && mRemindDialog.isShowing()) {
            mRemindDialog.dismiss();
        }
        mRemindDialog = null;
    }
}
