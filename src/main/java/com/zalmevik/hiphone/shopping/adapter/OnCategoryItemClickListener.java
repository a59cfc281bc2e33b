/*
 * Callback for a click on a category entry, receiving that entry's CategoryContentInfo.
 */
package com.zalmevik.hiphone.shopping.adapter;

import com.zalmevik.shopping.sdk.bean.CategoryContentInfo;

public interface OnCategoryItemClickListener {
    void onItemClick(final CategoryContentInfo info);
}
