/*
 * Shows a full-screen popup with a horizontal row of share targets and a cancel button, and turns
 * a tap on a target into either a clipboard copy or a share request. The constructor sizes the row
 * cells from the screen width before init() inflates the layout, so the list height and the
 * adapter use those sizes. A caller must pass a ShareObj through setmShareObj before a tap does
 * anything. A share tap writes the user id and platform onto that same object and hands it to
 * ShareUtils, whose success callback forwards to the caller's ShareCallBack and closes the popup.
 */
package com.melritra.zailuliang.activity.sharefree;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class ShareFreefreeWindow implements AdapterView.OnItemClickListener{
    private PopupWindow popupWindow;
    /**
     * May be null; it is checked before use, so a window without a listener still closes after a
     * successful share.
     */
    private ShareCallBack mCallback;
    private BaseActivity activity;
    private HorizontalListView mShareListView;
    /**
     * Changed in place on each share tap, so the caller's object ends up holding the last chosen
     * platform and the user id.
     */
    private ShareObj mShareObj;
    /**
     * These pixel sizes are computed once in the constructor; the adapter reads itemImgWidth when
     * it inflates a cell.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int itemImgWidth = 0;

    public interface ShareCallBack{
         void onsuccess();
    }
    public void setmShareObj(ShareObj mShareObj){
        this.mShareObj = mShareObj;
    }
    public  ShareFreefreeWindow(BaseActivity activity, ShareCallBack callback){
        this.activity = activity;
        //一行五个，两侧共留20dp
        itemWidth = (int) ((DensityUtils.getScreenW(activity) - DensityUtils.dip2px(activity, 20)) / 5f);
        // On a 1080px-wide screen at density 3, 20dp is 60px, so itemWidth is (1080 - 60) / 5 =
        // 204, itemHeight is 204 + 90 = 294 and itemImgWidth is 204 - 60 = 144.
        itemHeight = itemWidth + DensityUtils.dip2px(activity, 30);
        itemImgWidth = itemWidth -  DensityUtils.dip2px(activity, 20);
        // init() must run after the three sizes are set, because it applies itemHeight to the list
        // and builds the adapter that reads itemImgWidth.
        init();
        mCallback = callback;
    }

    private void init() {
        // Uses MATCH_PARENT in both directions so that, shown at 0,0, the popup covers the whole
        // window.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.sharefree_window_sellist_pop,
                null);
        popupWindow.setContentView(contentView);
        // Because the popup is not focusable and outside touches do not close it, it stays up
        // until cancel, a copy, a successful share or a second showPopupwindow call closes it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.findViewById(R.id.common_notilte_pop_main);
        mShareListView = (HorizontalListView) contentView.findViewById(R.id.menulistpop_share_list);
        // Fixes the horizontal list to one cell's height, so the row is exactly one item tall.
        mShareListView.getLayoutParams().height = itemHeight;
        MenuAdapter shareAdapter = new MenuAdapter(activity, getShareList());
        mShareListView.setAdapter(shareAdapter);
        mShareListView.setOnItemClickListener(this);
        TextView cancel = (TextView) contentView.findViewById(R.id.menulistpop_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout item = (LinearLayout) contentView.findViewById(R.id.menulistpop_main);
        // The translate-in animation is attached to the inner layout rather than to the popup
        // window itself.
        item.setAnimation(AnimationUtils.loadAnimation(contentView.getContext(), R.anim.shopwindow_translate_in));
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 分享菜单项
     */
    private List<OMenuItem> getShareList() {
        // The order here is the display order. Each type must match a case in onItemClick, or a
        // tap on it goes ahead with an empty platform.
        List<OMenuItem> list = new ArrayList<OMenuItem>();
        list.add(MenuUtils.getMenuItem(1101));
        list.add(MenuUtils.getMenuItem(1102));
        list.add(MenuUtils.getMenuItem(1105));
        list.add(MenuUtils.getMenuItem(1104));
        list.add(MenuUtils.getMenuItem(1017));
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OMenuItem item = (OMenuItem) parent.getAdapter().getItem(position);
        LoginBean loginBean = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
        // If the item, the stored login object or the share object is null, the tap is ignored and
        // the popup stays open.
        if(item != null && loginBean != null && mShareObj!=null){
            // Stays empty for any type the switch does not list, and the share then proceeds with
            // that empty platform.
            String platform = "";
            switch (item.getType()){
                case 1101://微信好友
                    platform = Wechat.NAME;
                    break;
                case 1102://朋友圈
                    platform = WechatMoments.NAME;
                    break;
                case 1104://qq
                    platform = QQ.NAME;
                    break;
                case 1105://空间
                    platform = QZone.NAME;
                    break;
                case 1017://复制链接
                    // A blank or whitespace-only URL ends the tap here, without copying and
                    // without closing the popup.
                    if(StringUtils.isNullWithTrim(mShareObj.getShareUrl())){
                        return;
                    }
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(mShareObj.getShareUrl());
                    ToastUtils.showShortToast(activity, MineTipStringUtils.copySucced());
                    dismiss();
                    // Copying is handled entirely in this case, so it never reaches the share call
                    // or the caller's callback.
                    return;
            }
            mShareObj.setShareUrl(mShareObj.getShareUrl());
            mShareObj.setTitle(mShareObj.getTitle());
            mShareObj.setContent(mShareObj.getContent());
            // Only the user id and the platform actually change; the other setters write back the
            // values already held.
            mShareObj.setUserId(loginBean.id);
            mShareObj.setShareType(mShareObj.getShareType());
            mShareObj.setPlatform(platform);
            //分享图片
            ShareUtils.getInstance().showImgShare(activity,mShareObj,new ShareUtils.ShareCallBack() {
                @Override
                public void onsuccess() {
                    if(mCallback!=null){
                        mCallback.onsuccess();
                    }
                    dismiss();
                }
            },false);
        }
    }
    public void  showPopupwindow(View parent){
        // Works as a toggle: calling it while the popup is showing closes it instead of showing it
        // again.
        if(!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,0,0);
        }else{
            popupWindow.dismiss();
        }
    }


    /**
     * Checks isShowing first, so it can be called from any path, even after the popup has already
     * closed.
     */
    public void dismiss() {
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
    private class MenuAdapter extends BaseAdapter{
        private Context mContext;
        private List<OMenuItem> itemList;
        public MenuAdapter(Context context, List<OMenuItem> items){
            this.mContext = context;
            this.itemList = items;
        }

        @Override
        public int getCount() {
            // A null list yields no cells instead of throwing.
            return itemList == null? 0:itemList.size();
        }

        @Override
        public OMenuItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // The list reuses cells. The icon size is set only on first inflation, and recycled
            // views keep those layout params.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.topnav_menu_list_item, null);
                holder.menuIcon = (ImageView) convertView.findViewById(R.id.menu_icon);
                holder.menuNameTV = (TextView) convertView.findViewById(R.id.menu_name);
                holder.menuIcon.getLayoutParams().width = itemImgWidth;
                holder.menuIcon.getLayoutParams().height = itemImgWidth;

                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // The name and icon are rebound on every call because a recycled cell may still show
            // another item's values.
            OMenuItem item = itemList.get(position);
            holder.menuNameTV.setText(item.getName());
            // Items with no positive resource id clear the ImageView's image.
            if(item.getResId() > 0){
                holder.menuIcon.setImageResource(item.getResId());
            }else{
                holder.menuIcon.setImageDrawable(null);
            }
            return convertView;
        }
        private class ViewHolder{
            ImageView menuIcon;
            TextView menuNameTV;
        }
    }
}
