/*
 * Lists the keywords of mKeyList in their list order, one search_history_item row each. A null
 * list shows no rows.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;

import java.util.List;

/** The search history: one row per keyword, most recent first. */
public class SearchHistoryAdapter extends BaseAdapter {

    private List<String> mKeyList;

    public SearchHistoryAdapter(List<String> keyList) {
        mKeyList = keyList;
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged for the list view to
     * redraw.
     */
    public void setKeyList(List<String> keyList) {
        mKeyList = keyList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not asked for rows.
        return mKeyList == null ? 0 : mKeyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mKeyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated with the parent's context, because the adapter holds none of its
            // own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_history_key)).setText(mKeyList.get(position));
        return convertView;
    }
}
