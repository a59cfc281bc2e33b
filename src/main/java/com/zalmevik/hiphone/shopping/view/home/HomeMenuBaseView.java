/*
 * Shared base for the home page's menu sections: it stores the section index given at construction
 * and binds a common title row from a MenuContentReply. Subclasses inflate their own layout, which
 * must contain the title-row view ids, then fill it in initData; the recommend grid calls
 * setMenuJumpInfo at the end of its initData so the lookups find the inflated views. A title row
 * with a link opens CommonActivity as a web page for that URL when clicked.
 */
package com.zalmevik.hiphone.shopping.view.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.CommonActivity;
import com.zalmevik.shopping.sdk.bean.MenuContentReply;

public abstract class HomeMenuBaseView extends FrameLayout {
    private View mMenuTitleView;
    private TextView mMenuTitleTv;
    private ImageView mMenuJumpIv;
    private TextView mMenuJumpUrlNameTv;

    /**
     * Index of this section among the home menus, as passed by the creator; the recommend grid
     * writes it into its tracking log.
     */
    protected int mPosition;

    public HomeMenuBaseView(Context context, int position) {
        super(context);
        mPosition = position;
    }

    protected void setMenuJumpInfo(MenuContentReply menuContentReply) {
        // Views are looked up here, not in the constructor, because the subclass inflates its
        // layout only after super() returns.
        mMenuTitleView = findViewById(R.id.rl_menu_title);
        mMenuTitleTv = (TextView)findViewById(R.id.tv_menu_name);
        mMenuJumpIv = (ImageView)findViewById(R.id.iv_jump_url);
        mMenuJumpUrlNameTv = (TextView)findViewById(R.id.tv_menu_jump_url_name);

        String menuTitle = menuContentReply.getMenuTitle();
        String jumpUrlName = menuContentReply.getJumpUrlName();
        final String jumpUrl = menuContentReply.getJumpUrl();

        //标题为空、跳转链接为空，则直接隐藏
        if (TextUtils.isEmpty(jumpUrl) && TextUtils.isEmpty(menuTitle)) {
            mMenuTitleView.setVisibility(GONE);
        }else{
            mMenuTitleView.setVisibility(VISIBLE);
            // With a URL the arrow shows and the whole title row, not just the arrow, becomes the
            // click target.
            if (!TextUtils.isEmpty(jumpUrl)){
                mMenuJumpIv.setVisibility(VISIBLE);
                mMenuTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HomeMenuBaseView.this.getContext(), CommonActivity.class);
                        intent.putExtra("Page", CommonActivity.PAGE_WEB);
                        intent.putExtra("URL", jumpUrl);
                        HomeMenuBaseView.this.getContext().startActivity(intent);
                    }
                });
            }else{
                // INVISIBLE rather than GONE keeps the arrow's space in the row.
                mMenuJumpIv.setVisibility(INVISIBLE);
            }

            if (TextUtils.isEmpty(menuTitle)){
                mMenuTitleTv.setVisibility(INVISIBLE);
            }else{
                mMenuTitleTv.setVisibility(VISIBLE);
                mMenuTitleTv.setText(menuTitle);
            }

            // The link name needs both a name and a URL; for example a name with an empty URL
            // stays hidden.
            if (TextUtils.isEmpty(jumpUrl) || TextUtils.isEmpty(jumpUrlName)) {
                mMenuJumpUrlNameTv.setVisibility(INVISIBLE);
            }else{
                mMenuJumpUrlNameTv.setVisibility(VISIBLE);
                mMenuJumpUrlNameTv.setText(jumpUrlName);
            }
        }
    }

    /**
     * Implementations bind their own views from the section's data here.
     */
    public abstract void initData(MenuContentReply menuContentReply);
}
