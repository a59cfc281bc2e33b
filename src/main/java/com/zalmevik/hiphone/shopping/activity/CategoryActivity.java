/*
 * Shows a two-column grid of either topic or category content for one id taken from the launching
 * intent, and loads it in pages of 30 through the shared HTTP handler. onCreate reads the id, list
 * type and log string, initListView builds the adapter that matches the type, and loadData asks
 * for the first page. Replies arrive on mHandler: a first page replaces the adapter contents, and
 * later pages are appended. Those later pages are requested by the adapter's scroll-to-bottom
 * listener. For topics, the first reply may also add a header image item and decides how many
 * leading items span the full row. Only the adapter for the chosen type is created, and each
 * request code is tied to that type, so each handler case reaches only the adapter that exists.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.adapter.CategoryGridAdapter;
import com.zalmevik.hiphone.shopping.adapter.OnScrollBottomListener;
import com.zalmevik.hiphone.shopping.adapter.TopicGridAdapter;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.HiPhoneShoppingLog;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.CategoryContentInfo;
import com.zalmevik.shopping.sdk.bean.CategoryContentReply;
import com.zalmevik.shopping.sdk.bean.TopicContentInfo;
import com.zalmevik.shopping.sdk.bean.TopicContentReply;
import com.lsarah.utils.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CategoryActivity";
    /**
     * Message codes sent with each request and returned in msg.what, so mHandler can tell a first
     * page from an appended page, and a topic reply from a category reply.
     */
    private static final int SHOW_TOPIC_RESULT = 1000;
    private static final int SHOW_CATEGORY_RESULT = 2000;
    private static final int APPEND_CATEGORY_RESULT = 3000;
    private static final int APPEND_TOPIC_RESULT = 4000;

    /**
     * Intent extra keys used to launch this screen; the log string is read under its own literal
     * key.
     */
    public static final String DATE_KEY_TYPE = "type";
    public static final String DATE_KEY_ID = "id";
    public static final String DATE_KEY_TITLE = "title";

    /**
     * Values for the type extra. Any other value builds no adapter and sends no request, so the
     * progress bar stays visible.
     */
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_CATEGORY = 2;

    private TextView mTitle;
    private ImageButton mBack;
    private ImageButton mModeBtn;

    private RecyclerView mResultList;
    private ProgressBar mPbLoading;
    private TextView mNoData;

    private CategoryGridAdapter mCategoryGridAdapter;
    private TopicGridAdapter mTopicGridAdapter;

    private long mId;
    private int mListType;
    private String mLog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarTintManager.setContentView(this, R.layout.activity_category_layout, getResources().getColor(R.color.main_title_bg));

        // Missing extras fall back to id 0 and the category list. A missing log string becomes
        // empty so it can be passed to requests and log calls unchanged.
        mId = getIntent().getLongExtra(DATE_KEY_ID, 0);
        mListType = getIntent().getIntExtra(DATE_KEY_TYPE, TYPE_CATEGORY);
        mLog = getIntent().getStringExtra("log");
        mLog = mLog == null ? "" : mLog;
        Log.d("CEXX", "CEXX => CategoryActivity => mLog : " + mLog);

        String title = getIntent().getStringExtra(DATE_KEY_TITLE);
        mModeBtn = (ImageButton) findViewById(R.id.ib_list_mode);
        mBack = (ImageButton) findViewById(R.id.ib_back);
        mBack.setOnClickListener(this);
        mPbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        mNoData = (TextView) findViewById(R.id.no_data_text);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText(title);

        // The adapters must exist before loadData starts a request, because mHandler writes the
        // reply into them.
        initListView();
        loadData();

    }

    private void initListView() {
        mResultList = (RecyclerView) findViewById(R.id.result_list_view);
        if (mListType == TYPE_TOPIC) {
            mTopicGridAdapter = new TopicGridAdapter(new ArrayList<TopicContentInfo>());
            mTopicGridAdapter.setOnScrollBottomListener(new OnScrollBottomListener() {
                @Override
                public void loadData(int mOffset) {
                    // The adapter supplies the offset. The reply comes back as APPEND_TOPIC_RESULT
                    // and is appended, using the same page size of 30 as the first request.
                    HiPhoneShoppingHttpHandler.getInstance().getTopicContent(mHandler, APPEND_TOPIC_RESULT, 0, mId, mOffset, 30, mLog, 0);
                }
            });
            mTopicGridAdapter.setOnItemClickListener(new TopicGridAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(TopicContentInfo info, int position) {
                    // Gives the page of the clicked item at 30 items per page: position 45 gives
                    // 45 / 30 + 1 = 2. The id, position and page are joined with commas for the
                    // browse log. In topic mode, positions include the header item when there is
                    // one.
                    int mPosition = position / 30 + 1;
                    String ids = info.getId() + "," + position + "," + mPosition;
                    String logstr = Utils.generalJXGContentInfoBroweseLog(String.valueOf(3), String.valueOf(3), ids);
                    Utils.redirectActivity(CategoryActivity.this, info.getId(), info.getType(), info.getName(), logstr);
                }
            });
            // The grid has two columns; which rows take the full width is decided by the span
            // lookup installed when the first topic page arrives.
            GridLayoutManager manage = new GridLayoutManager(this, 2);
            mResultList.setLayoutManager(manage);
            mResultList.setAdapter(mTopicGridAdapter);

        } else if (mListType == TYPE_CATEGORY) {
            mCategoryGridAdapter = new CategoryGridAdapter(new ArrayList<CategoryContentInfo>());
            mCategoryGridAdapter.setOnScrollBottomListener(new OnScrollBottomListener() {
                @Override
                public void loadData(int mOffset) {
                    HiPhoneShoppingHttpHandler.getInstance().getCategoryContent(mHandler, APPEND_CATEGORY_RESULT, 0, mId, mOffset, 30, mLog, 0);
                }
            });

            mCategoryGridAdapter.setOnItemClickListener(new CategoryGridAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CategoryContentInfo info, int position) {
                    int mPosition = position / 30 + 1;
                    String ids = info.getId() + "," + position + "," + mPosition;
                    // The category browse log carries the item id and its page number, along with
                    // fixed codes.
                    String logstr = Utils.generalJXGContentListBroweseLog(String.valueOf(1004), String.valueOf(info.getId()), String.valueOf(mPosition), String.valueOf(1004), ids);

                    Utils.redirectActivity(CategoryActivity.this, info.getId(), info.getType(), info.getName(), logstr);
                }
            });
            GridLayoutManager manage = new GridLayoutManager(this, 2);
            mResultList.setLayoutManager(manage);
            mResultList.setAdapter(mCategoryGridAdapter);
        }
    }

    /**
     * Hides any earlier no-data text, shows the spinner and asks for the first page at offset 0
     * with 30 items.
     */
    private void loadData() {
        mNoData.setVisibility(View.GONE);
        mPbLoading.setVisibility(View.VISIBLE);
        if (mListType == TYPE_TOPIC) {
            HiPhoneShoppingHttpHandler.getInstance().getTopicContent(mHandler, SHOW_TOPIC_RESULT, 0, mId, 0, 30, mLog, 0);
        } else if (mListType == TYPE_CATEGORY) {
            HiPhoneShoppingHttpHandler.getInstance().getCategoryContent(mHandler, SHOW_CATEGORY_RESULT, 0, mId, 0, 30, mLog, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener.
        int id = v.getId();
        switch (id) {
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A Handler built with the default constructor binds to the looper of the thread that
     * constructs the activity, which is the main thread. So handleMessage runs there and may
     * change views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_TOPIC_RESULT:
                    // A null reply, an empty list or any exception all end in the empty view. That
                    // includes a ClassCastException from a reply of the wrong type.
                    if (msg.obj != null) {
                        try {
                            TopicContentReply reply = (TopicContentReply) msg.obj;
                            if (reply.getTopicContentInfos() != null && reply.getTopicContentInfos().size() > 0) {
                                List<TopicContentInfo> list = new ArrayList<TopicContentInfo>();
                                // pic starts as the number of leading null or type-5 items, and
                                // these items will take the full row.
                                int count = reply.getCount();
                                int pic = getCouponsCount(reply.getTopicContentInfos());
                                final int singleItem;
                                // When a background image is given, a synthetic item with type -1
                                // carrying that image is put first. It shifts every position by
                                // one, so both the full-width count and the total count grow by
                                // one.
                                if (!TextUtils.isEmpty(reply.getTopicBackGroundImg())) {
                                    pic++;
                                    count++;
                                    TopicContentInfo info = new TopicContentInfo();
                                    info.setType(-1);
                                    info.setRecommendPic(reply.getTopicBackGroundImg());
                                    list.add(info);
                                }
                                list.addAll(reply.getTopicContentInfos());
                                // Final copy so the anonymous span lookup can capture it.
                                singleItem = pic;
                                if (mResultList.getLayoutManager() instanceof GridLayoutManager) {
                                    ((GridLayoutManager) mResultList.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int position) {
                                            // Positions below singleItem take both spans and the
                                            // rest take one. Example: a header plus two leading
                                            // type-5 items gives singleItem 3, so positions 0 to 2
                                            // are full width and position 3 onward runs two per
                                            // row.
                                            return position < singleItem ? 2 : 1;
                                        }
                                    });
                                }
                                mPbLoading.setVisibility(View.GONE);
                                mResultList.setVisibility(View.VISIBLE);
                                // The first page replaces the whole contents, so a full
                                // notifyDataSetChanged is used rather than a ranged insert.
                                mTopicGridAdapter.setCount(count);
                                mTopicGridAdapter.setInfoList(list);
                                mTopicGridAdapter.notifyDataSetChanged();
                            } else {
                                HiPhoneShoppingLog.e(TAG, "SHOW_TOPIC_RESULT --- LOAD RESULT --- EMPTY RESULT");
                                showEmptyData();
                            }
                        } catch (Exception e) {
                            HiPhoneShoppingLog.e(TAG, "SHOW_TOPIC_RESULT --- LOAD RESULT ERROR --- message = " + e.getMessage());
                            showEmptyData();
                        }
                    } else {
                        showEmptyData();
                    }
                    break;
                case APPEND_TOPIC_RESULT:
                    if (msg.obj != null) {
                        try {
                            TopicContentReply reply = (TopicContentReply) msg.obj;
                            // An empty or failing append leaves the current list as it is and
                            // never shows the empty view.
                            if (reply.getTopicContentInfos() != null && reply.getTopicContentInfos().size() > 0) {
                                // positionStart is read before addInfoList so it points at the
                                // first new item. Example: 31 items (header plus 30) with 30 new
                                // ones notifies an insert at 31 with a count of 30.
                                int positionStart = mTopicGridAdapter.getItemCount();
                                int itemCount = reply.getTopicContentInfos().size();
                                mTopicGridAdapter.addInfoList(reply.getTopicContentInfos());
                                mTopicGridAdapter.notifyItemRangeInserted(positionStart, itemCount);
                            }
                        } catch (Exception e) {
                            HiPhoneShoppingLog.e(TAG, "APPEND_TOPIC_RESULT --- APPEND RESULT ERROR --- message = " + e.getMessage());
                        }
                    }

                    break;

                case SHOW_CATEGORY_RESULT:
                    if (msg.obj != null) {
                        try {
                            CategoryContentReply reply = (CategoryContentReply) msg.obj;
                            if (reply.getCategoryContentInfos() != null && reply.getCategoryContentInfos().size() > 0) {
                                mPbLoading.setVisibility(View.GONE);
                                mResultList.setVisibility(View.VISIBLE);
                                // Category pages get no header and no span lookup, so every item
                                // takes one column.
                                mCategoryGridAdapter.setCount(reply.getCount());
                                mCategoryGridAdapter.setInfoList(reply.getCategoryContentInfos());
                                mCategoryGridAdapter.notifyDataSetChanged();
                            } else {
                                HiPhoneShoppingLog.e(TAG, "SHOW_CATEGORY_RESULT --- LOAD RESULT --- EMPTY RESULT");
                                showEmptyData();
                            }
                        } catch (Exception e) {
                            HiPhoneShoppingLog.e(TAG, "SHOW_CATEGORY_RESULT --- LOAD RESULT ERROR --- message = " + e.getMessage());
                            showEmptyData();
                        }
                    } else {
                        showEmptyData();
                    }
                    break;

                case APPEND_CATEGORY_RESULT:
                    if (msg.obj != null) {
                        try {
                            CategoryContentReply reply = (CategoryContentReply) msg.obj;
                            if (reply.getCategoryContentInfos() != null && reply.getCategoryContentInfos().size() > 0) {
                                int positionStart = mCategoryGridAdapter.getItemCount();
                                int itemCount = reply.getCategoryContentInfos().size();
                                mCategoryGridAdapter.addInfoList(reply.getCategoryContentInfos());
                                mCategoryGridAdapter.notifyItemRangeInserted(positionStart, itemCount);
                            }
                        } catch (Exception e) {
                            HiPhoneShoppingLog.e(TAG, "APPEND_CATEGORY_RESULT --- APPEND RESULT ERROR --- message = " + e.getMessage());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Replaces the spinner and the list with the no-data text.
     */
    private void showEmptyData() {
        mPbLoading.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
        mResultList.setVisibility(View.GONE);
    }

    /**
     * Returns the index of the first item that is non-null and not type 5, which equals the number
     * of leading null or type-5 items. Types 5,5,3,5 give 2. An empty list gives 0.
     */
    private int getCouponsCount(List<TopicContentInfo> infos) {
        int index = 0;
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i) != null && infos.get(i).getType() != 5) {
                index = i;
                break;
            }
            // Runs only for skipped items, so when the loop ends without a break the index equals
            // the list size: types 5,5 give 2.
            index = infos.size();
        }
        return index;
    }
}
