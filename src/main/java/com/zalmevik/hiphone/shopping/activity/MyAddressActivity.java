/*
 * Lists the user's saved addresses and lets them add new ones. onCreate binds the views, attaches
 * an adapter to mDataList and calls loadData, which requests the list unless a load or adapter
 * operation is running. mHandler takes the reply, replaces the list only when it is non-empty,
 * moves the default address first, and refreshes the adapter or shows the failure prompt.
 * Returning from add or edit with RESULT_OK reloads, and the adapter's operation callbacks show
 * the progress overlay and block reloads while they run.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.adapter.MyAddressListAdapter;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.shopping.sdk.bean.AddressInfo;
import com.zalmevik.shopping.sdk.bean.AddressInfoListReply;
import com.lsarah.utils.SystemBarTintManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的地址管理
 */
public class MyAddressActivity extends BaseActivity implements View.OnClickListener,MyAddressListAdapter.AddressOperationListener {

    private View mViewBack;
    private TextView mTvTitle,mTvLoadingPrompt,mTvPromptFailed;
    private ListView mListView;
    private Button mBtnAdd;
    private LinearLayout mProgressbarLl;

    /**
     * Shared by reference with the adapter and only changed in place, so notifyDataSetChanged is
     * enough to show new contents.
     */
    private List<AddressInfo> mDataList = new ArrayList<AddressInfo>();
    private MyAddressListAdapter mAdapter;
    /**
     * True while a request or an adapter operation is running; loadData does nothing then.
     */
    private boolean isLoading = false;
    public static final int RequestCodeAddressAdd = 1;
    public static final int RequestCodeAddressEdit = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarTintManager.setContentView(this, R.layout.my_address_activity, getResources().getColor(R.color.main_title_bg));

        //--上方导航条
        mViewBack = findViewById(R.id.top_bar_layout_left_icon);
        mTvTitle = (TextView) findViewById(R.id.top_bar_layout_title);

        mListView = (ListView) findViewById(R.id.my_address_list);
        mBtnAdd = (Button) findViewById(R.id.my_address_add);
        mProgressbarLl = (LinearLayout) findViewById(R.id.loading_prompt_progressbar_ll);
        mTvLoadingPrompt = (TextView) findViewById(R.id.loading_prompt_tv);
        mTvPromptFailed = (TextView) findViewById(R.id.loading_prompt_failed);

        mViewBack.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        mTvTitle.setText(R.string.my_address_manage_address);

        mAdapter = new MyAddressListAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);

        loadData();

    }

    //加载数据
    private void loadData(){
        if(!isLoading){
            isLoading = true;
            mTvLoadingPrompt.setText(R.string.loading_prompt_loading);
            mProgressbarLl.setVisibility(View.VISIBLE);
            mTvPromptFailed.setVisibility(View.GONE);

            HiPhoneShoppingHttpHandler.getInstance().getAddressList(mHandler, 1);
        }
    }

    /**
     * Bound to the main looper, so view updates run on the main thread; msg.what isn't checked, so
     * every message counts as the address reply.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            isLoading = false;
            Object dataObj = msg.obj;
            if(dataObj != null){
                AddressInfoListReply reply = (AddressInfoListReply) dataObj;
                List<AddressInfo> list = reply.getAddressList();
                // A null or empty reply keeps the previous addresses, so the failure prompt
                // appears only when none have ever loaded.
                if (list != null && list.size() > 0) {
                    mDataList.clear();
                    mDataList.addAll(list);
                }
            }
            if (mDataList.size()> 0) {
                mProgressbarLl.setVisibility(View.GONE);
                mTvPromptFailed.setVisibility(View.GONE);
                // Entries whose default flag is "1" move ahead; Collections.sort is stable, so
                // other entries keep server order, e.g. A, B (default), C becomes B, A, C.
                Collections.sort(mDataList, new Comparator<AddressInfo>() {
                    @Override
                    public int compare(AddressInfo lhs, AddressInfo rhs) {
                    if ("1".equals(lhs.getAddressDefault())) {
                        return -1;
                    } else if ("1".equals(rhs.getAddressDefault())) {
                        return 1;
                    }
                    return 0;
                }
            });
                mAdapter.notifyDataSetChanged();
            } else {
                mProgressbarLl.setVisibility(View.GONE);
                mTvPromptFailed.setVisibility(View.VISIBLE);
            }

        }
    };

    @Override
    public void onClick(View v) {
        if (v.equals(mViewBack)) {
            finish();
        } else if (v.equals(mBtnAdd)) {
            Intent intent = new Intent(this, AddAddressActivity.class);
            startActivityForResult(intent, RequestCodeAddressAdd);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes are ignored; add and edit both reload the whole list.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCodeAddressAdd) {
                loadData();
            } else if (requestCode == RequestCodeAddressEdit) {
                loadData();
            }
        }
    }

    @Override
    public void addressOperationStart() {
        // Shows the operation text in the overlay and blocks loadData until addressOperationEnd.
        isLoading = true;
        mTvLoadingPrompt.setText(R.string.my_address_prompt_operate);
        mProgressbarLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void addressOperationEnd(boolean isSafe) {
        // Hides the overlay and allows loading again; the list isn't reloaded here.
        isLoading = false;
        mProgressbarLl.setVisibility(View.GONE);
    }
}
