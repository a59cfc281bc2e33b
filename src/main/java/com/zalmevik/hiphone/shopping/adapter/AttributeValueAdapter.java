/*
 * Lists product attributes, each row showing the attribute name above its values laid out as
 * buttons. The buttons wrap across up to ten fixed row containers from the item layout. getView
 * builds a fresh row every time, records the parent width, binds the ten containers into fields
 * and calls initAttrValues, which fills them greedily from left to right. Each button gets the
 * dialog handler, the full value list and its own index, and is stored back on its AttributeValue.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.view.AttributeValueItemButton;
import com.zalmevik.shopping.sdk.bean.Attribute;
import com.zalmevik.shopping.sdk.bean.AttributeValue;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AttributeValueAdapter extends BaseAdapter{
	private final String TAG = AttributeValueAdapter.class.getSimpleName();
	private Context mContext;
	private List<Attribute> list;
	/**
	 * Containers of the row most recently built by getView, rebound on every call; initAttrValues
	 * must run right after that binding so it fills the row being returned.
	 */
	private LinearLayout attrListLinearLayout1;
	private LinearLayout attrListLinearLayout2;
	private LinearLayout attrListLinearLayout3;
	private LinearLayout attrListLinearLayout4;
	private LinearLayout attrListLinearLayout5;
	private LinearLayout attrListLinearLayout6;
	private LinearLayout attrListLinearLayout7;
	private LinearLayout attrListLinearLayout8;
	private LinearLayout attrListLinearLayout9;
	private LinearLayout attrListLinearLayout10;

	/**
	 * Parent width at the latest getView, used as the wrap limit for one row of buttons.
	 */
	private int width;
	private Handler mDialogHandler;

	public AttributeValueAdapter(Context context,List<Attribute> list,Handler dialogHandler) {
		this.mContext = context;
		this.list = list;
		this.mDialogHandler = dialogHandler;
	}
	
	public void setData(List<Attribute> mlist){
		this.list = mlist;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list!=null&&list.get(position)!=null?list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated each time, so buttons are never added
		// to a recycled row that already holds some.
		View view = LayoutInflater.from(mContext).inflate(R.layout.attribute_item_view, null);
		TextView mTitleTv = (TextView) view.findViewById(R.id.attr_title);
		// When the parent has width 0, every button takes the overflow branch, so each value lands
		// in a row of its own starting with the second container.
		width = parent.getWidth();
		attrListLinearLayout1 = (LinearLayout) view.findViewById(R.id.attr_list_bts_linear_layout_one);
		attrListLinearLayout2 = (LinearLayout) view.findViewById(R.id.attr_list_bts_linear_layout_two);
		attrListLinearLayout3 = (LinearLayout) view.findViewById(R.id.attr_list_bts_linear_layout_three);
		attrListLinearLayout4 = (LinearLayout) view.findViewById(R.id.attr_list_bts_linear_layout_four);
		attrListLinearLayout5 = (LinearLayout) view.findViewById(R.id.attr_list_bts_linear_layout_five);
		attrListLinearLayout6 = (LinearLayout) view.findViewById(R.id.attr_list_bts_linear_layout_six);
		attrListLinearLayout7 = (LinearLayout) view.findViewById(R.id.attr_list_bts_linear_layout_seven);
		attrListLinearLayout8 = (LinearLayout) view.findViewById(R.id.attr_list_bts_linear_layout_eight);
		attrListLinearLayout9 = (LinearLayout) view.findViewById(R.id.attr_list_bts_linear_layout_nine);
		attrListLinearLayout10 = (LinearLayout) view.findViewById(R.id.attr_list_bts_linear_layout_ten);
		// A null attribute leaves the row with no title and no buttons.
		if(list.get(position)!=null){
			mTitleTv.setText(list.get(position).getAttrName());
			initAttrValues(list.get(position).getAttrValues());
		}
		return view;
	}
	
	private void initAttrValues(List<AttributeValue> valueList){
		if(valueList!=null) {
			LinearLayout currentCotainer = attrListLinearLayout1;
			int totalWidth = 0;
			int maxWidth = width;
			AttributeValueItemButton attrBtn;
			for(int i=0;i<valueList.size();i++){
				AttributeValue value = valueList.get(i);
				if(value!=null) {
					Log.d(TAG, "attr value name:"+value.getAttrValue());
					attrBtn = new AttributeValueItemButton(mContext, value,i,valueList,mDialogHandler);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AutoUtils.getPercentHeightSize(72));
					params.rightMargin = AutoUtils.getPercentHeightSize(50);
					params.topMargin = AutoUtils.getPercentWidthSize(20);
					attrBtn.setLayoutParams(params);
					// Button width is estimated, not measured: a base of 100 plus 36 per
					// character, each scaled by AutoUtils, so a three-character value counts as
					// 100 + 3 × 36 = 208 before scaling.
					int length = value.getAttrValue().length();
					int btnWidth = AutoUtils.getPercentHeightSize(100)+AutoUtils.getPercentHeightSize(36)*length;
					// The fit test leaves out the new button's margin but the running total adds
					// it. With maxWidth 600, width 208 and margin 50, the first button makes the
					// total 258 and the second makes it 516. The third gives 516 + 208 = 724, so
					// it starts a new row with a total of 258.
					if(totalWidth + btnWidth < maxWidth) {
						totalWidth = totalWidth + btnWidth + params.rightMargin;
					} else {
						// row is full, move on to the next row container
						totalWidth = btnWidth + params.rightMargin;
						// The chain only steps forward one container at a time and starts each new
						// one visible. The tenth has no successor, so a value that overflows it
						// returns; that value and all later ones get no button in any row and no
						// setmButton call.
						if(currentCotainer==attrListLinearLayout1){
							attrListLinearLayout2.setVisibility(View.VISIBLE);
							currentCotainer = attrListLinearLayout2;
						}else if(currentCotainer==attrListLinearLayout2){
							attrListLinearLayout3.setVisibility(View.VISIBLE);
							currentCotainer = attrListLinearLayout3;
						}else if(currentCotainer==attrListLinearLayout3){
							attrListLinearLayout4.setVisibility(View.VISIBLE);
							currentCotainer = attrListLinearLayout4;
						}else if(currentCotainer==attrListLinearLayout4){
							attrListLinearLayout5.setVisibility(View.VISIBLE);
							currentCotainer = attrListLinearLayout5;
						}else if(currentCotainer==attrListLinearLayout5){
							attrListLinearLayout6.setVisibility(View.VISIBLE);
							currentCotainer = attrListLinearLayout6;
						}else if(currentCotainer==attrListLinearLayout6){
							attrListLinearLayout7.setVisibility(View.VISIBLE);
							currentCotainer = attrListLinearLayout7;
						}else if(currentCotainer==attrListLinearLayout7){
							attrListLinearLayout8.setVisibility(View.VISIBLE);
							currentCotainer = attrListLinearLayout8;
						}else if(currentCotainer==attrListLinearLayout8){
							attrListLinearLayout9.setVisibility(View.VISIBLE);
							currentCotainer = attrListLinearLayout9;
						}else if(currentCotainer==attrListLinearLayout9){
							attrListLinearLayout10.setVisibility(View.VISIBLE);
							currentCotainer = attrListLinearLayout10;
						}else{
							return;
						}
					} 
					currentCotainer.addView(attrBtn);
					// Storing the button on the value lets code holding the same list reach the
					// button through its value.
					valueList.get(i).setmButton(attrBtn);
				}
			}
		}
	}

}
