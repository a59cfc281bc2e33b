/*
 * Shows one attribute value as a button inside ChooseAttrDialog and handles its selection. The
 * constructor sets the text and the pressed or normal style from the value's isSelected flag. A
 * click rewrites the isSelected flags across the shared value list according to each item's
 * attrSelectedType. It then sends three messages, in order, to the dialog's handler. These carry a
 * goodAttrId-keyed map, the good id, and an attrId-keyed map. The two maps are fields of this
 * button, so the same map objects are sent again on later clicks.
 */
package com.zalmevik.hiphone.shopping.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.shopping.sdk.bean.AttributeValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttributeValueItemButton extends FrameLayout{
	private final String TAG = AttributeValueItemButton.class.getSimpleName();
	private Context mContext;
	private Button mAttributeStrBt;
	private FrameLayout mAttriFrameLayout;
	
	private AttributeValue mValue;
	private int mCurrentPosition;
	private List<AttributeValue> mValueList;
	private HashMap<String,List<AttributeValue>> valueMap = new HashMap<String,List<AttributeValue>>();
	private HashMap<String,List<AttributeValue>> valueNameMap = new HashMap<String,List<AttributeValue>>();
	private Handler mDialogHandler;
	
	/**
	 * initView sets the listener before the list, position and handler fields are assigned. This
	 * works because the listener reads them only when clicked. A click needs a non-null list and a
	 * currentPosition that is a valid index into it.
	 */
	public AttributeValueItemButton(Context context, AttributeValue value, int currentPosition, List<AttributeValue> list, Handler handler) {
		super(context);
		mContext = context;
		initView();
		if (value!=null) {
			if (value.getAttrValue()!=null&&mAttributeStrBt!=null) {
				mAttributeStrBt.setText(value.getAttrValue());
			}
			
				if(value.isSelected()){
					mAttributeStrBt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.detail_button_pressed));
					mAttributeStrBt.setTextColor(mContext.getResources().getColor(R.color.color_daffffff));
				}else {
					mAttributeStrBt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.detail_button_normal));
					mAttributeStrBt.setTextColor(mContext.getResources().getColor(R.color.color_343434));
				}
		}
		mValueList = list;
		Log.d(TAG, "mCurrentPosition:"+mCurrentPosition);
		mCurrentPosition = currentPosition;
		mDialogHandler = handler;
		mValue = value;
	}

	private void initView() {
		LayoutInflater.from(mContext).inflate(R.layout.attribute_value_item_button, this);
		mAttributeStrBt = (Button) findViewById(R.id.attr_value_bt);
		mAttriFrameLayout = (FrameLayout) findViewById(R.id.attribute_value_fl);
		
		mAttributeStrBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//增加选中状态  
				int pos;
				// The type is checked for each item, not for the clicked one. With three type-1
				// items and mCurrentPosition 1, item 0 is deselected, item 1 is selected and item
				// 2 is deselected. With type-2 items, only the clicked item is marked selected,
				// and the others keep their flags.
				for (pos=0; pos<mValueList.size(); pos++){
					Log.d(TAG, "onClick mValueList index:"+pos);
					if (mValueList.get(pos).getAttrSelectedType() == 1) {
						if(pos == mCurrentPosition){
							mValueList.get(pos).setSelected(true);
							Log.d(TAG, "onClick mCurrentPosition:"+mCurrentPosition+"  mChooseMark visibility");
							// v is this button. The other buttons get new isSelected flags here,
							// but their backgrounds are not changed.
							v.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.detail_button_pressed));
						}else {
							Log.d(TAG, "onClick mCurrentPosition:"+mCurrentPosition+" mChooseMark gone  ");
							mValueList.get(pos).setSelected(false);
						}
					}else if(mValueList.get(pos).getAttrSelectedType() == 2){
						if(pos == mCurrentPosition){
							// Both branches set the same background. The only difference is that
							// the flag is set when it is not already set.
							if(mValueList.get(pos).isSelected()){
								v.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.detail_button_pressed));
							}else{
								mValueList.get(pos).setSelected(true);
								v.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.detail_button_pressed));
							}
						}
					}else{
						if(pos == mCurrentPosition){
							mValueList.get(pos).setSelected(true);
							Log.d(TAG, "onClick mCurrentPosition:"+mCurrentPosition+"  mChooseMark visibility");
							v.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.detail_button_pressed));
						}else {
							Log.d(TAG, "onClick mCurrentPosition:"+mCurrentPosition+" mChooseMark gone  ");
							mValueList.get(pos).setSelected(false);
						}
					}
				}
				Message msg;
				// Without a handler, a click changes only the flags and this button's background.
				if(mDialogHandler != null){
					List<AttributeValue> valueList = new ArrayList<AttributeValue>();
					valueList.add(mValueList.get(mCurrentPosition));
					msg = new Message();
					// The key is goodAttrId as a string. Clicking this button again replaces the
					// same entry instead of adding a new one.
					valueMap.put(mValueList.get(mCurrentPosition).getGoodAttrId()+"", valueList);
					msg.obj = valueMap;
					msg.what = ChooseAttrDialog.FRESH_PRICE_ADD_SAVE_ATTRIBUTE_VALUE;
					mDialogHandler.sendMessage(msg);
					
					Message msgNew = new Message();
					msgNew.what = ChooseAttrDialog.GET_ATTR_DETAIL_ACTION;
					msgNew.obj = mValueList.get(mCurrentPosition).getGoodId();
					mDialogHandler.sendMessage(msgNew);

					Message msgName = new Message();
					// This map is keyed by attrId, not goodAttrId, but it holds the same
					// single-value list.
					valueNameMap.put(mValueList.get(mCurrentPosition).getAttrId()+"", valueList);
					msgName.obj = valueNameMap;
					msgName.what = ChooseAttrDialog.SAVE_ATTRIBUTE_VALUE;
					mDialogHandler.sendMessage(msgName);
				}
			}
		});
	}
}
