/*
 * Shows a 150dp-wide drop-down menu listing the OMenuItem entries passed in; tapping a row hands
 * the item and its position to the callback and then closes the menu. Every constructor assigns
 * its fields first and only then calls init(), because init() reads isanim and the adapter reads
 * isblack and itemList. showPopupwindow toggles the window below an anchor view, using the dx/dy
 * offsets set beforehand, and setCollectionState updates the collect menu entry in place and
 * redraws the list.
 */
package com.melritra.zailuliang.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.utils.MenuUtils;

import java.util.List;

/**
 * 项目描述：更多的弹出框
 */
public class MenuListPopWindow implements AdapterView.OnItemClickListener{

    /**
     * Defaults to true; only the two longer constructors change it, and init() reads it once, so
     * changing it after construction has no effect.
     */
    private boolean isanim = true;
    private Activity activity;
    /**
     * Holds the caller's list itself, not a copy, so setCollectionState changes the caller's items
     * too.
     */
    private List<OMenuItem> itemList;
    private PopupWindow popupWindow;
    private int width;
    private MenuAdapter adapter;
    private ListView mListView;
    /**
     * Offsets handed to showAsDropDown; set them before calling showPopupwindow, because they are
     * read each time the menu opens.
     */
    private int dx,dy;
    /**
     * Picks the row layout when a row is first inflated; recycled rows keep whichever layout they
     * were created with.
     */
    private boolean isblack=false;
    private MenuItemClickCallBack callBack;

    public MenuListPopWindow(Activity mActivity, List<OMenuItem> mIntemList,MenuItemClickCallBack inCallBack){
        activity = mActivity;
        itemList = mIntemList;
        callBack = inCallBack;
        init();
    }

    public MenuListPopWindow(Activity mActivity, List<OMenuItem> mIntemList,MenuItemClickCallBack inCallBack,boolean isAnim){
        activity = mActivity;
        itemList = mIntemList;
        callBack = inCallBack;
        isanim = isAnim;
        init();
    }

    /**
     * isanim and isblack are both assigned before init() so the popup animation and the row style
     * pick them up.
     */
    public MenuListPopWindow(Activity mActivity, List<OMenuItem> mIntemList,MenuItemClickCallBack inCallBack,boolean isAnim, boolean isblack){
        activity = mActivity;
        itemList = mIntemList;
        callBack = inCallBack;
        isanim = isAnim;
        this.isblack = isblack;
        init();
    }

    /**
     * Only the first item of type 1009 gets the new collect value and MenuUtils.setCollectRes; the
     * loop stops there. With no such item the list is left as it is, but the adapter is still
     * notified.
     */
    public void setCollectionState(int bl){
        for (int i=0;i<itemList.size();i++){
            // 1009：收藏菜单项
            if (itemList.get(i).getType() == 1009){
                itemList.get(i).setCollect(bl);
                MenuUtils.setCollectRes(itemList.get(i));
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Must run after activity and itemList are set, since it builds the adapter that reads
     * itemList.
     */
    private void init(){
        //主view
        popupWindow = new PopupWindow();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;

        View mView = LayoutInflater.from(activity).inflate(R.layout.pop_menu_list, null);
        popupWindow.setContentView(mView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 150dp is converted to pixels for the current screen density, so the menu keeps the same
        // physical width on different screens.
        popupWindow.setWidth(DensityUtils.dip2px(activity,150));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (isanim){
            popupWindow.setAnimationStyle(R.style.market_popwindow_style);
        }
        mListView = (ListView) mView.findViewById(R.id.common_notilte_pop_list);
        adapter = new MenuAdapter(activity);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    public int getDx() {
        return dx;
    }

    public void setDx(int dx) {
        this.dx = dx;
    }

    public int getDy() {
        return dy;
    }

    public void setDy(int dy) {
        this.dy = dy;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes itemList directly, which holds because the adapter's rows map
        // one-to-one onto that list.
        OMenuItem itemInfo = itemList.get(position);
        if (callBack != null){
            callBack.onCallBack(itemInfo,position);
        }
        // Called after the callback, so the callback runs while the menu is still showing.
        dismiss();
    }

    private class MenuAdapter extends BaseAdapter{
        private Context mContext;

        public MenuAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // A null list shows an empty menu instead of throwing.
            return itemList == null ? 0 : itemList.size();
        }

        @Override
        public Object getItem(int i) {
            return itemList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Rows are inflated only when there is no recycled view; a recycled view brings back
            // its ViewHolder through its tag.
            if (null == view){
                holder = new ViewHolder();
                if (!isblack){
                    view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_menulist_item, null);
                }else{
                    view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_menulist_black_item, null);
                }
                holder.menuNameTV = (TextView) view.findViewById(R.id.menu_item_name);
                holder.menuIcon = (ImageView) view.findViewById(R.id.menu_item_icon);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            OMenuItem item = itemList.get(i);
            holder.menuNameTV.setText(item.getName());
            // A resource id of 0 means the item has no icon, so the icon view is removed from the
            // layout.
            if (item.getResId() != 0){
                holder.menuIcon.setVisibility(View.VISIBLE);
                holder.menuIcon.setImageResource(item.getResId());
            }else{
                holder.menuIcon.setVisibility(View.GONE);
            }
            return view;
        }

        private class ViewHolder{
            TextView menuNameTV;
            ImageView menuIcon;
        }
    }

    /**
     * Acts as a toggle: the first call opens the menu under mView at (dx, dy), and a call while it
     * is showing closes it.
     */
    public void showPopupwindow(View mView){
        if (!popupWindow.isShowing()){
            popupWindow.showAsDropDown(mView, dx, dy);
        }else{
            popupWindow.dismiss();
        }
    }

    public void dismiss(){
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }


}
