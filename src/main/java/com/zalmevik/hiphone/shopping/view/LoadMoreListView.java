/*
 * Adds paging to a ListView through a footer row. The view listens to its own scrolling and passes
 * every scroll callback on to an optional delegate. Once loading more is on, through
 * setCanLoadMore(true) or a non-null setOnLoadListener, the footer is inflated once and attached.
 * Tapping it, or reaching the last row with auto-load on, switches it to the loading state and
 * calls the listener's onLoadMore. The caller then ends that load with onLoadMoreComplete or
 * onLoadMoreFaild. With loading more off, the footer is removed, and reaching the bottom calls
 * onNoMore.
 */
package com.zalmevik.hiphone.shopping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	/** 底部刷新 正常 */
	private static final int ENDINT_NORMAL = 0;
	/** 底部刷新 正在加载中 */
	private static final int ENDINT_LOADING = 1;
	/** 底部刷新 加载失败 */
	private static final int ENDINT_FAILD = 2;

	/**
	 * 被代理的onScrollListener
	 */
	private OnScrollListener mOnScrollListener;

	/**
	 * 底部刷新的状态值
	 */
	private int mEndState = ENDINT_NORMAL;

	/**
	 * 底部刷新的根 View
	 */
	private View mEndRootView;
	/**
	 * 底部刷新的ProgressBar
	 */
	private ProgressBar mEndLoadProgressBar;
	/**
	 * 底部刷新的TextView
	 */
	private TextView mEndLoadTipsTextView;

	/**
	 * LayoutInflater
	 */
	private LayoutInflater mInflater;

	/**
	 * 实现底部刷新的监听器
	 */
	private OnLoadMoreListener mLoadMoreListener;
	
	/** 是否可以底部刷新 */
	private boolean mCanLoadMore = false;
	
	/** 是否自动加载 */
	private boolean mIsAutoLoadMore = false;
	
	/**
	 * 底部刷新接口
	 */
	public interface OnLoadMoreListener {
		public void onLoadMore();

		/**
		 * if you don't call setCanLoadMore & no more data to load
		 */
		public void onNoMore();
	}

	@Override
	public void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
	}

	public OnScrollListener getmOnScrollListener() {
		return mOnScrollListener;
	}

	/**
	 * Register a delegate here. The inherited setOnScrollListener would replace this view as the
	 * list's only listener and stop the footer logic.
	 */
	public void setmOnScrollListener(OnScrollListener mOnScrollListener) {
		this.mOnScrollListener = mOnScrollListener;
	}
	
	public boolean isCanLoadMore() {
		return mCanLoadMore;
	}
	
	/**
	 * Turning it on attaches the footer, inflating it on first use, and resets it to the normal
	 * state. Turning it off removes the footer on a later UI pass.
	 */
	public void setCanLoadMore(boolean pCanLoadMore) {
		mCanLoadMore = pCanLoadMore;
		if(mCanLoadMore) {
			addFooterView();
		} else {
			removeFooterView();
		}
	}

	public boolean isAutoLoadMore() {
		return mIsAutoLoadMore;
	}
	
	public void setAutoLoadMore(boolean pIsAutoLoadMore) {
		mIsAutoLoadMore = pIsAutoLoadMore;
	}

	public LoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context pContext) {
		setCacheColorHint(Color.TRANSPARENT);
		mInflater = LayoutInflater.from(pContext);
		// Calls super because this view is the scroll listener, and the delegate in
		// mOnScrollListener gets each callback from onScroll and onScrollStateChanged.
		super.setOnScrollListener(this);
	}

	/**
	 * 添加底部刷新的布局view
	 */
	@SuppressLint("InflateParams") private void addFooterView() {
		if(mCanLoadMore) {
			if (mEndRootView == null) {
				// The footer is inflated once and kept, so enabling and disabling again reuse the
				// same views and click handler.
				mEndRootView = mInflater.inflate(R.layout.neteaselist_loadmoreview, null);
				mEndRootView.setVisibility(View.VISIBLE);
				setFooterDividersEnabled(true);
				mEndLoadProgressBar = (ProgressBar) mEndRootView
						.findViewById(R.id.pull_to_refresh_progress);
				mEndLoadTipsTextView = (TextView) mEndRootView
						.findViewById(R.id.load_more);
				mEndRootView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Taps are ignored while a load is running. In the failed state a tap
						// starts a retry.
						if(mCanLoadMore && mEndState != ENDINT_LOADING) {
							mEndState = ENDINT_LOADING;
							changeEndViewByState();
							onLoadMore();
						}
					}
				});
			}
			
			// Checks the footer count so repeated enables don't attach the footer twice.
			if(getFooterViewsCount() == 0) {
				addFooterView(mEndRootView);
			}
			
			// Each enable resets the footer to normal, even if a load was still running.
			mEndState = ENDINT_NORMAL;
			changeEndViewByState();
		}
	}
	
	private void removeFooterView() {
		// Removal runs later through post. The condition is checked again when it runs, so if
		// loading more is turned back on first, the footer stays.
		post(new Runnable() {
			@Override
			public void run() {
				try {
					if (!mCanLoadMore && getFooterViewsCount() > 0 && mEndRootView != null) {
						LoadMoreListView.this.removeFooterView(mEndRootView);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Set once an auto-load fires at the bottom, so scroll callbacks at the same spot don't fire
	 * it again. It is cleared only when the last row leaves view.
	 */
	private boolean isLoadedOnScroll = false;
	/*
	 * 处理底部刷新(non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override public void onScroll(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount, int pTotalItemCount) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(pView, pFirstVisibleItem, pVisibleItemCount, pTotalItemCount);
		}
		
		/**
		 * 判断是否滚到最后一行
		 */
		if(mCanLoadMore) {
			// The footer shows only when the list is longer than the screen. For example, 5 items
			// with all 5 visible hides it with GONE. 20 items with 8 visible shows it.
			if (pTotalItemCount > pVisibleItemCount) {
				mEndRootView.setVisibility(View.VISIBLE);
				setFooterDividersEnabled(true);
				// Bottom check: first 12 plus visible 8 equals total 20. Auto-load also needs the
				// normal state, so a failed load waits for a tap.
				if (pFirstVisibleItem + pVisibleItemCount == pTotalItemCount) {
					if(mIsAutoLoadMore && mEndState == ENDINT_NORMAL && isLoadedOnScroll == false) {
						isLoadedOnScroll = true;
						mEndState = ENDINT_LOADING;
						changeEndViewByState();
						onLoadMore();
					}
				} else {
					isLoadedOnScroll = false;
				}
			} else {
				mEndRootView.setVisibility(View.GONE);
				setFooterDividersEnabled(false);
			}
		} else {
			// Requested on every scroll callback while disabled. Once the footer is gone, the
			// posted check makes each request a no-op.
			removeFooterView();
			
			if (pTotalItemCount > pVisibleItemCount) {
				if (pFirstVisibleItem + pVisibleItemCount == pTotalItemCount) {
					// onNoMore fires once per arrival at the bottom. Scrolling away clears
					// isNoDataBack, so it can fire again.
					if(!isNoDataBack && mLoadMoreListener != null) {
						mLoadMoreListener.onNoMore();
						isNoDataBack = true;
					}
				} else {
					isNoDataBack = false;
				}
			}
		}
	}
	
	private boolean isNoDataBack = false;

	// 接管onScrollerListener
	public void onScrollStateChanged(AbsListView pView, int pScrollState) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(pView, pScrollState);
		}
	}

	/**
	 * 该方法当pullHeader/footer变化时被调用 在该方法中，修改pullHeader/footer的text_information
	 */
	private void changeEndViewByState() {
		if(mCanLoadMore) {
			// Normal and failed states show only the tip text, with different strings. The loading
			// state also shows the progress bar.
			switch (mEndState) {
			case ENDINT_NORMAL:
				mEndLoadTipsTextView.setText(R.string.neteaselist_end_load_more);
				mEndLoadTipsTextView.setVisibility(View.VISIBLE);
				mEndLoadProgressBar.setVisibility(View.GONE);
				break;
			case ENDINT_LOADING:
				mEndLoadTipsTextView.setText(R.string.neteaselist_doing_end_refresh);
				mEndLoadTipsTextView.setVisibility(View.VISIBLE);
				mEndLoadProgressBar.setVisibility(View.VISIBLE);
				break;
			case ENDINT_FAILD:
				mEndLoadTipsTextView.setText(R.string.neteaselist_end_click_load_more);
				mEndLoadTipsTextView.setVisibility(View.VISIBLE);
				mEndLoadProgressBar.setVisibility(View.GONE);
				break;
			}
		}
	}
	
	/**
	 * 设置加载更多的监听器
	 * 
	 * @param pLoadMoreListener
	 */
	public void setOnLoadListener(OnLoadMoreListener pLoadMoreListener) {
		// A null listener is ignored. A non-null one also turns loading more on and shows the
		// footer.
		if (pLoadMoreListener != null) {
			mLoadMoreListener = pLoadMoreListener;
			mCanLoadMore = true;
			addFooterView();
		}
	}
	
	private void onLoadMore() {
		if (mLoadMoreListener != null) {
			mLoadMoreListener.onLoadMore();
		}
	}

	/**
	 * 底部加载更多完成 
	 */
	public void onLoadMoreComplete() {
		// Brings back the normal state, so both tapping and auto-load can start the next page.
		mEndState = ENDINT_NORMAL;
		changeEndViewByState();
	}
	
	/**
	 * 底部加载更多失败
	 */
	public void onLoadMoreFaild() {
		mEndState = ENDINT_FAILD;
		changeEndViewByState();
	}

}
