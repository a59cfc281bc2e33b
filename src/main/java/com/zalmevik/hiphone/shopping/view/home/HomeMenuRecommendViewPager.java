/*
 * Shows a menu's recommended items as a swipeable image carousel that advances by itself, with a
 * row of page-indicator dots. initData sorts the items by display order and builds one clickable
 * image page per item into mViewList. When there is more than one item, it also builds one dot per
 * page into mDotIvs. TopicPagerAdapter serves those prebuilt pages to the ViewPager, and a
 * page-change listener keeps the selected dot in step with the current page. A Handler message
 * posted every three seconds moves the pager forward and wraps back to the first page; it is
 * cancelled on detach and rescheduled on attach.
 */
package com.zalmevik.hiphone.shopping.view.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.MenuContentInfo;
import com.zalmevik.shopping.sdk.bean.MenuContentReply;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeMenuRecommendViewPager extends HomeMenuBaseView {

    @ViewInject(R.id.vp_recommends)
    private ViewPager mRecommendVp;

    @ViewInject(R.id.ll_recommend_dots)
    private LinearLayout mRecommendDotLl;

    /**
     * Prebuilt pages in display order; the adapter hands these exact views to the pager, and the
     * auto-slide handler uses their count to wrap.
     */
    private ArrayList<View> mViewList = new ArrayList<View>();
    /**
     * Indicator dots, index-aligned with mViewList; this list stays empty when there is at most
     * one item, so dot updates then do nothing.
     */
    private ArrayList<ImageView> mDotIvs = new ArrayList<ImageView>();


    public HomeMenuRecommendViewPager(Context context, int position) {
        super(context, position);
        LayoutInflater.from(context).inflate(R.layout.home_menu_recommend_viewpager, this);
        // Binds the @ViewInject fields from the inflated layout, so it must run after inflate or
        // the pager and dot row would not be found.
        ViewUtils.inject(this);
    }

    @Override
    public void initData(final MenuContentReply reply) {
        List<MenuContentInfo> menuContentInfos  = reply.getMenuContentInfos();
        // Sorts the list in place, ascending by displayOrder, so page i and dot i follow that
        // order; for example, orders 3,1,2 become pages ordered 1,2,3.
        Collections.sort(menuContentInfos, new Comparator<MenuContentInfo>() {
            @Override
            public int compare(MenuContentInfo lhs, MenuContentInfo rhs) {
                return lhs.getDisplayOrder() - rhs.getDisplayOrder();
            }
        });
        // Clears state from any earlier call, so a repeated initData rebuilds the pages and dots
        // instead of appending to them.
        mViewList.clear();
        mDotIvs.clear();
        mRecommendDotLl.removeAllViews();
        for (int i = 0; i < menuContentInfos.size(); i++) {
            FrameLayout rootView = new FrameLayout(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(params);

            ImageView iv = new ImageView(getContext());
            HiPhoneApplication.loadImage(getContext(), iv, menuContentInfos.get(i).getRecommendPic(), R.drawable.default_pic, R.drawable.default_pic);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            FrameLayout.LayoutParams posterIvParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(posterIvParams);
            rootView.addView(iv);
            final MenuContentInfo contentInfo = menuContentInfos.get(i);
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The log joins the menu id, this view's position and the page the pager is
                    // currently showing.
                    String log =  Utils.generalJXGContentInfoBroweseLog(reply.getMenuContentInfos().get(0).getId()+"","0",reply.getMenuId()+","+ mPosition+","+ mRecommendVp.getCurrentItem());
                    // Types 16 and 11 go through the web-or-other-app redirect with the item's
                    // external parameter; every other type opens an activity by item id.
                    if(contentInfo.getType() == 16 || contentInfo.getType() == 11) {
                        Utils.redirectWebOrOtherAPP(getContext(),contentInfo.getType(),log,contentInfo.getExternalParameter());
                    }else {
                        Utils.redirectActivity(getContext(), contentInfo.getId(), contentInfo.getType(),contentInfo.getName(),log);
                    }
                }
            });
            mViewList.add(rootView);
            if(menuContentInfos.size() > 1) {
                ImageView dotIv = new ImageView(getContext());
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(16), AutoUtils.getPercentHeightSize(16));
                // Every dot except the first gets a left margin to space it from its neighbour;
                // the first starts selected to match page 0.
                if (i != 0) {
                    dotParams.leftMargin = AutoUtils.getPercentHeightSize(21);
                }
                dotIv.setLayoutParams(dotParams);
                dotIv.setImageResource(i == 0 ? R.drawable.page_indicator_select : R.drawable.page_indicator);
                mRecommendDotLl.addView(dotIv);
                mDotIvs.add(dotIv);
            }
        }

        mRecommendVp.setAdapter(new TopicPagerAdapter());
        mRecommendVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks only the dot at the new position as selected; for example, moving to page
                // 2 of 3 selects dot 2 and resets dots 0 and 1.
                for(int i = 0 ; i < mDotIvs.size(); i++){
                    mDotIvs.get(i).setImageResource(position == i ? R.drawable.page_indicator_select : R.drawable.page_indicator);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        autoSlidePageHandler.sendEmptyMessageDelayed(1000,3000);
    }

    /**
     * Each message 1000 moves the pager one page forward and posts the next message for three
     * seconds later, forming a repeating loop.
     */
    private Handler autoSlidePageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1000 :
                    if(mRecommendVp != null && mViewList.size() > 0) {
                        int index = mRecommendVp.getCurrentItem();
                        index = index + 1;
                        // Wraps past the last page: with 3 pages, current item 2 becomes 3, which
                        // is not below 3, so it goes back to 0.
                        if (index >= mViewList.size()) {
                            index = 0;
                        }
                        mRecommendVp.setCurrentItem(index, true);
                        // Removing any pending 1000 messages before posting keeps at most one in
                        // the queue, so the pager slides no faster than once every three seconds.
                        autoSlidePageHandler.removeMessages(1000);
                        autoSlidePageHandler.sendEmptyMessageDelayed(1000,3000);
                    }
                break;
            }
        }
    };


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewList.size() > 0) {
            autoSlidePageHandler.removeMessages(1000);
            autoSlidePageHandler.sendEmptyMessageDelayed(1000,3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels pending moves so the pager stops sliding while it is off-screen.
        autoSlidePageHandler.removeMessages(1000);
        super.onDetachedFromWindow();
    }

    /**
     * Serves the prebuilt views from mViewList; each page view is its own key object, and
     * isViewFromObject checks it by identity.
     */
    class TopicPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only the view from the container; it stays in mViewList and is added again
            // when that page is instantiated.
            container.removeView(mViewList.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    }


}
