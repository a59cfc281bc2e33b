/*
 * Holds one page of a product detail view: onCreateView inflates its layout, looks up the custom
 * scroll view and the picture list, and keeps them in fields.
 */
package com.zalmevik.hiphone.shopping.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.adapter.DetailPictureListDiaplayAdapter;
import com.zalmevik.hiphone.shopping.view.CustomScrollView;
import com.zalmevik.shopping.sdk.bean.PictureUrl;

import java.util.List;

public class DetailFragmentOne extends Fragment{

    private CustomScrollView scroll;
    private ListView mPicListView;
    private DetailPictureListDiaplayAdapter mPicAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is given, so the layout parameters on the XML root are not applied until the
        // container adds the view.
        View rootView = inflater.inflate(R.layout.detail_fragment_layout_one,null);
        scroll = (CustomScrollView) rootView.findViewById(R.id.detail_scrollview);
        mPicListView = (ListView) rootView.findViewById(R.id.detail_pic_listview);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void setData(List<PictureUrl> pictureUrls) {
        if(pictureUrls != null) {
            pictureUrls.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
