/*
 * Shows a bottom-anchored dialog with three linked wheels for picking a province, a city and a
 * district, filled from AddressDbManager. The constructor builds one WheelViewAdapter per wheel
 * and then loads the provinces. A province change reloads the city wheel through
 * refreshWheelItemView and refreshCity, and a city change reloads the district wheel through
 * refreshDistrict, so the three index fields and the three bean lists must stay in step. Wheel
 * events update the index fields and recolour the visible rows so the selected one is highlighted.
 * Pressing the confirm text hands the three selected names to GetAddressListener and dismisses the
 * dialog.
 */
package com.zalmevik.hiphone.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.util.AddressDbManager;
import com.zalmevik.hiphone.shopping.view.wheel.OnWheelChangedListener;
import com.zalmevik.hiphone.shopping.view.wheel.OnWheelClickedListener;
import com.zalmevik.hiphone.shopping.view.wheel.OnWheelScrollListener;
import com.zalmevik.hiphone.shopping.view.wheel.WheelView;
import com.zalmevik.hiphone.shopping.view.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Listens to change, scroll and click events of all three wheels, so each handler first tells the
 * wheels apart by comparing against the three wheel fields.
 */
public class GetAddressAreaDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener,
        OnWheelScrollListener, OnWheelClickedListener {
    
    /**
     * Called once per confirm click, with an empty string for any level that has nothing selected.
     */
    public interface GetAddressListener {
        void getAddress(String province, String city, String district);
    }
    
    private Context mContext = null;
    private WheelView mWheelViewProvince = null;
    private WheelViewAdapter mAdapterProvince = null;
    /**
     * Index of the selected province in mBeanListProvince; onChanged copies it into
     * mAdapterProvince.mCurrentIndex so newly built rows get the highlight colour. The city and
     * district fields below work the same way.
     */
    private int mCurrentIndexProvince = 0;
    
    private WheelView mWheelViewCity = null;
    private WheelViewAdapter mAdapterCity = null;
    private int mCurrentIndexCity = 0;
    
    private WheelView mWheelViewDistrict = null;
    private WheelViewAdapter mAdapterDistrict = null;
    private int mCurrentIndexDistrict = 0;
    
    private TextView mTvSure = null;
    
    /**
     * Provinces are loaded once and kept, while the city and district lists are cleared and
     * refilled whenever their parent selection changes. Each list is copied into the matching
     * adapter's mDataList, which is what the wheel displays.
     */
    private List<AddressDbManager.MSpinnerBean> mBeanListProvince = new ArrayList<AddressDbManager.MSpinnerBean>();
    
    private List<AddressDbManager.MSpinnerBean> mBeanListCity = new ArrayList<AddressDbManager.MSpinnerBean>();
    
    private List<AddressDbManager.MSpinnerBean> mBeanListDistrict = new ArrayList<AddressDbManager.MSpinnerBean>();
    
    private AddressDbManager mAddressDbManager = null;
    
    /**
     * Bound to the main looper, so posted recolour passes run on the UI thread after the current
     * work finishes.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    
    private GetAddressListener mGetAddressListener = null;

    /**
     * Order matters: views are looked up before initWheelViews attaches adapters and listeners,
     * and the adapters must exist before refreshProvince fills them and starts the city and
     * district loads.
     */
    public GetAddressAreaDialog(Context context, AddressDbManager addressDbManager, GetAddressListener getAddressListener) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.get_address_area_dialog);
        
        // Anchors the window to the bottom of the screen at full width and content height.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        
        mContext = context;
        mAddressDbManager = addressDbManager;
        mGetAddressListener = getAddressListener;
        mWheelViewProvince = (WheelView)findViewById(R.id.get_address_area_province);
        mWheelViewCity = (WheelView)findViewById(R.id.get_address_area_city);
        mWheelViewDistrict = (WheelView)findViewById(R.id.get_address_area_district);
        mTvSure = (TextView)findViewById(R.id.get_address_area_sure);
        
        /* 注册点击事件 */
        mTvSure.setOnClickListener(this);
        
        /* 初始化滚轮视图 */
        initWheelViews();
        
        /* 刷新省份变化 */
        refreshProvince();
    }
    
    @Override
    public void show() {
        super.show();
        
        // Applies the same bottom gravity and size again once the window is shown, matching what
        // the constructor set.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    
    @Override
    public void onClick(View v) {
        // A list without an entry at its current index reports an empty name.
        if (v.equals(mTvSure)) {
            // 以接口回调的形式，将选择好的地址区域传递回调用者
            if (null != mGetAddressListener) {
                mGetAddressListener.getAddress(getNameAt(mBeanListProvince, mCurrentIndexProvince),
                        getNameAt(mBeanListCity, mCurrentIndexCity),
                        getNameAt(mBeanListDistrict, mCurrentIndexDistrict));
            }
            
            // The dialog closes after a confirm click whether or not a listener was given.
            dismiss();
        }
    }
    
    private String getNameAt(List<AddressDbManager.MSpinnerBean> list, int index) {
        // Both ends of the range are checked: with two entries, index 1 gives the second name,
        // while index 2 or -1 gives an empty string.
        return index >= 0 && index < list.size() ? list.get(index).addressBean.getName() : "";
    }
    
    /**
     * 实现方法<br/>
     * 功能：响应滚轮变化事件
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only the matching wheel's index and adapter highlight index change here; the reload of
        // lower wheels happens in refreshWheelItemView below.
        if (mWheelViewProvince.equals(wheel)) {
            mCurrentIndexProvince = newValue;
            mAdapterProvince.mCurrentIndex = newValue;
            
            Log.d("CEXX", "CEXX => onChanged => mWheelViewProvince => oldValue : " + oldValue);
            Log.d("CEXX", "CEXX => onChanged => mWheelViewProvince => newValue : " + newValue);
        } else if (mWheelViewCity.equals(wheel)) {
            mCurrentIndexCity = newValue;
            mAdapterCity.mCurrentIndex = newValue;
            
            Log.d("CEXX", "CEXX => onChanged => mWheelViewCity => oldValue : " + oldValue);
            Log.d("CEXX", "CEXX => onChanged => mWheelViewCity => newValue : " + newValue);
        } else if (mWheelViewDistrict.equals(wheel)) {
            mCurrentIndexDistrict = newValue;
            mAdapterDistrict.mCurrentIndex = newValue;
            
            Log.d("CEXX", "CEXX => onChanged => mWheelViewDistrict => oldValue : " + oldValue);
            Log.d("CEXX", "CEXX => onChanged => mWheelViewDistrict => newValue : " + newValue);
        }
        
        // Runs on every change, so moving the province wheel reloads the cities, and through the
        // deferred recolour of the city wheel, the districts as well.
        refreshWheelItemView(wheel, newValue);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }
    
    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Stays 0 if the wheel is none of the three.
        int currentIndex = 0;

        if (mWheelViewProvince.equals(wheel)) {
            currentIndex = mCurrentIndexProvince;
        } else if (mWheelViewCity.equals(wheel)) {
            currentIndex = mCurrentIndexCity;
        } else if (mWheelViewDistrict.equals(wheel)) {
            currentIndex = mCurrentIndexDistrict;
        }
        
        // Once scrolling stops, this recolours with the index last stored by onChanged, and for
        // the province or city wheel it reloads the wheel below it again.
        refreshWheelItemView(wheel, currentIndex);
    }
    
    /**
     * Scrolls the tapped item to the centre with animation; this handler sets no index field
     * itself.
     */
    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        /* 设置选项居中显示 */
        wheel.setCurrentItem(itemIndex, true);
    }
    
    /**
     * 方法<br/>
     * 功能：初始化省份视图下的数据
     */
    private void refreshProvince() {
        /* 加载省份数据 */
        if (mBeanListProvince.size() == 0) {
            // The database is read only while the list is empty, so later calls reuse the cached
            // provinces; a null or empty result leaves the list empty.
            List<AddressDbManager.MSpinnerBean> beanList = mAddressDbManager.getProvinces();
            if (beanList != null && beanList.size() > 0) {
                mBeanListProvince.addAll(beanList);
            }
        }
        
        if (mBeanListProvince.size() == 0) {
            // With no provinces the wheel still gets its adapter, which then reports zero rows,
            // and the city and district wheels are not loaded.
            mWheelViewProvince.setViewAdapter(mAdapterProvince);
        } else {
            mAdapterProvince.mDataList.clear();
            mAdapterProvince.mDataList.addAll(mBeanListProvince);
            mWheelViewProvince.setViewAdapter(mAdapterProvince);
            
            // Selects the second province when there are at least two, otherwise the first; with 5
            // provinces the wheel starts on index 1.
            if (mBeanListProvince.size() > 1) {
                mWheelViewProvince.setCurrentItem(1);
            } else {
                mWheelViewProvince.setCurrentItem(0);
            }
            
            /* 延迟刷新效果，使刷新效果得以显示  */
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reads mCurrentIndexProvince when the runnable runs, not when it is posted,
                    // so it uses whatever index onChanged stored by then; this call also loads the
                    // city wheel.
                    refreshWheelItemView(mWheelViewProvince, mCurrentIndexProvince);
                }
            });
        }
    }
    
    /**
     * 方法<br/>
     * 功能：初始化城市视图下的数据
     */
    private void refreshCity() {
       // Requires mBeanListProvince to have an entry at mCurrentIndexProvince; the pcode of the
       // selected province is the key used to look up its cities.
       List<AddressDbManager.MSpinnerBean> beanList = mAddressDbManager.getCities(
               mBeanListProvince.get(mCurrentIndexProvince).addressBean.getPcode());
       mBeanListCity.clear();
       if (beanList != null && beanList.size() > 0) {
           mBeanListCity.addAll(beanList);
       }
       
       // With no cities, the district list and wheel are emptied too, because there is no city to
       // look districts up by.
       if (mBeanListCity.size() == 0) {
           mAdapterCity.mDataList.clear();
           mWheelViewCity.setViewAdapter(mAdapterCity);
           mBeanListDistrict.clear();
           mAdapterDistrict.mDataList.clear();
           mWheelViewDistrict.setViewAdapter(mAdapterDistrict);
       } else {
           mAdapterCity.mDataList.clear();
           mAdapterCity.mDataList.addAll(mBeanListCity);
           mWheelViewCity.setViewAdapter(mAdapterCity);
           
           if (mBeanListCity.size() > 1) {
               mWheelViewCity.setCurrentItem(1);
           } else {
               mWheelViewCity.setCurrentItem(0);
           }
           
           /* 延迟刷新效果，使刷新效果得以显示  */
           mHandler.post(new Runnable() {
               @Override
               public void run() {
                   // This deferred recolour calls refreshDistrict, so the district wheel is loaded
                   // only after the city wheel has its data.
                   refreshWheelItemView(mWheelViewCity, mCurrentIndexCity);
               }
           });
       }
    }
    
    /**
     * 方法<br/>
     * 功能：初始化区域视图下的数据
     */
    private void refreshDistrict() {
        // Keyed by the selected city's pcode; requires mBeanListCity to have an entry at
        // mCurrentIndexCity.
        List<AddressDbManager.MSpinnerBean> beanList = mAddressDbManager.getDistrict(
                mBeanListCity.get(mCurrentIndexCity).addressBean.getPcode());
        mBeanListDistrict.clear();
        if (beanList != null && beanList.size() > 0) {
            mBeanListDistrict.addAll(beanList);
        }
        
        // An empty result just empties this wheel, since there is no lower level to reset.
        if (mBeanListDistrict.size() == 0) {
            mAdapterDistrict.mDataList.clear();
            mWheelViewDistrict.setViewAdapter(mAdapterDistrict);
        } else {
            mAdapterDistrict.mDataList.clear();
            mAdapterDistrict.mDataList.addAll(mBeanListDistrict);
            mWheelViewDistrict.setViewAdapter(mAdapterDistrict);
            
            if (mBeanListDistrict.size() > 1) {
                mWheelViewDistrict.setCurrentItem(1);
            } else {
                mWheelViewDistrict.setCurrentItem(0);
            }
            
            /* 延迟刷新效果，使刷新效果得以显示  */
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshWheelItemView(mWheelViewDistrict, mCurrentIndexDistrict);
                }
            });
        }
    }
    
    /**
     * 方法<br/>
     * 功能：刷新滚轮视图item的显示效果
     */
    private void refreshWheelItemView(WheelView wheel, int index) {
        // Besides recolouring, this method drives the cascade: the province wheel reloads the
        // cities and the city wheel reloads the districts before any rows are recoloured. The
        // wheel must be one of the three, because the adapter is chosen from it.
        Log.d("CEXX", "CEXX => refreshWheelItemView => index : " + index);
        
        WheelViewAdapter adapter = null;
        
        if (mWheelViewProvince.equals(wheel)) {
            adapter = mAdapterProvince;
            refreshCity();
        } else if (mWheelViewCity.equals(wheel)) {
            adapter = mAdapterCity;
            refreshDistrict();
        } else if (mWheelViewDistrict.equals(wheel)) {
            adapter = mAdapterDistrict;
        }
        
        /* 除了指定索引，其余item的样式按正常文字颜色显示  */
        List<View> oldViewList = adapter.getItemViewExceptIndex(index);
        Log.d("CEXX", "CEXX => refreshWheelItemView => oldViewList : " + (oldViewList == null ? null : oldViewList.size()));
        // The returned list is a field of the adapter that is cleared on the next call to the same
        // method, so it is only read here.
        for (View oldView : oldViewList) {
            if (null != oldView) {
                TextView tv = (TextView)oldView.findViewById(R.id.get_address_area_wheel_item_tv);
                tv.setTextColor(mContext.getResources().getColor(R.color.color_343434));
            }
        }
        
        /* 指定索引的item，以凸显样式显示  */
        List<View> newViewList = adapter.getItemViewByIndex(index);
        Log.d("CEXX", "CEXX => refreshWheelItemView => newViewList : " + (newViewList == null ? null : newViewList.size()));
        // The adapter caches at most one view per index, so this loop colours at most one row.
        for (View newView : newViewList) {
            if (null != newView) {
                TextView tv = (TextView)newView.findViewById(R.id.get_address_area_wheel_item_tv);
                tv.setTextColor(mContext.getResources().getColor(R.color.color_cd4b42));
            }
        }
    }
    
    private void initWheelViews() {
        /* 省份视图初始 */
        mAdapterProvince = new WheelViewAdapter(mContext);
        // Each wheel shows three rows, with transparent background and foreground and shadow
        // colour arguments of zero, and registers this dialog for change, scroll and click events.
        mWheelViewProvince.setVisibleItems(3);
        mWheelViewProvince.setWheelBackground(android.R.color.transparent);
        mWheelViewProvince.setWheelForeground(android.R.color.transparent);
        mWheelViewProvince.setShadowColor(0, 0, 0);
        mWheelViewProvince.addChangingListener(this);
        mWheelViewProvince.addScrollingListener(this);
        mWheelViewProvince.addClickingListener(this);
        mWheelViewProvince.setViewAdapter(mAdapterProvince);
        mWheelViewProvince.setCurrentItem(1);
        
        /* 城市视图初始 */
        mAdapterCity = new WheelViewAdapter(mContext);
        mWheelViewCity.setVisibleItems(3);
        mWheelViewCity.setWheelBackground(android.R.color.transparent);
        mWheelViewCity.setWheelForeground(android.R.color.transparent);
        mWheelViewCity.setShadowColor(0, 0, 0);
        mWheelViewCity.addChangingListener(this);
        mWheelViewCity.addScrollingListener(this);
        mWheelViewCity.addClickingListener(this);
        mWheelViewCity.setViewAdapter(mAdapterCity);
        mWheelViewCity.setCurrentItem(1);
        
        /* 地区视图初始 */
        mAdapterDistrict = new WheelViewAdapter(mContext);
        mWheelViewDistrict.setVisibleItems(3);
        mWheelViewDistrict.setWheelBackground(android.R.color.transparent);
        mWheelViewDistrict.setWheelForeground(android.R.color.transparent);
        mWheelViewDistrict.setShadowColor(0, 0, 0);
        mWheelViewDistrict.addChangingListener(this);
        mWheelViewDistrict.addScrollingListener(this);
        mWheelViewDistrict.addClickingListener(this);
        mWheelViewDistrict.setViewAdapter(mAdapterDistrict);
        mWheelViewDistrict.setCurrentItem(1);
    }
    
    /**
     * Backs one wheel with mDataList and remembers the view built for each index, so the dialog
     * can recolour visible rows without rebuilding them.
     */
    private class WheelViewAdapter extends AbstractWheelTextAdapter {
        
        private List<AddressDbManager.MSpinnerBean> mDataList = new ArrayList<AddressDbManager.MSpinnerBean>();
        /**
         * Holds the last view built for each item index. A reused view is moved to its new
         * index.
         */
        private Map<Integer, View> mItemViewMap = new HashMap<Integer, View>();
        /**
         * Result lists reused across calls: each getter clears its own list, refills it and
         * returns it.
         */
        private List<View> mViewByIndexList = new ArrayList<View>();
        private List<View> mViewExceptIndexList = new ArrayList<View>();
        /**
         * Index to highlight when a row is built; onChanged keeps it equal to the dialog's index
         * for this wheel.
         */
        private int mCurrentIndex = 0;

        /**
         * Constructor
         */
        protected WheelViewAdapter(Context context) {
            // Each row is built from the wheel item layout, and setItemTextResource names the text
            // view inside it that shows the text from getItemText.
            super(context, R.layout.get_address_area_wheel_item, 0);
            setItemTextResource(R.id.get_address_area_wheel_item_tv);
        }
        
        /**
         * Collects the cached view at the given index, so the list holds zero or one element.
         */
        public List<View> getItemViewByIndex(int index) {
            mViewByIndexList.clear();
            Set<Integer> keySet = mItemViewMap.keySet();
            for (Integer integer : keySet) {
                // integer is unboxed here, so this compares values, not references.
                if (integer == index) {
                    mViewByIndexList.add(mItemViewMap.get(integer));
                }
            }

            return mViewByIndexList;
        }
        
        /**
         * Collects every cached view at other indexes, which can include views kept from indexes
         * beyond the current mDataList.
         */
        public List<View> getItemViewExceptIndex(int index) {
            mViewExceptIndexList.clear();
            Set<Integer> keySet = mItemViewMap.keySet();
            for (Integer integer : keySet) {
                if (integer != index) {
                    mViewExceptIndexList.add(mItemViewMap.get(integer));
                }
            }
            
            return mViewExceptIndexList;
        }
        
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            // values().remove drops the first entry whose value is this view, so a recycled view
            // is not left under its old index; put then replaces whatever view the new index held.
            // A view built for 0 and reused for 4 ends up only under key 4.
            mItemViewMap.values().remove(view);
            mItemViewMap.put(index, view);
            TextView tv = (TextView)view.findViewById(R.id.get_address_area_wheel_item_tv);
            // Colouring here keeps newly built or recycled rows correct while the wheel scrolls,
            // without waiting for refreshWheelItemView.
            if (index == mCurrentIndex) {
                tv.setTextColor(GetAddressAreaDialog.this.mContext.getResources().getColor(R.color.color_cd4b42));
            } else {
                tv.setTextColor(GetAddressAreaDialog.this.mContext.getResources().getColor(R.color.color_343434));
            }
            
            return view;
        }

        @Override
        public int getItemsCount() {
            // The wheel's row count follows mDataList, so an empty list shows no rows.
            return mDataList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Shows the bean's name; index must be within mDataList.
            return mDataList.get(index).addressBean.getName();
        }
        
    }

}
