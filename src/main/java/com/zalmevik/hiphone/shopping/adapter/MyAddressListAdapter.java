/*
 * Shows a list of AddressInfo rows (name, phone, address and a set-default label) and handles each
 * row's set-default, edit and delete taps. Set-default and delete send a request through
 * HiPhoneShoppingHttpHandler with mHandler and a message code, and the reply is handled on the
 * main looper. There it updates the shared list and refreshes the view. The isOperating flag
 * blocks further taps until that reply arrives, and mAddressInfo remembers which address the
 * pending request is for. If the host activity implements AddressOperationListener, it is told
 * when an operation starts and how it ended.
 */
package com.zalmevik.hiphone.shopping.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.AddAddressActivity;
import com.zalmevik.hiphone.shopping.activity.MyAddressActivity;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.shopping.sdk.bean.AddressInfo;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MyAddressListAdapter extends BaseAdapter{
	/**
	 * Typed as Activity so edit can call startActivityForResult; listener callbacks go through an
	 * instanceof check instead.
	 */
	private Activity mActivity;
	private List<AddressInfo> mDataList;
	/**
	 * Shared guard: set in onClick before a request is sent and cleared in handleMessage, so while
	 * it is true, set-default, edit and delete taps are all ignored.
	 */
	private boolean isOperating = false;
	/**
	 * The address the pending request is for; the reply is applied to this object rather than to a
	 * position.
	 */
	private AddressInfo mAddressInfo;
	
	/**
	 * handleMessage tells the two kinds of reply apart by comparing msg.what with these values.
	 */
	private final int MsgSetDefault = 1;
	private final int MsgDelete = 2;
	
	/**
	 * Optional host callbacks: start fires after a request is handed off, and end reports true
	 * only when the reply's result code is 0.
	 */
	public interface AddressOperationListener{
		void addressOperationStart();
		void addressOperationEnd(boolean isSucceed);
	}
	
    /**
     * Bound to the main looper, so the list changes and notifyDataSetChanged below run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == MsgSetDefault)
            {
            	// The guard is cleared before the reply is inspected; every reply, a null one
            	// too, ends the operation on the screen.
            	isOperating = false;
                if (msg.obj != null)
                {
                	ThemeBaseReply res = (ThemeBaseReply) msg.obj;
                	// Only result code 0 counts as success; any other code, like a null reply,
                	// reports failure and leaves the list untouched.
                	if(res.getResultCode() == 0){
                		//操作成功
            			for (AddressInfo info : mDataList) {
            				info.setAddressDefault("0");
            			}
            			mAddressInfo.setAddressDefault("1");
            			// Moves the "1" entry to the front; Collections.sort is stable, so the
            			// rest keep their order, e.g. [A, B*, C] becomes [B*, A, C].
            			Collections.sort(mDataList, new Comparator<AddressInfo>(){
            			    public int compare(AddressInfo one, AddressInfo other) {
            			    	String defaultOne = one.getAddressDefault();
            			    	String defaultOther = other.getAddressDefault();
            			    	if("1".equals(defaultOne)){
            			    		return -1;
            			    	}else if("1".equals(defaultOther)){
            			    		return 1;
            			    	}
        			        	return 0;
            			    }
            			});
            			notifyDataSetChanged();
            			if(mActivity instanceof AddressOperationListener){
            				((AddressOperationListener)mActivity).addressOperationEnd(true);
            			}
                    	// Returning here skips the failure callback below.
                    	return;
                	}
        			if(mActivity instanceof AddressOperationListener){
        				((AddressOperationListener)mActivity).addressOperationEnd(false);
        			}
                }
                else if(mActivity instanceof AddressOperationListener){
                	((AddressOperationListener)mActivity).addressOperationEnd(false);
                }
            }
            else if(msg.what == MsgDelete){
            	isOperating = false;
                if (msg.obj != null)
                {
                	ThemeBaseReply res = (ThemeBaseReply) msg.obj;
                	if(res.getResultCode() == 0){
            			// List.remove(Object) drops the first element equal to mAddressInfo, and
            			// the adapter then shows one row fewer.
            			mDataList.remove(mAddressInfo);
            			notifyDataSetChanged();
            			
            			if(mActivity instanceof AddressOperationListener){
            				((AddressOperationListener)mActivity).addressOperationEnd(true);
            			}
                    	return;
                	}
        			if(mActivity instanceof AddressOperationListener){
        				((AddressOperationListener)mActivity).addressOperationEnd(false);
        			}
                }
                else if(mActivity instanceof AddressOperationListener){
                	((AddressOperationListener)mActivity).addressOperationEnd(false);
                }
            }
        }
    };
	
	/**
	 * The list is stored, not copied, so the sorting and removal done here change the caller's
	 * list too.
	 */
	public MyAddressListAdapter(Activity context,List<AddressInfo> list){
		mActivity = context;
		mDataList = list;
	}
	
	public void release(){

	}

	
	@Override
	public int getCount() {
		int count = 0;
		// A null list gives an empty adapter.
		if(mDataList != null){
			count = mDataList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		int size = mDataList.size();
		
		// Out-of-range positions return null instead of throwing.
		if(position < 0 || position >= size){
			return null;
		}
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		// The row layout is inflated once and its ViewHolder is kept in the tag, so recycled rows
		// skip the view lookups.
		if(view == null){
			view = LayoutInflater.from(mActivity).inflate(R.layout.my_address_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag(); 
		}
		// Must be refreshed on every bind, because a recycled holder's click handler reads
		// position to find its address.
		holder.setPosition(position);
		
		AddressInfo addressInfo = mDataList.get(position);

		holder.getTvName().setText(addressInfo.getContactName());
		holder.getTvPhone().setText(addressInfo.getMobilePhone());
		holder.getTvAddress().setText(addressInfo.getRealAddress());
		// Both branches set both colour and text, so a recycled row never keeps the previous
		// address's default styling.
		if("1".equals(addressInfo.getAddressDefault())){
			holder.getTvSetDefault().setTextColor(mActivity.getResources().getColor(R.color.color_343434));
			holder.getTvSetDefault().setText(mActivity.getResources().getString(R.string.my_address_default));
		}else{
			holder.getTvSetDefault().setTextColor(mActivity.getResources().getColor(R.color.color_cb4d42));
			holder.getTvSetDefault().setText(mActivity.getResources().getString(R.string.my_address_set_default));
		}
		
		return view;
	}
	
	/**
	 * Looks up each child view on first use and caches it; it also acts as the click listener for
	 * the three action labels.
	 */
	private class ViewHolder implements View.OnClickListener{
		private View contentView;
		private TextView tvName;
		private TextView tvPhone;
		private TextView tvAddress;
		private TextView tvSetDefault;
		private TextView tvEdit;
		private TextView tvDelete;
		
		private int position;
		
		public ViewHolder(View contentView)
		{
			this.contentView = contentView;
			getTvSetDefault().setOnClickListener(this);
			getTvEdit().setOnClickListener(this);
			getTvDelete().setOnClickListener(this);
		}
		
		public void setPosition(int p){
			position = p;
		}
		
		public TextView getTvName(){
			if(tvName == null){
				tvName = (TextView) contentView.findViewById(R.id.address_item_name);
			}
			return tvName;
		}
		
		public TextView getTvPhone(){
			if(tvPhone == null){
				tvPhone = (TextView)contentView.findViewById(R.id.address_item_phone);
			}
			return tvPhone;
		}
		
		public TextView getTvAddress(){
			if(tvAddress == null){
				tvAddress = (TextView)contentView.findViewById(R.id.address_item_address);
			}
			return tvAddress;
		}
		
		public TextView getTvSetDefault(){
			if(tvSetDefault == null){
				tvSetDefault = (TextView)contentView.findViewById(R.id.address_item_operation_set_default);
			}
			return tvSetDefault;
		}
		
		public TextView getTvEdit(){
			if(tvEdit == null){
				tvEdit = (TextView)contentView.findViewById(R.id.address_item_operation_edit);
			}
			return tvEdit;
		}
		
		public TextView getTvDelete(){
			if(tvDelete == null){
				tvDelete = (TextView)contentView.findViewById(R.id.address_item_operation_delete);
			}
			return tvDelete;
		}

		@Override
		public void onClick(View view) {
			if(view.equals(getTvSetDefault())){
				if(!isOperating){
					AddressInfo tempAddressInfo = mDataList.get(position);
					// Tapping the address that is already the default does nothing: no request is
					// sent and the guard stays clear.
					if("1".equals(tempAddressInfo.getAddressDefault())){
						return;
					}
					mAddressInfo = tempAddressInfo;
					isOperating = true;
					
					// The request resends every field of the address, with only addressDefault
					// changed to "1".
					HashMap<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("addressId", tempAddressInfo.getAddressId());
					paramsMap.put("contactName", tempAddressInfo.getContactName());
					paramsMap.put("mobilePhone", tempAddressInfo.getMobilePhone());
					paramsMap.put("province", tempAddressInfo.getProvince());
					paramsMap.put("city", tempAddressInfo.getCity());
					paramsMap.put("district", tempAddressInfo.getDistrict());
					paramsMap.put("addressDetail", tempAddressInfo.getAddressDetail());
					paramsMap.put("addressDefault", "1");
					HiPhoneShoppingHttpHandler.getInstance().modifyAddress(mHandler, MsgSetDefault, paramsMap);
					if(mActivity instanceof AddressOperationListener){
						((AddressOperationListener)mActivity).addressOperationStart();
					}
				}
			}else if(view.equals(getTvEdit())){
				// Edit checks the guard but does not set it; the result goes back to the activity
				// under RequestCodeAddressEdit.
				if(!isOperating){
					AddressInfo tempAddressInfo = mDataList.get(position);
					Intent intent = new Intent(mActivity,AddAddressActivity.class);
					intent.putExtra("key_address_info", tempAddressInfo);
					mActivity.startActivityForResult(intent, MyAddressActivity.RequestCodeAddressEdit);
				}
			}else if(view.equals(getTvDelete())){
				if(!isOperating){
					try {
						// The guard is set before the lookup and the id parse, so the catch below
						// also covers a failed Long.valueOf on a non-numeric id. In that case the
						// guard is cleared again and no start callback is made.
						isOperating = true;
						final AddressInfo tempAddressInfo = mDataList.get(position);
						mAddressInfo = tempAddressInfo;
						HiPhoneShoppingHttpHandler.getInstance().deleteAddress(mHandler, MsgDelete, Long.valueOf(tempAddressInfo.getAddressId()));
						if(mActivity instanceof AddressOperationListener){
							((AddressOperationListener)mActivity).addressOperationStart();
						}
					} catch (Exception e) {
						e.printStackTrace();
						isOperating = false;
					}
				}
			}
		}
	}

}
