/*
 * Builds one home-screen menu block from a MenuContentReply. It picks a layout by the reply's
 * template display number, inflates it into this view, then binds up to eight poster image slots.
 * Slot k is bound only when the inflated layout contains iv_poster_k and the reply has at least k
 * content entries. Each bound slot gets the entry's recommend picture and a click listener that
 * builds a browse-log parameter string, then routes by content type either to a web page or
 * another app, or to an activity. Last, the reply goes to the inherited setMenuJumpInfo.
 */
package com.zalmevik.hiphone.shopping.view.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.util.Utils;
import com.zalmevik.shopping.sdk.bean.MenuContentInfo;
import com.zalmevik.shopping.sdk.bean.MenuContentReply;

/**
 * Layout choice and poster binding happen in initData, not in the constructor, so the view stays
 * empty until initData is called.
 */
public class HomeMenuRecommendTemplateView extends HomeMenuBaseView {


    /**
     * Set by initData; the click listeners read it when a click happens, not when they are bound,
     * so they use whatever reply is stored at that moment.
     */
    private MenuContentReply mMenuContentReply;

    /**
     * Hands context and pos straight to HomeMenuBaseView; this class keeps no state of its own
     * from them.
     */
    public HomeMenuRecommendTemplateView(Context context, int pos) {
        super(context,pos);
    }

    /**
     * Inflation must come before the findViewById calls below, because the poster views exist only
     * inside the inflated template. Each call adds a new child with addView, so calling it twice
     * on one instance leaves two template layouts in the view.
     */
    @Override
    public void initData(MenuContentReply menuContentReply) {

        mMenuContentReply = menuContentReply;
        // Only display numbers 4, 5, 7 and 8 pick a layout. Any other value inflates nothing, so
        // every poster lookup below returns null unless this view already holds those ids, and
        // only setMenuJumpInfo takes effect.
        switch (mMenuContentReply.getTemplateDisplayNo()){
            case 4:
                // With a null root, the layout_ attributes on the inflated layout's root element
                // are not applied. addView then gives it this container's default layout params.
                View viewp4 = LayoutInflater.from(getContext()).inflate(R.layout.home_menu_theme_goods_4, null);
                addView(viewp4);
                break;
            case 5:
                View viewp5 = LayoutInflater.from(getContext()).inflate(R.layout.home_menu_theme_goods_5, null);
                addView(viewp5);
                break;
            case 7:
                View viewp7 = LayoutInflater.from(getContext()).inflate(R.layout.home_menu_theme_7, null);
                addView(viewp7);
                break;
            case 8:
                View viewp8 = LayoutInflater.from(getContext()).inflate(R.layout.home_menu_theme_8, null);
                addView(viewp8);
                break;
        }

        // The null check lets a template layout have fewer than eight poster slots; a missing id
        // skips that slot without error.
        ImageView iv1 = (ImageView)findViewById(R.id.iv_poster_1);
        if(null != iv1){
            // Guards get(0) below. With three entries, slots 1 to 3 are bound and slots 4 to 8
            // keep their layout defaults, with no image load and no listener.
            if(mMenuContentReply.getMenuContentInfos().size() > 0){

                iv1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The third argument is "menuId,position,slot". For example, menuId 12,
                        // mPosition 3 and this first slot give "12,3,0". The second argument is
                        // always "0" here.
                        String jxgPara = Utils.generalJXGContentInfoBroweseLog(
                                mMenuContentReply.getMenuContentInfos().get(0).getId() + "", "0",
                                mMenuContentReply.getMenuId()+ "" + "," + mPosition + "," + 0);

                        // content types 16 and 11 open a web page or another app
                        if(16 == mMenuContentReply.getMenuContentInfos().get(0).getType()
                        		||11 == mMenuContentReply.getMenuContentInfos().get(0).getType()){
                            // This branch passes the type, the log string and the entry's external
                            // parameter; the id and name are not passed.
                            Utils.redirectWebOrOtherAPP(getContext(),mMenuContentReply.getMenuContentInfos().get(0).getType(),jxgPara,mMenuContentReply.getMenuContentInfos().get(0).getExternalParameter());
                        }else{
                            // Every type other than 16 and 11 opens an activity and passes id,
                            // type, name and the same log string.
                            Utils.redirectActivity(getContext(),mMenuContentReply.getMenuContentInfos().get(0).getId(),
                                    mMenuContentReply.getMenuContentInfos().get(0).getType(),
                                    mMenuContentReply.getMenuContentInfos().get(0).getName(),
                                    jxgPara);
                        }
                    }
                });
                // The picture is requested at bind time with default_pic as the placeholder.
                // Binding the listener first means the slot is clickable before the image arrives.
                HiPhoneApplication.loadImage(getContext(),iv1,mMenuContentReply.getMenuContentInfos().get(0).getRecommendPic(), R.drawable.default_pic);
            }
        }
        
        // Same pattern as slot 1, for entry index 1; it needs at least two entries.
        ImageView iv2 = (ImageView)findViewById(R.id.iv_poster_2);
        if(null != iv2){
            // The size check is redone per slot, so a short list stops binding at its length even
            // when the layout has more slots.
            if(mMenuContentReply.getMenuContentInfos().size() > 1){

                iv2.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The slot index at the end of the string is 1, so the log separates
                        // clicks on different posters of the same menu.
                        String jxgPara = Utils.generalJXGContentInfoBroweseLog(
                                mMenuContentReply.getMenuContentInfos().get(1).getId() + "" , "0",
                                mMenuContentReply.getMenuId()+ "" + "," + mPosition +  "," + 1);
                        if(16 == mMenuContentReply.getMenuContentInfos().get(1).getType()
                        		||11 == mMenuContentReply.getMenuContentInfos().get(1).getType()){
                            Utils.redirectWebOrOtherAPP(getContext(),mMenuContentReply.getMenuContentInfos().get(1).getType(),jxgPara,mMenuContentReply.getMenuContentInfos().get(1).getExternalParameter());
                        }else{
                            Utils.redirectActivity(getContext(),mMenuContentReply.getMenuContentInfos().get(1).getId(),
                                    mMenuContentReply.getMenuContentInfos().get(1).getType(),mMenuContentReply.getMenuContentInfos().get(1).getName(),jxgPara);
                        }
                    }
                });
                HiPhoneApplication.loadImage(getContext(),iv2,mMenuContentReply.getMenuContentInfos().get(1).getRecommendPic(), R.drawable.default_pic);
            }
        }

        // Slot 3 reads entry index 2 and needs at least three entries.
        ImageView iv3 = (ImageView)findViewById(R.id.iv_poster_3);
        if(null != iv3){
            if(mMenuContentReply.getMenuContentInfos().size() > 2){

                iv3.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String jxgPara = Utils.generalJXGContentInfoBroweseLog(
                                mMenuContentReply.getMenuContentInfos().get(2).getId() + "" , "0",
                                mMenuContentReply.getMenuId()+ "" + "," + mPosition + "," + 2);
                        // The type is read again from the stored reply at click time, so the
                        // branch follows the current contents of mMenuContentReply.
                        if(16 == mMenuContentReply.getMenuContentInfos().get(2).getType()
                        		||11 == mMenuContentReply.getMenuContentInfos().get(2).getType()){
                            Utils.redirectWebOrOtherAPP(getContext(),mMenuContentReply.getMenuContentInfos().get(2).getType(),jxgPara,mMenuContentReply.getMenuContentInfos().get(2).getExternalParameter());
                        }else{
                            Utils.redirectActivity(getContext(),mMenuContentReply.getMenuContentInfos().get(2).getId(),
                                    mMenuContentReply.getMenuContentInfos().get(2).getType(),mMenuContentReply.getMenuContentInfos().get(2).getName(),jxgPara);
                        }
                    }
                });
                HiPhoneApplication.loadImage(getContext(),iv3,mMenuContentReply.getMenuContentInfos().get(2).getRecommendPic(), R.drawable.default_pic);
            }
        }

        
        // Slot 4 reads entry index 3 and needs at least four entries.
        ImageView iv4 = (ImageView)findViewById(R.id.iv_poster_4);
        if(null != iv4){
            if(mMenuContentReply.getMenuContentInfos().size() > 3){

                iv4.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String jxgPara = Utils.generalJXGContentInfoBroweseLog(
                                mMenuContentReply.getMenuContentInfos().get(3).getId() + "" , "0",
                                mMenuContentReply.getMenuId()+ "" + "," + mPosition + "," + 3);
                        if(16 == mMenuContentReply.getMenuContentInfos().get(3).getType()
                        		||11 == mMenuContentReply.getMenuContentInfos().get(3).getType()){
                            Utils.redirectWebOrOtherAPP(getContext(),mMenuContentReply.getMenuContentInfos().get(3).getType(),jxgPara,mMenuContentReply.getMenuContentInfos().get(3).getExternalParameter());
                        }else{
                            Utils.redirectActivity(getContext(),mMenuContentReply.getMenuContentInfos().get(3).getId(),
                                    mMenuContentReply.getMenuContentInfos().get(3).getType(),mMenuContentReply.getMenuContentInfos().get(3).getName(),jxgPara);
                        }
                    }
                });
                HiPhoneApplication.loadImage(getContext(),iv4,mMenuContentReply.getMenuContentInfos().get(3).getRecommendPic(), R.drawable.default_pic);
            }
        }

        // Slot 5 reads entry index 4 and needs at least five entries.
        ImageView iv5 = (ImageView)findViewById(R.id.iv_poster_5);
        if(null != iv5){
            if(mMenuContentReply.getMenuContentInfos().size() > 4){

                iv5.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String jxgPara = Utils.generalJXGContentInfoBroweseLog(
                                mMenuContentReply.getMenuContentInfos().get(4).getId() + "" , "0",
                                mMenuContentReply.getMenuId()+ "" + "," + mPosition + "," + 4);
                        if(16 == mMenuContentReply.getMenuContentInfos().get(4).getType()
                        		||11 == mMenuContentReply.getMenuContentInfos().get(4).getType()){
                            Utils.redirectWebOrOtherAPP(getContext(),mMenuContentReply.getMenuContentInfos().get(4).getType(),jxgPara,mMenuContentReply.getMenuContentInfos().get(4).getExternalParameter());
                        }else{
                            Utils.redirectActivity(getContext(),mMenuContentReply.getMenuContentInfos().get(4).getId(),
                                    mMenuContentReply.getMenuContentInfos().get(4).getType(),mMenuContentReply.getMenuContentInfos().get(4).getName(),jxgPara);
                        }
                    }
                });
                HiPhoneApplication.loadImage(getContext(),iv5,mMenuContentReply.getMenuContentInfos().get(4).getRecommendPic(), R.drawable.default_pic);
            }
        }

        // Slot 6 reads entry index 5 and needs at least six entries.
        ImageView iv6 = (ImageView)findViewById(R.id.iv_poster_6);
        if(null != iv6){
            if(mMenuContentReply.getMenuContentInfos().size() > 5){

                iv6.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String jxgPara = Utils.generalJXGContentInfoBroweseLog(
                                mMenuContentReply.getMenuContentInfos().get(5).getId() + "" , "0",
                                mMenuContentReply.getMenuId()+ "" + "," + mPosition + "," + 5);
                        if(16 == mMenuContentReply.getMenuContentInfos().get(5).getType()
                        		||11 == mMenuContentReply.getMenuContentInfos().get(5).getType()){
                            Utils.redirectWebOrOtherAPP(getContext(),mMenuContentReply.getMenuContentInfos().get(5).getType(),jxgPara,mMenuContentReply.getMenuContentInfos().get(5).getExternalParameter());
                        }else{
                            Utils.redirectActivity(getContext(),mMenuContentReply.getMenuContentInfos().get(5).getId(),
                                    mMenuContentReply.getMenuContentInfos().get(5).getType(),mMenuContentReply.getMenuContentInfos().get(5).getName(),jxgPara);
                        }
                    }
                });
                HiPhoneApplication.loadImage(getContext(),iv6,mMenuContentReply.getMenuContentInfos().get(5).getRecommendPic(), R.drawable.default_pic);
            }
        }

        // Slot 7 reads entry index 6 and needs at least seven entries.
        ImageView iv7 = (ImageView)findViewById(R.id.iv_poster_7);
        if(null != iv7){
            if(mMenuContentReply.getMenuContentInfos().size() > 6){

                iv7.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String jxgPara = Utils.generalJXGContentInfoBroweseLog(
                                mMenuContentReply.getMenuContentInfos().get(6).getId() + "" , "0",
                                mMenuContentReply.getMenuId()+ "" + "," + mPosition + "," + 6);
                        if(16 == mMenuContentReply.getMenuContentInfos().get(6).getType()
                        		||11 == mMenuContentReply.getMenuContentInfos().get(6).getType()){
                            Utils.redirectWebOrOtherAPP(getContext(),mMenuContentReply.getMenuContentInfos().get(6).getType(),jxgPara,mMenuContentReply.getMenuContentInfos().get(6).getExternalParameter());
                        }else{
                            Utils.redirectActivity(getContext(),mMenuContentReply.getMenuContentInfos().get(6).getId(),
                                    mMenuContentReply.getMenuContentInfos().get(6).getType(),mMenuContentReply.getMenuContentInfos().get(6).getName(),jxgPara);
                        }
                    }
                });
                HiPhoneApplication.loadImage(getContext(),iv7,mMenuContentReply.getMenuContentInfos().get(6).getRecommendPic(), R.drawable.default_pic);
            }
        }
        
        // Slot 8 reads entry index 7 and needs at least eight entries. Entries beyond the eighth
        // are never shown by this view.
        ImageView iv8 = (ImageView)findViewById(R.id.iv_poster_8);
        if(null != iv8){
            if(mMenuContentReply.getMenuContentInfos().size() > 7){

                iv8.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // For menuId 12, mPosition 3 and this slot, the third argument is
                        // "12,3,7".
                        String jxgPara = Utils.generalJXGContentInfoBroweseLog(
                                mMenuContentReply.getMenuContentInfos().get(7).getId() + "" , "0",
                                mMenuContentReply.getMenuId()+ "" + "," + mPosition + "," + 7);
                        if(16 == mMenuContentReply.getMenuContentInfos().get(7).getType()
                        		||11 == mMenuContentReply.getMenuContentInfos().get(7).getType()){
                            Utils.redirectWebOrOtherAPP(getContext(),mMenuContentReply.getMenuContentInfos().get(7).getType(),jxgPara,mMenuContentReply.getMenuContentInfos().get(7).getExternalParameter());
                        }else{
                            Utils.redirectActivity(getContext(),mMenuContentReply.getMenuContentInfos().get(7).getId(),
                                    mMenuContentReply.getMenuContentInfos().get(7).getType(),mMenuContentReply.getMenuContentInfos().get(7).getName(),jxgPara);
                        }
                    }
                });
                HiPhoneApplication.loadImage(getContext(),iv8,mMenuContentReply.getMenuContentInfos().get(7).getRecommendPic(), R.drawable.default_pic);
            }
        }
        
        // Runs after all poster slots are bound and gets the same object that was stored in
        // mMenuContentReply. It runs even when the display number matched no template.
        setMenuJumpInfo(menuContentReply);
    }
}
