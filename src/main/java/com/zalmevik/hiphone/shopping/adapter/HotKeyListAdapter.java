/*
 * Shows KeywordsInfo entries as buttons in a RecyclerView and passes the keyword of a tapped
 * button to an optional OnItemClickListener. The adapter keeps the list reference it is given and
 * does not copy it. Changes made through getKeyList or setKeyList appear only after the caller
 * notifies the adapter.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.shopping.sdk.bean.KeywordsInfo;

import java.util.ArrayList;
import java.util.List;

public class HotKeyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The constructor always replaces this initial empty list with the list it is given.
     */
    private List<KeywordsInfo> mKeyList = new ArrayList<KeywordsInfo>();
    private OnItemClickListener mOnItemClickListener;

    public HotKeyListAdapter(List<KeywordsInfo> list){
        mKeyList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_key_item, null);
        RecyclerView.ViewHolder viewHolder = new HotKeyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Position i ranges from 0 to getItemCount() - 1, so it always falls within the current
        // list.
        KeywordsInfo list = mKeyList.get(i);
        if (viewHolder instanceof HotKeyViewHolder) {
            ((HotKeyViewHolder) viewHolder).keyText.setText(list.getKeyword());
            ((HotKeyViewHolder) viewHolder).info = list;
        }

    }

    @Override
    public int getItemCount() {
        return mKeyList.size();
    }



    public List<KeywordsInfo> getKeyList() {
        return mKeyList;
    }

    public void setKeyList(List<KeywordsInfo> keyList) {
        mKeyList = keyList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public class HotKeyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout key;
        Button keyText;
        KeywordsInfo info;


        public HotKeyViewHolder(View itemView) {
            super(itemView);
            keyText = (Button) itemView.findViewById(R.id.tv_key);
            key = (RelativeLayout) itemView.findViewById(R.id.hot_key_layout);
            // The click is attached to the Button rather than the whole row, so taps outside the
            // button area are not reported.
            keyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, taps are ignored.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(info.getKeyword());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String keyword);
    }



}
