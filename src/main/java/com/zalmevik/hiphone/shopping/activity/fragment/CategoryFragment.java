/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left and a
 * two-column grid on the right for the selected one. onCreateView sets up both lists and requests
 * the top-level list. Its reply, handled by mHandler, fills the left pane and selects the first
 * entry, and each selection calls refreshMainData. A category with children fills the grid with
 * its subcategories in one request, while one without children loads its items in pages of 30 as
 * the grid scrolls to the bottom. Every network reply comes back as a Message whose what code
 * picks the branch in mHandler.
 */
package com.zalmevik.hiphone.shopping.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.SearchActivity;
import com.zalmevik.hiphone.shopping.adapter.CategoryMainListAdapter;
import com.zalmevik.hiphone.shopping.adapter.LeftCategoryAdapter;
import com.zalmevik.hiphone.shopping.adapter.OnCategoryItemClickListener;
import com.zalmevik.hiphone.shopping.adapter.OnScrollBottomListener;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.HiPhoneShoppingLog;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.CategoryContentInfo;
import com.zalmevik.shopping.sdk.bean.CategoryContentReply;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {

    private static final String TAG = "CategoryFragment";
    private RecyclerView mLeftCategoryView;
    private RecyclerView mMainListView;
    private LeftCategoryAdapter mLeftAdapter;
    private CategoryMainListAdapter mMainAdapter;
    private TextView mNoDataText;
    private ProgressBar mPbLoading;
    private View mSearch;
    /**
     * Counts main-pane refreshes. Each paged-load callback keeps the value that was current when
     * it was set up, and its append replies are dropped once a newer selection has raised this
     * counter.
     */
    private int mMainDataSeq;
    /**
     * Message codes passed with each request and echoed back in msg.what, so one handler can tell
     * the replies apart.
     */
    private static final int REFRESH_LEFT_DATA = 1001;
    private static final int REFRESH_MAIN_DATA_CATEGORY = 1002;
    private static final int REFRESH_MAIN_DATA = 1003;
    private static final int APPEND_MAIN_DATA = 1004;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        mSearch = view.findViewById(R.id.btn_goto_search);
        mNoDataText = (TextView) view.findViewById(R.id.no_data_text);
        mPbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        // The spinner stays up until the first main-pane reply or the no-data view hides it.
        mPbLoading.setVisibility(View.VISIBLE);
        mLeftCategoryView = (RecyclerView) view.findViewById(R.id.left_category_view);
        mMainListView = (RecyclerView) view.findViewById(R.id.main_list_view);
        View rightView = view.findViewById(R.id.iv_search_title_right);
        // INVISIBLE hides the right title icon but keeps its space in the title bar.
        rightView.setVisibility(View.INVISIBLE);

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(v.getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });
        // Both adapters must exist before the first request, because its reply is written straight
        // into them.
        initLeftCategoryView();
        initMainListView();
        refreshLeftData();
        return view;
    }

    private void initLeftCategoryView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mLeftCategoryView.setLayoutManager(manager);
        mLeftAdapter = new LeftCategoryAdapter(new ArrayList<CategoryContentInfo>());
        mLeftCategoryView.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnCategoryItemClickListener(new OnCategoryItemClickListener() {
            @Override
            public void onItemClick(CategoryContentInfo info) {
                // A null entry gets a short toast instead of a request.
                if (info != null) {
                    refreshMainData(info);
                } else {
                    Toast.makeText(getActivity(),"数据异常",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initMainListView() {
        // Both adapters start with empty lists; mHandler later fills them in place rather than
        // replacing them.
        mMainAdapter = new CategoryMainListAdapter(new ArrayList<CategoryContentInfo>(),false);
        // Two columns per row in the main grid.
        mMainListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mMainListView.setAdapter(mMainAdapter);
    }

    private void refreshLeftData() {
        String log = Utils.generalJXGContentListBroweseLog(String.valueOf(1004),
                String.valueOf(HiPhoneApplication.sApp.getCategoryListId()),"1","-1","");

        Log.d("CEXX","CEXX => CategoryFragment => getCategoryList 00 => log : "+log);
        // Asks for the top-level list by the application's category list id; the reply reaches
        // mHandler as REFRESH_LEFT_DATA.
        HiPhoneShoppingHttpHandler.getInstance().getCategoryList(mHandler, REFRESH_LEFT_DATA, 0, 0, log,0,HiPhoneApplication.sApp.getCategoryListId());
    }

    private void refreshMainData(final CategoryContentInfo info) {
        // Taking a new sequence number here invalidates any paged-load callback set up for the
        // previously selected category.
        final int seq = ++mMainDataSeq;
        mPbLoading.setVisibility(View.VISIBLE);
        mNoDataText.setVisibility(View.GONE);
        String log = null;
        // A getIsHaveChild() of 1 shows the category's children whole, with paging turned off; any
        // other value loads item pages instead.
        if (info.getIsHaveChild() == 1) {
            log = Utils.generalJXGContentListBroweseLog(String.valueOf(1004),
                    String.valueOf(info.getId()),"1","-1","");
            Log.d("CEXX","CEXX => CategoryFragment => getCategoryList 01 => log : "+log);
            //When isHaveChild = 1, using getCategoryList interface to refresh data;
            HiPhoneShoppingHttpHandler.getInstance().getCategoryList(mHandler, REFRESH_MAIN_DATA_CATEGORY, 0, info.getId(), log,0,HiPhoneApplication.sApp.getCategoryListId());
            // when isHaveChild = 1 ,when scrolling to the bottom, do not load the data
            mMainAdapter.setOnScrollBottomListener(null);
            mMainAdapter.setOnItemClickListener(new CategoryMainListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CategoryContentInfo info,int listPosition) {
                    // Turns a zero-based grid position into a 1-based page of 30 for the browse
                    // log: positions 0 to 29 give 1, and position 45 gives 2.
                    int listPos = (listPosition / 30) + 1;
                    String log = Utils.generalJXGContentListBroweseLog(String.valueOf(1004),
                            String.valueOf(info.getId()),String.valueOf(listPos),"-1","");
                    // A type of 0 is passed on as 3, and any other type passes unchanged, together
                    // with the subcategory name.
                    Utils.redirectActivity(getContext(), info.getId(), info.getType() == 0 ? 3 : info.getType(), info.getName(), log);
                }
            });
        } else {
            log = Utils.generalJXGContentListBroweseLog(String.valueOf(3),
                    String.valueOf(info.getId()),"1","-1","");
            Log.d("CEXX","CEXX => CategoryFragment => getCategoryContent 00 => log : "+log);
            //When isHaveChild = 0, using getCategoryContent interface to refresh data;
            HiPhoneShoppingHttpHandler.getInstance().getCategoryContent(mHandler, REFRESH_MAIN_DATA, 0, info.getId(), 0, 30,log,0);
            mMainAdapter.setOnScrollBottomListener(new OnScrollBottomListener() {
                @Override
                public void loadData(int offset) {
                    // With pages of 30, offset 30 maps to page 2 and offset 60 to page 3.
                    int listIndex = (offset / 30) + 1;
                    String log = Utils.generalJXGContentListBroweseLog(String.valueOf(3),
                            String.valueOf(info.getId()),String.valueOf(listIndex),"-1","");
                    Log.d("CEXX","CEXX => CategoryFragment => getCategoryContent 01 => log : "+log);
                    // Replies go to a throwaway handler that forwards them to mHandler only while
                    // seq still matches mMainDataSeq. A page for a category the user has left is
                    // therefore dropped instead of being appended to the new one.
                    HiPhoneShoppingHttpHandler.getInstance().getCategoryContent(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (seq == mMainDataSeq) {
                                mHandler.handleMessage(msg);
                            }
                        }
                    }, APPEND_MAIN_DATA, 0, info.getId(), offset, 30,log,0);
                }
            });
            mMainAdapter.setOnItemClickListener(new CategoryMainListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CategoryContentInfo info, int listPosition) {
                    // The log's parent text is the item id, its grid position and its 1-based
                    // page, e.g. id 7 at position 31 gives "7,31,2".
                    String parentMsg = info.getId()+","+listPosition+","+ (listPosition / 30 +  1);
                    String log = Utils.generalJXGContentInfoBroweseLog(String.valueOf(info.getId()), String.valueOf(3),parentMsg);
                            // Unlike the subcategory branch, no name is passed here.
                            Utils.redirectActivity(getContext(), info.getId(), info.getType() == 0 ? 3 : info.getType(), "", log);
                }
            });
        }
    }

    /**
     * Shared empty and failure state: hides the grid and spinner and shows the no-data text. The
     * grid stays INVISIBLE until a later successful main reply sets it VISIBLE again.
     */
    private void showNoDataMessage() {
        mMainListView.setVisibility(View.INVISIBLE);
        mPbLoading.setVisibility(View.GONE);
        mNoDataText.setVisibility(View.VISIBLE);
    }

    /**
     * Created without a looper, this handler binds to the thread that builds the fragment, and
     * every reply is handled there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_LEFT_DATA:
                    if (msg.obj != null) {
                        if (msg.obj instanceof CategoryContentReply) {
                            CategoryContentReply contentReply = (CategoryContentReply) msg.obj;
                            // The inner break leaves the switch, so showNoDataMessage below runs
                            // only for a null, foreign or empty reply.
                            if (contentReply != null && contentReply.getCategoryListInfos() != null && contentReply.getCategoryListInfos().size() > 0) {
                                mLeftAdapter.setCategoryList(contentReply.getCategoryListInfos());
                                mLeftAdapter.notifyDataSetChanged();
                                if (contentReply.getCategoryListInfos() != null && contentReply.getCategoryListInfos().size() > 0) {
                                    // Selecting the first category fills the grid without a tap
                                    // and takes the first main-pane sequence number.
                                    CategoryContentInfo contentInfo = contentReply.getCategoryListInfos().get(0);
                                    refreshMainData(contentInfo);
                                }
                                break;
                            }
                        }
                    }
                    showNoDataMessage();
                    break;
                case REFRESH_MAIN_DATA:
                    mPbLoading.setVisibility(View.GONE);
                    mNoDataText.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        if (msg.obj instanceof CategoryContentReply) {
                            CategoryContentReply mainDataReply = (CategoryContentReply) msg.obj;
                            if (mainDataReply != null && mainDataReply.getCategoryContentInfos() != null && mainDataReply.getCategoryContentInfos().size() > 0) {
                                // Restores the grid in case an earlier empty reply left it hidden.
                                mMainListView.setVisibility(View.VISIBLE);
                                // The reply's count goes to the adapter with the first page, and
                                // setIsCategory(false) marks the contents as items rather than
                                // subcategories.
                                mMainAdapter.setCount(mainDataReply.getCount());
                                mMainAdapter.setIsCategory(false);
                                mMainAdapter.setCategoryList(mainDataReply.getCategoryContentInfos());
                                mMainAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        showNoDataMessage();
                    } else {
                        showNoDataMessage();
                    }
                    break;
                case REFRESH_MAIN_DATA_CATEGORY:
                    mPbLoading.setVisibility(View.GONE);
                    mNoDataText.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        if (msg.obj instanceof CategoryContentReply) {
                            CategoryContentReply mainDataReply = (CategoryContentReply) msg.obj;
                            if (mainDataReply != null && mainDataReply.getCategoryListInfos() != null && mainDataReply.getCategoryListInfos().size() > 0) {
                                mMainListView.setVisibility(View.VISIBLE);
                                // Children arrive in getCategoryListInfos, not
                                // getCategoryContentInfos, and no count is set because this view
                                // is not paged.
                                mMainAdapter.setIsCategory(true);
                                mMainAdapter.setCategoryList(mainDataReply.getCategoryListInfos());
                                mMainAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        showNoDataMessage();
                    } else {
                        showNoDataMessage();
                    }
                    break;
                case APPEND_MAIN_DATA:
                    if (msg.obj != null) {
                        try {
                            // The cast is inside the try, so a reply of another type is logged and
                            // dropped rather than thrown.
                            CategoryContentReply appendDataReply = (CategoryContentReply) msg.obj;
                            // An empty page appends nothing and sends no change notice.
                            if (appendDataReply.getCategoryContentInfos() != null && appendDataReply.getCategoryContentInfos().size() > 0) {
                                // start is the item count before adding, so the insert notice
                                // covers only the new rows: 30 held plus 30 received gives start
                                // 30 and count 30.
                                int start =mMainAdapter.getItemCount();
                                int end = mMainAdapter.getItemCount() + appendDataReply.getCategoryContentInfos().size();
                                mMainAdapter.addInfoList(appendDataReply.getCategoryContentInfos());
                                mMainAdapter.notifyItemRangeInserted(start,end - start);
                            }
                        } catch (Exception e) {
                            HiPhoneShoppingLog.e(TAG,"APPEND_CATEGORY_RESULT --- APPEND RESULT ERROR --- message = "+e.getMessage());
                        }
                    }
                    break;
            }
        }
    };

}
