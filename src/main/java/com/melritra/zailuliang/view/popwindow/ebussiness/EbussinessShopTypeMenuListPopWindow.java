/*
 * Wraps a PopupWindow that shows a 100dp-wide dropdown menu of OMenuItem names, anchored below a
 * view. The same item list is held by reference and read by the inner adapter, so in-place edits
 * show after notifyDataSetChanged. The row whose type equals stype is drawn in yellow and all
 * others in gray. Picking a row passes the item and its position to the callback and then closes
 * the menu. showPopupwindow toggles: it shows the menu when it is hidden and dismisses it when it
 * is showing.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.utils.MenuUtils;

import java.util.List;

/**
 * 列表菜单弹窗，用于执行列表菜单内部相关事务处理
 **/
public class EbussinessShopTypeMenuListPopWindow implements AdapterView.OnItemClickListener {
    private PopupWindow popupWindow;
    private int width;
    private Activity activity;
    /**
     * Horizontal offset, applied negated so a positive dx moves the menu left.
     */
    private int dx;
    private int dy;
    private ListView mListView;
    private MenuAdapter adapter;
    private List<OMenuItem> itemList;
    private MenuItemClickCallBack callBack;
    /**
     * Menu type to highlight in the list.
     */
    private int stype;

    public EbussinessShopTypeMenuListPopWindow(Activity _activity, List<OMenuItem> menuList,int _stype, MenuItemClickCallBack _callBack) {
        activity = _activity;
        itemList = menuList;
        callBack = _callBack;
        stype=_stype;
        init();
    }

    public void setCollectionState(int state) {
        // Only the first item of type 1009 is updated, and MenuUtils refreshes its resource from
        // the new state. With no such item the list is unchanged but still redrawn.
        for (int i=0;i<itemList.size();i++){
            if (itemList.get(i).getType()==1009){
                itemList.get(i).setCollect(state);
                MenuUtils.setCollectRes(itemList.get(i));
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void init() {
        popupWindow = new PopupWindow();
        DisplayMetrics map = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(map);
        width = map.widthPixels;
        View v = LayoutInflater.from(activity).inflate(R.layout.ebussiness_shoptype_pop_menu_list, null);

        popupWindow.setContentView(v);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, seven items get a fixed 240dp height and the list scrolls, while six or
        // fewer wrap their content.
        if(itemList.size()>6){
            popupWindow.setHeight(DensityUtil.dip2px(activity, 240));
        }else{
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setWidth(DensityUtils.dip2px(activity, 100));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        mListView = (ListView) v.findViewById(R.id.common_notilte_pop_list);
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
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes the same list the adapter displays, so it maps directly to the
        // tapped item.
        OMenuItem menu = itemList.get(i);
        if (callBack != null) {
            callBack.onCallBack(menu, i);
        }
        // The callback runs before the menu closes.
        dismiss();
    }

    /**
     * 显示这个菜单框
     */
    public void showPopupwindow(View parent) {
        if (!popupWindow.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The gravity overload aligns the popup to the anchor's right edge before the
                // offsets apply. Older levels use the left-edge alignment without it.
                popupWindow.showAsDropDown(parent, -dx, dy, Gravity.RIGHT);
            } else {
                popupWindow.showAsDropDown(parent, -dx, dy);
            }
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * 隐藏这个菜单框
     */
    public void dismiss() {
        // Checking first makes this a no-op when the menu is already hidden.
        if (popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * 适配器
     **/
    private class MenuAdapter extends BaseAdapter {

        private Context mContext;

        public MenuAdapter(Context context) {
            this.mContext = context;

        }

        @Override
        public int getCount() {
            // A null list shows no rows.
            return itemList == null ? 0 : itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled, so the holder is created once per inflated view and read back
            // from its tag afterwards.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_shoptype_popwindow_menulist_item, null);
                holder.menuNameTV = (TextView) convertView.findViewById(R.id.menu_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OMenuItem menu = itemList.get(position);
            holder.menuNameTV.setText(menu.getName());
            // The color is set on every bind, so a recycled row does not keep the previous row's
            // highlight.
            if(stype==menu.getType()){
                holder.menuNameTV.setTextColor(mContext.getResources().getColor(R.color.yellow_f1));
            }else{
                holder.menuNameTV.setTextColor(mContext.getResources().getColor(R.color.gray_23));
            }

            return convertView;
        }

        private class ViewHolder {
            TextView menuNameTV;
        }
    }

}
