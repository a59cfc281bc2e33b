/*
 * Turns a list of menu replies into home-screen rows, one row per entry. Each row gets a new view
 * whose subclass depends on the entry's show type, and the entry is then bound to it with
 * initData. The count, the item and the item id are read straight from the list passed to the
 * constructor, and the item id is the entry's menu id.
 */
package com.zalmevik.hiphone.shopping.adapter.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.zalmevik.hiphone.shopping.view.home.HomeMenuBaseView;
import com.zalmevik.hiphone.shopping.view.home.HomeMenuNoticeBoardView;
import com.zalmevik.hiphone.shopping.view.home.HomeMenuRecommendGridView;
import com.zalmevik.hiphone.shopping.view.home.HomeMenuRecommendTemplateView;
import com.zalmevik.hiphone.shopping.view.home.HomeMenuRecommendViewPager;
import com.zalmevik.hiphone.shopping.view.home.HomeMenuSingleRowView;
import com.zalmevik.shopping.sdk.bean.MenuContentReply;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HomeMainAdapter extends BaseAdapter{
    /**
     * Stored exactly as passed. A null list makes getCount throw a NullPointerException.
     */
    private List<MenuContentReply> mMenuContentReplies;
    public HomeMainAdapter(List<MenuContentReply> menuContentReplies){
        mMenuContentReplies = menuContentReplies;
    }
    @Override
    public int getCount() {
        return mMenuContentReplies.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuContentReplies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mMenuContentReplies.get(position).getMenuId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused. Every call builds a fresh view and passes the row position
        // to its constructor, so scrolling keeps creating new row views.
        HomeMenuBaseView view;
        int showType = mMenuContentReplies.get(position).getShowType();

        // Type 0 and any unlisted type, such as 5, fall back to the template view. Type 2 is a
        // single row, 7 is the pager, 10 is the notice board, and 9, 12, 13, 14 and 15 all share
        // the grid view.
        switch (showType){
            case 0 :
                view = new HomeMenuRecommendTemplateView(parent.getContext(),position);
                break;
            case 2 :
                view = new HomeMenuSingleRowView(parent.getContext(),position);
                break;
            case 7 :
                view = new HomeMenuRecommendViewPager(parent.getContext(),position);
                // Only the pager gets explicit params. They are AbsListView params because the row
                // sits in a list container, with full width and a height of 370 scaled through
                // AutoUtils.getPercentWidthSize.
                AbsListView.LayoutParams param = new AbsListView.
                        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        AutoUtils.getPercentWidthSize(370));
                view.setLayoutParams(param);
                break;
            case 9:
                view = new HomeMenuRecommendGridView(parent.getContext(),position);
                break;
            case 10:
                view = new HomeMenuNoticeBoardView(parent.getContext(),position);
                break;
            case 12:
                view = new HomeMenuRecommendGridView(parent.getContext(),position);
                break;
            case 13 :
                view = new HomeMenuRecommendGridView(parent.getContext(),position);
                break;
            case 14 :
                view = new HomeMenuRecommendGridView(parent.getContext(),position);
                break;
            case 15:
                view = new HomeMenuRecommendGridView(parent.getContext(),position);
                break;
            default:
                view = new HomeMenuRecommendTemplateView(parent.getContext(),position);
        }
        // Binding happens after the view is built and sized, so every branch above gets the same
        // data call.
        view.initData(mMenuContentReplies.get(position));
        return view;
    }
}
