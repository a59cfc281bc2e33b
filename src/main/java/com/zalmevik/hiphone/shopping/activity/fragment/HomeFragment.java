/*
 * Builds the home page from a list of menus and their contents. refreshHome requests the menu list
 * for mHomeId. menuListHandler stores that list, then sends one content request per menu and
 * counts the replies. When the count reaches the number of menus, it sorts the menus by display
 * order and hands the non-empty replies, with their titles copied in, to a new HomeMainAdapter.
 * Pull-to-refresh repeats the whole cycle, and the title bar opens search or the scanner.
 */
package com.zalmevik.hiphone.shopping.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.SearchActivity;
import com.zalmevik.hiphone.shopping.adapter.home.HomeMainAdapter;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.view.LoadMoreListView;
import com.zalmevik.hiphone.shopping.view.PullRefreshLayout2;
import com.zalmevik.shopping.sdk.bean.MenuContentReply;
import com.zalmevik.shopping.sdk.bean.MenuInfo;
import com.zalmevik.shopping.sdk.bean.MenuListReply;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends Fragment {

    private LoadMoreListView mLoadMoreListView;
    private PullRefreshLayout2 mPullRefreshLayout2;
    private View mSerchTv;
    private HomeMainAdapter mHomeMainAdapter;
    private List<MenuInfo> mMenuInfos;
    /**
     * Content replies of the current round, keyed by menu id; only replies with no error and at
     * least one item are kept.
     */
    private HashMap<Long, MenuContentReply> mMenuContents = new HashMap<Long, MenuContentReply>();
    /**
     * Content replies received this round, failed ones included; compared with the menu count to
     * decide when all have arrived.
     */
    private int totalCount = 0;
    private LinearLayout mLoadingLl;
    private TextView mloadingTv;
    private ProgressBar mLoadingPb;
    private long mHomeId;

    public HomeFragment(){

    }

    /**
     * mHomeId selects which menu list is requested. The no-argument constructor leaves it at 0
     * until onCreateView reads it from the arguments, which the system keeps for a fragment it
     * makes again.
     */
    public HomeFragment(long homeid){
    	mHomeId = homeid;
    	Bundle args = new Bundle();
    	args.putLong("HOME_ID", homeid);
    	setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mHomeId = getArguments().getLong("HOME_ID");
        }
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mPullRefreshLayout2 = (PullRefreshLayout2) view.findViewById(R.id.prl_home_main);
        mLoadMoreListView = (LoadMoreListView) view.findViewById(R.id.lmlv_home_main);
        // Load-more stays off; the content round fills the list in one pass.
        mLoadMoreListView.setCanLoadMore(false);
        mloadingTv = (TextView) view.findViewById(R.id.loading_prompt_tv);
        mLoadingLl = (LinearLayout) view.findViewById(R.id.loading_prompt_progressbar_ll);
        mLoadingPb = (ProgressBar) view.findViewById(R.id.pb_loading);
        mPullRefreshLayout2.setOnRefreshListener(new PullRefreshLayout2.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHome();
            }
        });
        mLoadMoreListView.setOnLoadListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreGoods();
            }

            @Override
            public void onNoMore() {

            }
        });

        mSerchTv = view.findViewById(R.id.btn_goto_search);
        mSerchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SearchActivity.class);
                startActivity(intent);
            }
        });
        View rightView = view.findViewById(R.id.iv_search_title_right);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                // Started through the host activity, so the scan result with request code 2000
                // arrives at the activity's onActivityResult, not at this fragment's.
                getActivity().startActivityForResult(intent,2000);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views from onCreateView exist by now. The prompt stays until the content round ends
        // or the reply holds no menus.
        mLoadingLl.setVisibility(View.VISIBLE);
        mLoadingPb.setVisibility(View.VISIBLE);
        mloadingTv.setText(R.string.loading_prompt_loading);
        refreshHome();
    }

    /**
     * Requests the menu list; the content of each menu is requested once the list arrives.
     */
    private void refreshHome() {
        SharedPreferences sp = getActivity().getSharedPreferences("sp_file", Context.MODE_PRIVATE);
        long local_sp_time = sp.getLong("MENU_LIST_LASTUPDATE_TIME", 0);

        long mlastupdata_time = 0;
        HiPhoneShoppingHttpHandler shoppingHttpHandler = HiPhoneShoppingHttpHandler.getInstance();
        // The reply comes back to menuListHandler as code 1000.
        shoppingHttpHandler.getMenulist(menuListHandler, 1000, mlastupdata_time,mHomeId);
    }

    private void loadMoreGoods() {

    }

    private Handler menuListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the fragment has left its activity, or that carry no
            // payload, are dropped.
            if (getActivity() == null || msg.obj == null)
                return;
            if (msg.what == 1000) {// menu list reply
                MenuListReply menuListReply = (MenuListReply) msg.obj;
                if (menuListReply != null) {
                    long lastUpdateTime = menuListReply.getLastUpdateTime();
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sp_file", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putLong("MENU_LIST_LASTUPDATE_TIME", lastUpdateTime);
                    // commit saves the server's update time before the content requests go out.
                    editor.commit();
                    // get menu items
                    mMenuInfos = menuListReply.getMenuInfos();
                    // Clearing the stored replies and the counter first keeps results of the
                    // previous round out of this one.
                    mMenuContents.clear();
                    totalCount = 0;
                    for (int i = 0; mMenuInfos != null && i < mMenuInfos.size(); i++) {
                        HiPhoneShoppingHttpHandler shoppingHttpHandler = HiPhoneShoppingHttpHandler.getInstance();
                        // Every content reply comes back to this same handler as code 1002.
                        shoppingHttpHandler.getMenuContent(menuListHandler, 1002, 0L, mMenuInfos.get(i).getMenuId(), 0, 0);
                    }
                    // With no menus no content reply comes to end the loading prompt and the pull.
                    if (mMenuInfos == null || mMenuInfos.isEmpty()) {
                        mLoadingLl.setVisibility(View.GONE);
                        mPullRefreshLayout2.setRefreshing(false);
                    }
                }
            } else if (msg.what == 1002) { // menu content reply
                // Counted before the checks, so a failed or empty reply still moves the round
                // toward completion: 3 menus with one failure still finish on the third reply.
                totalCount++;
                MenuContentReply reply = (MenuContentReply) msg.obj;
                if (reply != null && reply.getErrorInfo() == null && reply.getMenuContentInfos().size() > 0) {
                    mMenuContents.put(reply.getMenuId(), reply);
                }

                // Equality rather than at-least is tested, so the final step runs once per round,
                // when the last reply lands.
                if (totalCount == mMenuInfos.size()) {
                    mLoadingLl.setVisibility(View.GONE);
                    List<MenuContentReply> contentInfos = new ArrayList<MenuContentReply>();
                    Collections.sort(mMenuInfos, new Comparator<MenuInfo>() {
                        public int compare(MenuInfo s1, MenuInfo s2) {
                            // Ascending display order: a menu with order 2 comes before one with
                            // order 5.
                            return s1.getDisplayOrder() - s2.getDisplayOrder();
                        }
                    });
                    for (int i = 0; i < mMenuInfos.size(); i++) {
                        MenuContentReply reply1 = mMenuContents.get(mMenuInfos.get(i).getMenuId());
                        // Menus whose content was empty or failed have no entry and are left off
                        // the page.
                        if (reply1 != null) {
                            Log.e("","=====showType:"+reply1.getShowType());
                            // The menu title lives on MenuInfo, so it is copied onto the reply
                            // that the adapter shows.
                            reply1.setMenuTitle(mMenuInfos.get(i).getMenuTitle());
                            contentInfos.add(reply1);
                        }
                    }
                    // A new adapter each round replaces the old contents instead of merging with
                    // them.
                    mHomeMainAdapter = new HomeMainAdapter(contentInfos);
                    mLoadMoreListView.setAdapter(mHomeMainAdapter);
                    // Ends the pull gesture started by onRefresh.
                    mPullRefreshLayout2.setRefreshing(false);
                    mLoadMoreListView.setCanLoadMore(false);
                }
            } else if (msg.what == 1003) {
            	mHomeMainAdapter.notifyDataSetChanged();
                mLoadMoreListView.onLoadMoreComplete();
            }
        }
    };

}
