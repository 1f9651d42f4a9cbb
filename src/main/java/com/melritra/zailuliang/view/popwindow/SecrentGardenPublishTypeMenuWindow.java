/*
 * Shows a full-screen popup with a single row of four publish choices (text, album, photo, video)
 * and hands a tapped choice to the callback. It does so only when the stored posting counts allow
 * it. The constructor fills the item list first, then derives item sizes from the screen width so
 * four items fit across. init() then builds the window, the adapter and the counter label. init()
 * also reads the day and hour counts from GardenSecrentPutNumDB once, setting isClick and
 * labelTitle. onItemClick later reads both fields to decide between calling back and showing a tip
 * dialog. Because the counts are read only during construction, a window kept and shown again
 * shows the limits as they stood when it was built.
 */
package com.melritra.zailuliang.view.popwindow;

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

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.database.GardenSecrentPutNumDB;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class SecrentGardenPublishTypeMenuWindow implements AdapterView.OnItemClickListener {

    /**
     * Type codes stored on each menu item; the callback receives the item, so callers can branch
     * on getType().
     */
    public static final int TYPE_TXT = 1;   //发表文字
    public static final int TYPE_PHOTO = 2; //发表相片
    public static final int TYPE_CARME = 3; //发表拍摄
    public static final int TYPE_VIDEO = 4; //发表视频

    private boolean isWXC = true;
    private boolean isCopyurl = false;
    /**
     * Pixel sizes computed once in the constructor and read by the adapter when it inflates item
     * views.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int itemImgWidth = 0;
    private ViewGroup.LayoutParams itemPrams;

    private PopupWindow popupWindow;
    private Context mContext;
    private BaseActivity activity;

    List<OMenuItem> mFunctionList;

    private HorizontalListView mShareListView;
    private MenuItemClickCallBack callBack;
    /**
     * Decided in init() from the posting counts; false makes item taps show labelTitle in a dialog
     * instead of calling back.
     */
    private boolean isClick = true;

    /**
     * Stays empty unless a posting limit is reached; shown in the tip view and in the blocked-tap
     * dialog.
     */
    String labelTitle = "";

    public SecrentGardenPublishTypeMenuWindow(BaseActivity activity, MenuItemClickCallBack callBack) {
        mFunctionList = new ArrayList<>();
        this.activity = activity;
        this.callBack = callBack;
        this.mContext = activity;
        // Filled before init() hands the list to the adapter, so all four items are present at the
        // first layout without a data-change notification.
        initMenuDataList();
        // Four items share the screen width minus 20dp. For example, on a 1080 px screen where
        // 20dp converts to 60 px, the item is (1080 - 60) / 4 = 255 px wide. The height adds 30dp
        // for the caption, so 255 + 90 = 345 px.
        itemWidth = (int) ((DensityUtils.getScreenW(activity) - DensityUtils.dip2px(activity, 20.0F)) / 4.0F);
        itemHeight = itemWidth + DensityUtils.dip2px(activity, 30.0F);
        this.itemPrams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        // The icon is a square 20dp narrower than the item; with the numbers above that is 255 -
        // 60 = 195 px.
        itemImgWidth = itemWidth - DensityUtils.dip2px(activity, 20.0F);
        init();
    }

    private void init() {
        // The popup covers the whole window; the outer area handles taps by dismissing, which
        // makes it act as a backdrop.
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // 获取屏幕的相关参数
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        View view = LayoutInflater.from(activity).inflate(R.layout.secretgarden_publishtype_sellist_pop, null);
        popupWindow.setContentView(view);
        // Focusable and outside-touchable with a non-null background, so the back key and taps
        // outside the content close the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        view.findViewById(R.id.common_notilte_pop_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        mShareListView = (HorizontalListView) view.findViewById(R.id.menulistpop_share_list);
        // Fixed to one item's height so the horizontal list holds exactly one row.
        mShareListView.getLayoutParams().height = itemHeight;

        MenuAdapter shareMenuAdapter = new MenuAdapter(activity, mFunctionList);
        mShareListView.setAdapter(shareMenuAdapter);
        mShareListView.setOnItemClickListener(this);

        view.findViewById(R.id.menulistpop_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        TextView labelTv = (TextView) view.findViewById(R.id.menulistpop_count);
        int color = activity.getResources().getColor(R.color.gray_e1);
        float conner = DensityUtils.dip2px(activity, 12.0F);
        // Rounded background with a 12dp radius on all four corners and no stroke, for the "n/10"
        // counter.
        labelTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(color, 0, color, 0, 0, conner, conner, conner, conner));
        TextView tipTv = (TextView) view.findViewById(R.id.menulistpop_tip);

        GardenSecrentPutNumDB.SecrentNumEntity secrentNumEntity = GardenSecrentPutNumDB.getInstance(mContext).getSecrentNum();
        int dayNum = secrentNumEntity.dayNum;
        int hourNum = secrentNumEntity.hourNum;

        // The daily limit is checked first. For example, dayNum 12 gives the daily message, and
        // dayNum 3 with hourNum 5 gives the hourly one. The hourly branch blocks only when hourNum
        // equals 5.
        if (dayNum >= 10) {
            labelTitle = "今天已经把所有的秘密次数发送完了,明天才能继续发布秘密。";
            isClick = false;
        } else if (hourNum == 5 && dayNum < 10) {
            labelTitle = "你一小会已经发了5条秘密了，请稍晚再发。";
            isClick = false;
        } else {
            isClick = true;
        }

        tipTv.setText(labelTitle);
        // Capped at 10 for display: a dayNum of 12 shows "10/10", a dayNum of 7 shows "7/10".
        labelTv.setText((dayNum > 10 ? 10 : dayNum) + "/10");


        LinearLayout main_ly = (LinearLayout) view.findViewById(R.id.menulistpop_main);
        main_ly.setAnimation(AnimationUtils.loadAnimation(view.getContext(),
                R.anim.shopwindow_translate_in));
        // Makes the content panel clickable so taps on it are handled here rather than passed on
        // to a parent's click handling.
        main_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //弹出键盘无需考生底部导航对底部造成的挡住输入框经问题
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /***
     * 内容列表
     */
    private void initMenuDataList() {

        //文字
        OMenuItem linkMenuItem = new OMenuItem();
        // The list order sets the positions the callback receives: 0 text, 1 album, 2 photo, 3
        // video.
        linkMenuItem.setType(TYPE_TXT);
        linkMenuItem.setResId(R.drawable.secretgarden_publishtxt_ic);
        linkMenuItem.setName("文字");
        mFunctionList.add(linkMenuItem);

        //相册
        OMenuItem photoMenuItem = new OMenuItem();
        photoMenuItem.setType(TYPE_PHOTO);
        photoMenuItem.setResId(R.drawable.secretgarden_publishphoto_ic);
        photoMenuItem.setName("相册");
        mFunctionList.add(photoMenuItem);

        //拍照
        OMenuItem carmeMenuItem = new OMenuItem();
        carmeMenuItem.setType(TYPE_CARME);
        carmeMenuItem.setResId(R.drawable.secretgarden_publishcarme_ic);
        carmeMenuItem.setName("拍照");
        mFunctionList.add(carmeMenuItem);

        //摄像
        OMenuItem csMenuItem = new OMenuItem();
        csMenuItem.setType(TYPE_VIDEO);
        csMenuItem.setResId(R.drawable.secretgarden_publishvideo_ic);
        csMenuItem.setName("拍摄");
        mFunctionList.add(csMenuItem);
    }

    /**
     * 显示弹出窗
     *
     * @param view
     */
    public void showPopupwindow(View view) {
        // Toggles the popup: a call while it is showing closes it. The anchor view only supplies
        // the window; the popup is placed at 0,0 with no gravity.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * 取消下拉弹出窗
     */
    public void dismiss() {
        // Does nothing when the popup is not showing, so both the cancel button and onItemClick
        // can call it freely.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Holds the same list object as mFunctionList rather than a copy of it.
     */
    private class MenuAdapter extends BaseAdapter {
        private List<OMenuItem> itemList;
        private Context mContext;

        public MenuAdapter(Context context, List<OMenuItem> itemList) {
            this.mContext = context;
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            // A null list yields an empty row instead of an exception.
            return itemList == null ? 0 : itemList.size();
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
            View view = null;
            ViewHolder holder = null;
            // The icon size is set only when a view is freshly inflated; a recycled view already
            // has it.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.topnav_menu_list_item, null);
                holder.menuIcon = (ImageView) view.findViewById(R.id.menu_icon);
                holder.menuNameTV = (TextView) view.findViewById(R.id.menu_name);
                holder.msgBtn = (ImageView) view.findViewById(R.id.menu_msgnumber);

                holder.menuIcon.getLayoutParams().width = itemImgWidth;
                holder.menuIcon.getLayoutParams().height = itemImgWidth;

                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            OMenuItem item = itemList.get(position);

            // The badge is shown only for a positive message count, and hidden otherwise, because
            // a recycled view may still show an earlier item's badge.
            if (item.getMsgNumber() > 0) {
                holder.msgBtn.setVisibility(View.VISIBLE);
            } else {
                holder.msgBtn.setVisibility(View.GONE);
            }

            holder.menuNameTV.setText(item.getName());

            // With a resId of zero or below, the icon is left as it was, so a recycled view keeps
            // its earlier image.
            if (item.getResId() > 0) {
                if (item.getCollect() == 1 && item.getName().equals("取消收藏")) {
                    holder.menuIcon.setImageResource(R.drawable.eject_collection_collection);
                } else if (item.getCollect() == 1 && item.getName().equals("取消关注")) {
                    holder.menuIcon.setImageResource(R.drawable.eject_ugz);
                } else {
                    holder.menuIcon.setImageResource(item.getResId());
                }
            }

            return view;
        }

        private class ViewHolder {
            ImageView menuIcon;
            TextView menuNameTV;
            ImageView msgBtn;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter at the tapped position, so it matches the order built in
        // initMenuDataList.
        OMenuItem item = (OMenuItem) parent.getAdapter().getItem(position);
        if (callBack != null) {

            // A blocked tap shows labelTitle, the same text as the tip view, in a confirm dialog.
            if (isClick) {
                callBack.onCallBack(item, position);
            } else {
                DialogUtils.ComfirmDialog.onGardenNoNumTipsDialog(mContext, labelTitle);
            }
        }
        // The popup closes after every tap, whether the tap was forwarded, blocked, or made with a
        // null callback.
        dismiss();
    }

}
