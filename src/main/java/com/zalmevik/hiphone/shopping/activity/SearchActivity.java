/*
 * Drives a product search screen: a text box, a panel of hot keywords fetched from the server, a
 * panel of recent search words, and a result view that can be sorted and switched between a
 * one-column list and a two-column grid. Server replies and the history loaded on a worker thread
 * all arrive as Messages on mHandler, whose what code picks how the screen is updated. The search
 * button, the keyboard search action, a history row, a hot keyword and a keyword extra in the
 * launching intent all lead into searchResult. searchResult records the word in mHistoryList,
 * resets the sort and requests the first page of 30 results, and later pages come from the list
 * adapter's scroll-bottom callback with the same word and sort. The history, capped at 15 words,
 * is saved in shared preferences as Base64 text of a Java-serialized list, in onStop and when
 * cleared.
 */
package com.zalmevik.hiphone.shopping.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.adapter.OnScrollBottomListener;
import com.zalmevik.hiphone.shopping.adapter.SearchGridAdapter;
import com.zalmevik.hiphone.shopping.adapter.SearchHistoryAdapter;
import com.zalmevik.hiphone.shopping.adapter.SearchListAdapter;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.HiPhoneShoppingLog;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.GoodSearchContentInfo;
import com.zalmevik.shopping.sdk.bean.GoodSearchReply;
import com.zalmevik.shopping.sdk.bean.KeyWordReply;
import com.zalmevik.shopping.sdk.bean.KeywordsInfo;
import com.lsarah.utils.SystemBarTintManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener {

    private static final String TAG = "SearchActivity";
    /**
     * Message what codes: each request hands one of them to the HTTP handler, and the reply comes
     * back with it, which selects the matching branch of mHandler.
     */
    private static final int SHOW_HOT_KEY_LIST = 1000;
    private static final int SHOW_HISTORY_KEY_LIST = 2000;
    private static final int SHOW_SEARCH_RESULT = 3000;
    private static final int APPEND_SEARCH_RESULT = 4000;

    private RecyclerView mResultList;
    private RelativeLayout mHotKeyLayout;
    private EditText mKeyText;
    private RelativeLayout mHistoryKeyLayout;
    private RelativeLayout mResultLayout;
    private ImageButton mBack;
    private Button mSearch;
    private ListView mHistoryListView;
    private ImageButton mModeBtn;
    private RelativeLayout mSortMultiLayout;
    private RelativeLayout mSortPriceLayout;
    private RelativeLayout mSortSalesLayout;
    private TextView mSortMultiText;
    private TextView mSortPriceText;
    private TextView mSortSalesText;
    private ImageView mSortPriceImg;
    private ProgressBar mPbloading;
    private TextView mNoData;

    private SearchHistoryAdapter mHistoryKeyAdapter;

    /**
     * Values of mShowMode: list mode uses a vertical LinearLayoutManager, grid mode a
     * GridLayoutManager with two columns.
     */
    public final static int MODE_LIST = 0;
    public final static int MODE_GRID = 1;

    /**
     * Sort fields sent to goodSearch as sortField; only SORT_PRICE has a direction that the user
     * can change.
     */
    private final static int SORT_MULTI = 0;
    private final static int SORT_PRICE = 1;
    private final static int SORT_SALES = 2;

    /**
     * Price direction values sent as sortType; setSortView resets it to SORT_PRICE_DOWN whenever a
     * field other than price is chosen.
     */
    private final static int SORT_PRICE_UP = 0;
    private final static int SORT_PRICE_DOWN = 1;

    /**
     * The current sort, read both by queryResultByKey and by the scroll-bottom loader, so that
     * appended pages follow the same order as the first page.
     */
    private int mSortField = SORT_MULTI;
    private int mSortType = SORT_PRICE_DOWN;
    private int mShowMode;

    /**
     * Two adapters over the same results, only one attached at a time; resultListModeChange copies
     * the info list across when the mode switches.
     */
    private SearchGridAdapter mResultGridAdapter;
    private SearchListAdapter mResultListAdapter;
    /**
     * Last word searched; sortResult does nothing while it is empty, and it is also sent with
     * paging requests and click statistics.
     */
    private String mWords;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before the other init methods, because they use the views it looks up.
        super.onCreate(savedInstanceState);
        SystemBarTintManager.setContentView(this, R.layout.activity_search_layout,
                getResources().getColor(R.color.main_title_bg));
        initView();
        initHotKey();
        initHistoryKey();
        initResultList();
        // With a non-empty "keyword" extra the box is filled, the cursor is moved after the text,
        // and the search starts at once.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("keyword"))) {
            String key = getIntent().getStringExtra("keyword");
            mKeyText.setText(key);
            Editable spannable = mKeyText.getText();
            Selection.setSelection(spannable, spannable.length());
            searchResult(key);
        }
    }

    private void initView() {
        mHotKeyLayout = (RelativeLayout) findViewById(R.id.hot_key_layout);
        mHistoryKeyLayout = (RelativeLayout) findViewById(R.id.history_key_layout);
        mResultLayout = (RelativeLayout) findViewById(R.id.result_layout);
        mHistoryKeyLayout.setOnClickListener(this);

        mBack = (ImageButton) findViewById(R.id.ib_back);
        mSearch = (Button) findViewById(R.id.btn_search);
        mModeBtn = (ImageButton) findViewById(R.id.ib_list_mode);
        mKeyText = (EditText) findViewById(R.id.et_search_key);
        // The keyboard search action goes through onClick(mSearch), so it behaves exactly like the
        // button; only that action is consumed, and any other action returns false and keeps the
        // default handling.
        mKeyText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean edited = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(mSearch);
                    edited = true;
                }
                return edited;
            }
        });
        mBack.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mModeBtn.setOnClickListener(this);
        mKeyText.setOnClickListener(this);
        // Focus changes on the box show or hide the history panel, see onFocusChange.
        mKeyText.setOnFocusChangeListener(this);

        mHistoryListView = (ListView) findViewById(R.id.history_list_view);

        mSortMultiLayout = (RelativeLayout) findViewById(R.id.multi_sort);
        mSortPriceLayout = (RelativeLayout) findViewById(R.id.price_sort);
        mSortSalesLayout = (RelativeLayout) findViewById(R.id.sales_sort);

        mSortMultiLayout.setOnClickListener(this);
        mSortPriceLayout.setOnClickListener(this);
        mSortSalesLayout.setOnClickListener(this);
        // Only looks up the sort views; their highlight is first set by setSortView when a search
        // starts.
        initSortView();

        mPbloading = (ProgressBar) findViewById(R.id.pb_loading);
        mNoData = (TextView) findViewById(R.id.no_data_text);

        mResultList = (RecyclerView) findViewById(R.id.result_list_view);
    }

    private void initResultList() {
        // Starts in list mode with both adapters empty and the list adapter attached.
        mShowMode = MODE_LIST;
        mResultGridAdapter = new SearchGridAdapter(new ArrayList<GoodSearchContentInfo>());
        mResultGridAdapter.setOnItemClickListener(new SearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodSearchContentInfo info, int point) {
                // Results are paged 30 at a time, so the page is position / 30 + 1: for point 45
                // the page is 2 and parentMessage is "word,45,2"; for point 29 the page is 1.
                int page = (point / 30) + 1;
                String parentMessage = mWords + "," + point + "," + page;
                String statisticMsg = Utils.generalJXGContentInfoBroweseLog(
                        String.valueOf(info.getId()), String.valueOf(1000),
                        parentMessage);
                Utils.redirectActivity(SearchActivity.this, info.getId(), 1, "", statisticMsg);
            }
        });

        mResultListAdapter = new SearchListAdapter(new ArrayList<GoodSearchContentInfo>());
        mResultListAdapter.setOnItemClickListener(new SearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodSearchContentInfo info, int point) {
                int page = (point / 30) + 1;
                String parentMessage = mWords + "," + point + "," + page;
                String statisticMsg = Utils.generalJXGContentInfoBroweseLog(
                        String.valueOf(info.getId()), String.valueOf(1000),
                        parentMessage);
                Utils.redirectActivity(SearchActivity.this, info.getId(), 1, "", statisticMsg);
            }
        });

        // Called by the list adapter at the bottom of the list with the offset to load from; it
        // asks for 30 items with the current word and sort, and the reply goes to the
        // APPEND_SEARCH_RESULT branch.
        mResultListAdapter.setOnScrollBottomListener(new OnScrollBottomListener() {
            @Override
            public void loadData(int offSet) {
                HiPhoneShoppingLog.i(TAG, "OnScrollBottomListener --- sortField = " + mSortField
                        + ", sortType = " + mSortType);
                HiPhoneShoppingHttpHandler.getInstance().goodSearch(mHandler,
                        APPEND_SEARCH_RESULT, 0, mWords, mSortField, mSortType, offSet, 30);
            }
        });

        LinearLayoutManager manage = new LinearLayoutManager(this);
        manage.setOrientation(LinearLayoutManager.VERTICAL);
        mResultList.setLayoutManager(manage);
        mResultList.setAdapter(mResultListAdapter);
    }

    /**
     * Runs after mShowMode has been flipped. It copies the loaded items into the adapter about to
     * be attached, so switching keeps the results on screen, then swaps the layout manager and the
     * adapter.
     */
    private void resultListModeChange() {
        if (mShowMode == MODE_GRID) {
            if (mResultListAdapter != null)
                mResultGridAdapter.setInfoList(mResultListAdapter.getInfoList());
            GridLayoutManager manage = new GridLayoutManager(this, 2);
            mResultList.setLayoutManager(manage);
            mResultList.setAdapter(mResultGridAdapter);
        } else {
            if (mResultGridAdapter != null)
                mResultListAdapter.setInfoList(mResultGridAdapter.getInfoList());
            LinearLayoutManager manage = new LinearLayoutManager(this);
            manage.setOrientation(LinearLayoutManager.VERTICAL);
            mResultList.setLayoutManager(manage);
            mResultList.setAdapter(mResultListAdapter);
        }
    }

    private void initSortView() {
        mSortMultiText = (TextView) findViewById(R.id.multi_sort_text);
        mSortPriceText = (TextView) findViewById(R.id.price_sort_text);
        mSortSalesText = (TextView) findViewById(R.id.sales_sort_text);
        mSortPriceImg = (ImageView) findViewById(R.id.price_sort_img);
    };

    private void initHistoryKey() {
        // The footer holds the clear-history button, whose click reaches onClick; it is added
        // before setAdapter, as older ListView versions require.
        View footer = LayoutInflater.from(this).inflate(R.layout.search_history_list_footer, null);
        footer.findViewById(R.id.clear_history).setOnClickListener(this);
        mHistoryListView.addFooterView(footer);
        mHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A footer added with addFooterView(view) has null data, so this check skips taps
                // on the footer.
                if (parent.getItemAtPosition(position) != null) {
                    String key = parent.getItemAtPosition(position).toString();
                    mKeyText.setText(key);
                    Editable spannable = mKeyText.getText();
                    Selection.setSelection(spannable, spannable.length());

                    searchResult(key);
                }

            }
        });

        // SharedPreferences are read and decoded off the main thread. The adapter exists before,
        // over the same list, and the handler on the main thread refreshes it.
        mHistoryKeyAdapter = new SearchHistoryAdapter(mHistoryList);
        mHistoryListView.setAdapter(mHistoryKeyAdapter);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the saved text, falling back to the default when nothing has been saved.
                String listStr = getSharedPreferences("hi_shopping", Context.MODE_PRIVATE)
                        .getString("search_history_words", "");

                // If decoding throws, list stays null and the handler adds no words.
                List<String> list = null;
                try {
                    list = String2SceneList(listStr);
                } catch (StreamCorruptedException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                // Hands the result to the main thread, so mHistoryList is only changed there.
                Message msg = new Message();
                msg.obj = list;
                msg.what = SHOW_HISTORY_KEY_LIST;
                mHandler.sendMessage(msg);
            }
        }).start();;
    }

    private void initHotKey() {
        // The keyword reply arrives on mHandler as SHOW_HOT_KEY_LIST.
        HiPhoneShoppingHttpHandler.getInstance().getKeywords(mHandler, SHOW_HOT_KEY_LIST);
    }

    /**
     * Created on the main thread as a field, so handleMessage runs on the main thread; it is where
     * server replies and the loaded history reach the views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_HOT_KEY_LIST:
                    if (msg.obj != null) {
                        try {
                            // The cast sits inside the try, so a reply of another type is logged
                            // and ignored.
                            KeyWordReply reply = (KeyWordReply) msg.obj;
                            if (reply != null && reply.getKeywords() != null
                                    && reply.getKeywords().size() > 0) {
                                handleHotKeyLayout(reply.getKeywords());
                            }
                        } catch (Exception e) {
                            HiPhoneShoppingLog.e(TAG, "LOAD HOT KEY ERROR --- message = "
                                    + e.getMessage());
                        }
                    }
                    break;
                case SHOW_HISTORY_KEY_LIST:
                    // The adapter shows mHistoryList. Loaded entries are merged here on the main
                    // thread after any keywords searched meanwhile, and a failed load adds none.
                    if (msg.obj != null) {
                        @SuppressWarnings("unchecked")
                        List<String> loaded = (List<String>) msg.obj;
                        // Stored words go after the words already present, skipping duplicates:
                        // with mHistoryList [a] and stored [b, a, c], the result is [a, b, c].
                        for (String word : loaded) {
                            if (!mHistoryList.contains(word)) {
                                mHistoryList.add(word);
                            }
                        }
                        // Trims from the end so the oldest words go first, keeping at most
                        // SearchHistoryLimit.
                        while (mHistoryList.size() > SearchHistoryLimit) {
                            mHistoryList.remove(mHistoryList.size() - 1);
                        }
                    }
                    mHistoryKeyAdapter.notifyDataSetChanged();
                    // A box that took the focus before the history arrived shows it now.
                    if (mKeyText.hasFocus()) {
                        onFocusChange(mKeyText, true);
                    }
                    break;
                case SHOW_SEARCH_RESULT:
                    if (msg.obj != null) {
                        try {
                            GoodSearchReply reply = (GoodSearchReply) msg.obj;
                            // A non-empty first page hides the spinner, fills the list adapter
                            // and, in grid mode, gives the grid adapter the same items; an empty
                            // page, a null reply or a failed cast all end in showEmptyData.
                            if (reply.getObjectInfos() != null
                                    && reply.getObjectInfos().size() > 0) {
                                mPbloading.setVisibility(View.GONE);
                                mResultList.setVisibility(View.VISIBLE);
                                mResultListAdapter.setCount(reply.getCount());
                                mResultListAdapter.setInfoList(reply.getObjectInfos());
                                if (mShowMode == MODE_GRID) {
                                    mResultGridAdapter.setInfoList(mResultListAdapter
                                            .getInfoList());
                                    mResultGridAdapter.notifyDataSetChanged();
                                } else {
                                    mResultListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                HiPhoneShoppingLog.e(TAG, "LOAD RESULT --- EMPTY RESULT");
                                showEmptyData();
                            }
                        } catch (Exception e) {
                            HiPhoneShoppingLog.e(TAG, "LOAD RESULT ERROR --- message = "
                                    + e.getMessage());
                            showEmptyData();
                        }
                    } else {
                        showEmptyData();
                    }
                    break;
                case APPEND_SEARCH_RESULT:
                    if (msg.obj != null) {
                        try {
                            GoodSearchReply reply = (GoodSearchReply) msg.obj;
                            if (reply.getObjectInfos() != null && reply.getObjectInfos().size() > 0) {
                                // start is the item count before the append and end - start is the
                                // number of new items: with 30 items shown and 30 arriving, 30
                                // items are reported as inserted at position 30.
                                int start = mResultListAdapter.getItemCount();
                                int end = mResultListAdapter.getItemCount()
                                        + reply.getObjectInfos().size();
                                mResultListAdapter.addInfoList(reply.getObjectInfos());
                                mResultListAdapter.notifyItemRangeInserted(start, end - start);
                            }
                        } catch (Exception e) {
                            HiPhoneShoppingLog
                                    .e(TAG,
                                            "APPEND_CATEGORY_RESULT --- APPEND RESULT ERROR --- message = "
                                                    + e.getMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Works in two passes. First every keyword is inflated invisible with wrap_content size so
     * that it gets measured. After 500 ms the labels are placed in wrapping rows and made visible,
     * since getWidth and getHeight stay 0 until layout has run.
     */
    private void handleHotKeyLayout(List<KeywordsInfo> labelList) {
        if (labelList == null || labelList.size() == 0) {
            return;
        }
        Log.d("CEXX", "CEXX => handleHotKeyLayout => labelList.size : " + labelList.size());
        // The horizontal gap is scaled by screen width and the vertical gap by screen height.
        int dimenLabelSpacing = AutoUtils.getPercentWidthSize(getResources()
                .getDimensionPixelOffset(R.dimen.dimen_45));
        int dimenLabelSpacing2 = AutoUtils.getPercentHeightSize(getResources()
                .getDimensionPixelOffset(R.dimen.dimen_23));
        Log.d("CEXX", "CEXX => handleHotKeyLayout => dimenLabelSpacing : " + dimenLabelSpacing);
        Log.d("CEXX", "CEXX => handleHotKeyLayout => dimenLabelSpacing2 : " + dimenLabelSpacing2);
        // Clears earlier labels so that a repeated reply does not stack them.
        mHotKeyLayout.removeAllViews();
        final List<View> labelViewList = new ArrayList<View>();
        for (KeywordsInfo label : labelList) {
            String hotWord = label.getKeyword();
            Log.d("CEXX", "CEXX => handleHotKeyLayout => hotWord : " + hotWord);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            View labelView = LayoutInflater.from(this).inflate(R.layout.hot_key_item, null);
            labelView.setVisibility(View.INVISIBLE);
            Button labelBtn = (Button) labelView.findViewById(R.id.tv_key);
            labelBtn.setText(hotWord);
            labelBtn.setOnClickListener(mOnClickListenerForHotWords);
            mHotKeyLayout.addView(labelView, lp);
            labelViewList.add(labelView);
        }
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The width inside the padding that the rows may fill.
                int containerWidth = mHotKeyLayout.getWidth() - mHotKeyLayout.getPaddingLeft()
                        - mHotKeyLayout.getPaddingRight();
                Log.d("CEXX", "CEXX => handleLabelLayout => containerWidth : " + containerWidth);
                int totalWidth = 0;
                int row = 0;
                int size = labelViewList.size();
                // totalWidth is the right edge of the current label plus one gap, so totalWidth -
                // gap is that right edge. With width 300, gap 20 and three labels of 100: edges
                // 100 and 220 fit at left 0 and 120, while the third would end at 340, so it wraps
                // to row 1 at left 0.
                for (int i = 0; i < size; i++) {
                    View labelView = labelViewList.get(i);
                    int tvWidth = labelView.getWidth();
                    int tvHeight = labelView.getHeight();
                    totalWidth += dimenLabelSpacing + tvWidth;
                    if ((totalWidth - dimenLabelSpacing) > containerWidth) {
                        row++;
                        totalWidth = dimenLabelSpacing + tvWidth;
                    }
                    // The row index times the vertical gap plus this label's height gives its top.
                    int marginTop = (dimenLabelSpacing2 + tvHeight) * row;
                    int marginLeft = totalWidth - dimenLabelSpacing - tvWidth;
                    // Fixed params with the measured size replace the wrap_content params used
                    // while measuring.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            tvWidth, tvHeight);
                    lp.setMargins(marginLeft, marginTop, 0, 0);
                    labelView.setLayoutParams(lp);
                    labelView.setVisibility(View.VISIBLE);
                }
            }
        }, 500);

    }

    private void queryResultByKey(String key) {
        // Hides the no-data text and shows the spinner until the reply arrives, then asks for the
        // first 30 results with the current sort; the reply comes back as SHOW_SEARCH_RESULT.
        mNoData.setVisibility(View.GONE);
        mPbloading.setVisibility(View.VISIBLE);
        HiPhoneShoppingLog.i(TAG, "QUERY PARAMS --- sortField = " + mSortField + ", sortType = "
                + mSortType);
        HiPhoneShoppingHttpHandler.getInstance().goodSearch(mHandler, SHOW_SEARCH_RESULT, 0, key,
                mSortField, mSortType, 0, 30);
    }

    /**
     * Shared by every hot keyword button; the word is read back from the button's text.
     */
    private View.OnClickListener mOnClickListenerForHotWords = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v instanceof Button) {
                Button btn = (Button) v;
                CharSequence text = btn.getText();
                if (!TextUtils.isEmpty(text)) {
                    mKeyText.setText(text);
                    Editable spannable = mKeyText.getText();
                    Selection.setSelection(spannable, spannable.length());

                    searchResult(text.toString());
                }
            }
        }
    };

    private void searchResult(String key) {
        // Null, empty and whitespace-only keys are ignored.
        if (key != null && !key.trim().equals("")) {
            mWords = key;
            // A new word goes to the front and pushes the last one out past the limit. A word
            // already present keeps its place: with [a, b], searching b leaves [a, b], while
            // searching c gives [c, a, b].
            if (!mHistoryList.contains(key)) {
                mHistoryList.add(0, key);
                if (mHistoryList.size() > SearchHistoryLimit) {
                    mHistoryList.remove(mHistoryList.size() - 1);
                }
            }

            mHistoryKeyLayout.setVisibility(View.GONE);
            mHotKeyLayout.setVisibility(View.GONE);
            mResultLayout.setVisibility(View.VISIBLE);

            mSearch.setVisibility(View.GONE);
            mModeBtn.setVisibility(View.VISIBLE);
            // Clearing the focus runs onFocusChange with false, which hides the history panel when
            // there is history.
            mKeyText.clearFocus();
            closeInputMethod(mKeyText);

            // Must run before queryResultByKey, which reads the mSortField and mSortType that it
            // resets to the default sort.
            setSortView(SORT_MULTI);

            queryResultByKey(key);
        }
    }

    /**
     * One handler serves the back, search, mode and sort views, the history panel, the footer
     * button and the keyboard search action.
     */
    @Override
    public void onClick(View v) {
        String key;
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_list_mode:
                // mShowMode is flipped first, because resultListModeChange reads it.
                if (mShowMode == MODE_GRID) {
                    mModeBtn.setImageResource(R.drawable.sort_mode_icon);
                    mShowMode = MODE_LIST;
                } else {
                    mModeBtn.setImageResource(R.drawable.sort_mode_list);
                    mShowMode = MODE_GRID;
                }
                resultListModeChange();
                break;
            case R.id.btn_search:
                key = mKeyText.getText().toString();
                searchResult(key);
                break;
            case R.id.multi_sort:
                sortResult(SORT_MULTI);
                break;
            case R.id.price_sort:
                sortResult(SORT_PRICE);
                break;
            case R.id.sales_sort:
                sortResult(SORT_SALES);
                break;
            case R.id.history_key_layout:
                // A tap on the panel itself hides it.
                if (mHistoryKeyLayout.getVisibility() == View.VISIBLE) {
                    mHistoryKeyLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.clear_history:
                // The emptied list is saved at once instead of waiting for onStop.
                if (mHistoryList != null) {
                    mHistoryList.clear();
                    writeHistoryWords(mHistoryList);
                }
                mHistoryKeyLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    /**
     * Also called directly by mHandler once the history loads. When there is history, gaining
     * focus shows the panel and the search button and hides the mode button, which keeps its space
     * because it is INVISIBLE; losing focus hides the panel. With no history nothing changes.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_search_key:
                if (mHistoryList != null && mHistoryList.size() > 0) {
                    if (hasFocus) {
                        mHistoryKeyAdapter.setKeyList(mHistoryList);
                        mHistoryKeyAdapter.notifyDataSetChanged();
                        mHistoryKeyLayout.setVisibility(View.VISIBLE);
                        mSearch.setVisibility(View.VISIBLE);
                        mModeBtn.setVisibility(View.INVISIBLE);
                    } else {
                        mHistoryKeyLayout.setVisibility(View.GONE);
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Does nothing until a search has run. Tapping price again reverses the direction, and tapping
     * it from another field starts ascending: multi, then price gives UP, price again DOWN, then
     * UP again. The query then restarts from offset 0.
     */
    private void sortResult(int sort) {
        if (!TextUtils.isEmpty(mWords)) {
            if (sort == SORT_PRICE) {
                if (mSortField == SORT_PRICE) {// repeat
                    if (mSortType == SORT_PRICE_DOWN) {
                        mSortType = SORT_PRICE_UP;
                    } else {
                        mSortType = SORT_PRICE_DOWN;
                    }
                } else {
                    // set default sort order
                    mSortType = SORT_PRICE_UP;
                }
            }
            setSortView(sort);
            queryResultByKey(mWords);
        }
    }

    /**
     * Stores the field and shows the chosen label at full alpha and the others at half.
     */
    private void setSortView(int sort) {
        mSortField = sort;
        mSortMultiText.setAlpha((sort == SORT_MULTI) ? 1.0f : 0.5f);
        mSortPriceText.setAlpha((sort == SORT_PRICE) ? 1.0f : 0.5f);
        mSortPriceImg.setAlpha((sort == SORT_PRICE) ? 1.0f : 0.5f);
        if (sort == SORT_PRICE) {
            mSortPriceImg.setImageResource((mSortType == SORT_PRICE_UP) ? R.drawable.icon_up_focused
                    : R.drawable.icon_down_focused);
        } else {
            // Leaving price resets the direction, so sortType is SORT_PRICE_DOWN in queries for
            // the other fields.
            mSortType = SORT_PRICE_DOWN;
            mSortPriceImg.setImageResource(R.drawable.icon_up_focused);
        }
        mSortSalesText.setAlpha((sort == SORT_SALES) ? 1.0f : 0.5f);
    }

    private void closeInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() is true when any view is active in the input method; HIDE_NOT_ALWAYS leaves
        // the keyboard open if it was shown with SHOW_FORCED.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shown for an empty, null or failed first page; appended pages never call it.
     */
    private void showEmptyData() {
        mPbloading.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
        mResultList.setVisibility(View.GONE);
    }

    /**
     * Search words, newest first, at most SearchHistoryLimit of them; searchResult, mHandler, the
     * history adapter, onFocusChange and onStop all share this one list, always on the main
     * thread.
     */
    private List<String> mHistoryList = new ArrayList<String>();
    private final int SearchHistoryLimit = 15;

    @Override
    protected void onStop() {
        // Saves the history every time the activity stops, including after the words searched on
        // this screen were added.
        super.onStop();
        if (mHistoryList != null) {
            writeHistoryWords(mHistoryList);
        }

    }

    private void writeHistoryWords(List<String> list) {
        // Trims the passed list in place, which here is mHistoryList, before saving.
        while (list != null && list.size() > SearchHistoryLimit) {
            list.remove(list.size() - 1);
        }
        SharedPreferences mySharedPreferences = getSharedPreferences("hi_shopping",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mySharedPreferences.edit();
        try {
            String listStr = SceneList2String(list);
            edit.putString("search_history_words", listStr);
            // commit writes synchronously on the calling thread; when serialization throws,
            // nothing is saved.
            edit.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reversed by String2SceneList. Base64.DEFAULT inserts line breaks every 76 characters, and
     * decoding with the same flag accepts them. The elements must be Serializable, as the Strings
     * in the history are.
     */
    private String SceneList2String(List SceneList) throws IOException {
        // 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节。
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // 然后将得到的字符数据装载到ObjectOutputStream
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        // writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
        objectOutputStream.writeObject(SceneList);
        // 最后，用Base64.encode将字节文件转换成Base64编码保存在String中
        String SceneListString = new String(Base64.encode(byteArrayOutputStream.toByteArray(),
                Base64.DEFAULT));
        // 关闭objectOutputStream
        objectOutputStream.close();
        return SceneListString;
    }

    /**
     * Reverses SceneList2String: decodes the Base64 text, reads back the serialized list and trims
     * it to SearchHistoryLimit entries. Stream and class errors are thrown to the caller, which
     * then keeps the list null.
     */
    @SuppressWarnings({
            "rawtypes", "unchecked"
    })
    private List String2SceneList(String SceneListString) throws StreamCorruptedException,
            IOException, ClassNotFoundException {
        byte[] mobileBytes = Base64.decode(SceneListString.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        // The object is cast to List without checking its element type.
        List SceneList = (List) objectInputStream.readObject();
        objectInputStream.close();
        // Trims saved lists that hold more than the limit, dropping entries from the end.
        while (SceneList != null && SceneList.size() > SearchHistoryLimit) {
            SceneList.remove(SceneList.size() - 1);
        }
        return SceneList;
    }
}
