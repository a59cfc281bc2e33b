/*
 * Shows a menu's items as one horizontally scrolling row of poster images with prices. The
 * constructor inflates the layout and gives the RecyclerView a horizontal LinearLayoutManager.
 * initData keeps the reply for later click logging, hands its item list to a SingleRowAdapter and
 * passes the reply to setMenuJumpInfo. Each bound item opens its target when tapped.
 */
package com.zalmevik.hiphone.shopping.view.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.MenuContentInfo;
import com.zalmevik.shopping.sdk.bean.MenuContentReply;

import java.util.List;

public class HomeMenuSingleRowView extends HomeMenuBaseView {

    private RecyclerView mRecyclerView;
    /**
     * Kept so click handlers can build their log from the reply's menu id and its first item.
     */
    private MenuContentReply mMenuContentReply;

    public HomeMenuSingleRowView(Context context, int position) {
        super(context,position);

        LayoutInflater.from(context).inflate(R.layout.home_menu_single_row_view,this);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_items);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

    }
    @Override
    public void initData(MenuContentReply menuContentReply) {
        mMenuContentReply = menuContentReply;
        mRecyclerView.setAdapter(new SingleRowAdapter(menuContentReply.getMenuContentInfos()));
        setMenuJumpInfo(menuContentReply);
    }


    class SingleRowAdapter extends RecyclerView.Adapter<SingleRowViewHolder> {

        private List<MenuContentInfo> mMenuContentInfos;
        public SingleRowAdapter(List<MenuContentInfo> menuContentInfos){
            mMenuContentInfos = menuContentInfos;

        }

        @Override
        public int getItemCount() {
            return mMenuContentInfos.size();
        }

        @Override
        public void onBindViewHolder(SingleRowViewHolder holder, final int position) {
            final MenuContentInfo info = mMenuContentInfos.get(position);
            // The price is turned into a string, formatted by Utils.formatPrice and prefixed with
            // the ¥ sign.
            holder.mobilePriceTv.setText("¥"+ Utils.formatPrice(info.getMobilePrice()+""));
            HiPhoneApplication.loadImage(getContext(),holder.posterIv,info.getRecommendPic(),R.drawable.default_pic);
            holder.rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The log joins the menu id, this view's position and the tapped item's
                    // adapter position.
                    String log =  Utils.generalJXGContentInfoBroweseLog(mMenuContentReply.getMenuContentInfos().get(0).getId()+"","0",mMenuContentReply.getMenuId()+","+ mPosition+","+ position);
                    // Types 11 and 16 use the web-or-other-app redirect with the external
                    // parameter; all other types open an activity by id.
                    if(info.getType() == 11 || info.getType() == 16) {
                        Utils.redirectWebOrOtherAPP(getContext(),info.getType(),log,info.getExternalParameter());

                    }else {
                        Utils.redirectActivity(getContext(), info.getId(), info.getType(), info.getName(),log);
                    }
                }
            });
        }

        @Override
        public SingleRowViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
            // Inflates each row item with no parent attached; SingleRowViewHolder then looks up
            // its views.
            return new SingleRowViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.home_recommend_single_row_goods_item,null));
        }
    }

    /**
     * Caches the poster and price views so that binding does not repeat findViewById.
     */
    class SingleRowViewHolder extends RecyclerView.ViewHolder{

        ImageView posterIv;
        TextView mobilePriceTv;
        View rootView;

        public SingleRowViewHolder(View itemView){
            super(itemView);
            rootView = itemView;
            posterIv = (ImageView) itemView.findViewById(R.id.iv_poster);
            mobilePriceTv = (TextView) itemView.findViewById(R.id.tv_price_0);
        }

    }
}
