/*
 * Renders a home menu section as a grid of recommended items whose column count, spacing and item
 * adapter depend on the reply's show type. initData keeps the reply, picks one of three adapter
 * kinds over the same content list, then binds the shared title row through setMenuJumpInfo. A
 * tapped cell's grid position indexes that same list to build a browse tracking log and choose
 * between a web or other-app redirect and an in-app activity redirect.
 */
package com.zalmevik.hiphone.shopping.view.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.adapter.home.HomeRecommendCategoryAdapter;
import com.zalmevik.hiphone.shopping.adapter.home.HomeRecommendGoodsAdapter;
import com.zalmevik.hiphone.shopping.adapter.home.HomeRecommendPicOnlyAdapter;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.hiphone.shopping.view.InsideGridView;
import com.zalmevik.shopping.sdk.bean.MenuContentInfo;
import com.zalmevik.shopping.sdk.bean.MenuContentReply;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 首页展示推荐内容的Gridview，根据菜单展示类型设置不同样式
 */
public class HomeMenuRecommendGridView extends HomeMenuBaseView {
    /**
     * Grid view from the inflated layout; it gets its adapter only in initData.
     */
    private InsideGridView mGridView;
    /**
     * Set by initData; item clicks can only arrive after an adapter exists, which is also set
     * there.
     */
    private MenuContentReply mMenuContentReply;

    public HomeMenuRecommendGridView(Context context, int position) {
        super(context, position);
        LayoutInflater.from(context).inflate(R.layout.home_menu_recommend_gridview, this);
        mGridView = (InsideGridView)findViewById(R.id.igv_recommends);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position maps straight into the content list because every adapter is
                // built over that same list.
                MenuContentInfo currentMenuContentInfo = mMenuContentReply.getMenuContentInfos().get(position);
                //生成商品浏览日志
                String trackLog = Utils.generalJXGContentInfoBroweseLog(String.valueOf(currentMenuContentInfo.getId()),
                        "0", mMenuContentReply.getMenuId() + "," + mPosition + "," + position);
                // Types 16 and 11 go through the web-or-other-app redirect with the item's
                // external parameter; every other type opens an activity by id, type and name.
                // Both receive the tracking log, whose last field is menu id, section index and
                // cell, e.g. menu 5, section 2, cell 3 gives 5,2,3.
                if (currentMenuContentInfo.getType() == 16 || currentMenuContentInfo.getType() == 11) {
                    Utils.redirectWebOrOtherAPP(HomeMenuRecommendGridView.this.getContext(), currentMenuContentInfo.getType(), trackLog,
                            currentMenuContentInfo.getExternalParameter());
                } else {
                    Utils.redirectActivity(HomeMenuRecommendGridView.this.getContext(), currentMenuContentInfo.getId(),
                            currentMenuContentInfo.getType(), currentMenuContentInfo.getName(), trackLog);
                }
            }
        });
    }

    @Override
    public void initData(MenuContentReply menuContentReply) {
        this.mMenuContentReply = menuContentReply;
        // Only show types 9, 12, 13, 14 and 15 set an adapter; any other value leaves the grid
        // empty.
        switch (mMenuContentReply.getShowType()) {
            case 9:         //商品风格  两列
            {
                mGridView.setNumColumns(2);
                // Only the two-column goods style hides the title divider line.
                findViewById(R.id.v_home_title_line).setVisibility(GONE);
                HomeRecommendGoodsAdapter homeRecommendGoodsAdapter = new HomeRecommendGoodsAdapter((menuContentReply.getMenuContentInfos()));
                mGridView.setAdapter(homeRecommendGoodsAdapter);
                break;
            }
            case 12:        //分类风格  四列
            {
                mGridView.setNumColumns(4);
                HomeRecommendCategoryAdapter homeRecommendCategoryAdapter = new HomeRecommendCategoryAdapter((menuContentReply.getMenuContentInfos()));
                mGridView.setAdapter(homeRecommendCategoryAdapter);
                break;
            }
            case 13:            //仅图片  两列
            {
                mGridView.setNumColumns(2);
                // The picture-only styles give the grid a background and 2-unit spacing, so the
                // background fills the gaps between cells.
                mGridView.setBackgroundResource(R.drawable.line);
                mGridView.setVerticalSpacing(AutoUtils.getPercentWidthSize(2));
                mGridView.setHorizontalSpacing(AutoUtils.getPercentWidthSize(2));

                HomeRecommendPicOnlyAdapter homeRecommendPicOnlyAdapter = new HomeRecommendPicOnlyAdapter((menuContentReply.getMenuContentInfos()));
                mGridView.setAdapter(homeRecommendPicOnlyAdapter);
                break;
            }
            case 14:            //仅图片  三列
            {
                mGridView.setNumColumns(3);
                mGridView.setBackgroundResource(R.drawable.line);
                mGridView.setVerticalSpacing(AutoUtils.getPercentWidthSize(2));
                mGridView.setHorizontalSpacing(AutoUtils.getPercentWidthSize(2));
                HomeRecommendPicOnlyAdapter homeRecommendPicOnlyAdapter = new HomeRecommendPicOnlyAdapter((menuContentReply.getMenuContentInfos()));
                mGridView.setAdapter(homeRecommendPicOnlyAdapter);
                break;
            }
            case 15:            //仅图片  四列
            {
                mGridView.setNumColumns(4);
                mGridView.setBackgroundResource(R.drawable.line);
                mGridView.setVerticalSpacing(AutoUtils.getPercentWidthSize(2));
                mGridView.setHorizontalSpacing(AutoUtils.getPercentWidthSize(2));
                HomeRecommendPicOnlyAdapter homeRecommendPicOnlyAdapter = new HomeRecommendPicOnlyAdapter((menuContentReply.getMenuContentInfos()));
                mGridView.setAdapter(homeRecommendPicOnlyAdapter);
                break;
            }
            // An unknown show type still reaches setMenuJumpInfo, so the title row is bound even
            // with an empty grid.
            default:
                break;
        }
        // Runs after the grid setup for every show type, once the layout is inflated and the
        // title-row views can be found.
        setMenuJumpInfo(menuContentReply);
    }
}
