/*
 * Shows a bottom sheet grid of welfare items that toggle on and off with no count limit. Toggling
 * works on each item's isTmpCheck flag, which the constructor seeds from isCheck. Only the confirm
 * button copies isTmpCheck back into isCheck and passes the whole item list to OnSelListener.
 * Closing any other way leaves isCheck as it was. Cell backgrounds come from two rounded drawables
 * built once in onCreate and shared by every cell.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.widget.BottomSingItemEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.List;

/**
 * 福利选择弹出框
 */
public class RecruitWelfareSelDialog extends Dialog {
    private Context mContext;
    private GridView typeLv;
    private TextView typeNameTv;
    private TextView sureBtn;
    private SingItemAdapter typeItemAdapter;
    /**
     * Caller's list, edited in place, so confirmed changes appear in the caller's beans.
     */
    private List<BottomSingItemEntity> itemList;
    private OnSelListener onSingleItemListener;
    private String mTitle;

    /**
     * Text colors for checked and unchecked cells, set in onCreate before the adapter is attached.
     */
    private int selColor, unselColor;
    private GradientDrawable bgSelDrawable, bgUnSelDrawable;//选中与未选中的背景

    /**
     * A null list is allowed here; the grid then shows no cells.
     */
    public RecruitWelfareSelDialog(Context context, List<BottomSingItemEntity> jobLabelList, String title, OnSelListener jobLabelListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mTitle = title;
        itemList = jobLabelList;
        if (itemList != null) {
            //将原有的是否选中的数据传输。
            for (BottomSingItemEntity bean : itemList) {
                if (bean.isCheck) {
                    bean.isTmpCheck = true;
                } else {
                    bean.isTmpCheck = false;
                }
            }
        }
        onSingleItemListener = jobLabelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //选中的颜色为 #FFEDE6 与 #FD5102
        int selBgcolor = Color.parseColor("#FFEDE6");
        int unselBgcolor = Color.parseColor("#F1F1F1");
        // Radius in pixels for 5 dp, passed for all four radius arguments so the two drawables
        // differ only in fill color.
        int cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
        selColor = Color.parseColor("#FD5102");
        unselColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);
        bgSelDrawable = GradientDrawableUtils.getRectangleShapDrawable(selBgcolor, 0, selBgcolor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        bgUnSelDrawable = GradientDrawableUtils.getRectangleShapDrawable(unselBgcolor, 0, unselBgcolor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);


        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width with no decor padding, pinned to the bottom with the rising animation.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_recruit_welfare_select_layout, null);
        setContentView(view);

        sureBtn = (TextView) view.findViewById(R.id.sure_tv);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits every item, so unchecked items get isCheck false too; the listener
                // receives all items, not only checked ones, and has to filter by isCheck.
                for (BottomSingItemEntity bean : itemList) {
                    if (bean.isTmpCheck) {
                        bean.isCheck = true;
                    } else {
                        bean.isCheck = false;
                    }
                }
                if (onSingleItemListener != null) {
                    onSingleItemListener.onSingleClick(itemList);
                }
                dismiss();
            }
        });

        typeNameTv = (TextView) view.findViewById(R.id.dialog_type_name_tv);
        typeLv = (GridView) view.findViewById(R.id.dialog_type_lv);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_type_root_layout);

        //因为动态设置listview的高度会有影响， 在这里，动态设置弹出的Lv高度不可超过屏幕的1/2
        if (itemList != null) {
            // Estimates height as one 40 dp row per item plus one. E.g. with 120 px per 40 dp and
            // a 1920 px screen, 7 items give 960 >= 960, so the root is capped at 960 px. 6 items
            // give 840 and keep their wrap height.
            int h = (itemList.size() + 1) * DensityUtils.dip2px(mContext, 40);
            if (h >= BaseApplication.getInstance().mScreenH / 2) {
                layout.getLayoutParams().height = BaseApplication.getInstance().mScreenH / 2;
            }
        }

        typeItemAdapter = new SingItemAdapter();
        typeLv.setAdapter(typeItemAdapter);
    }

    public interface OnSelListener {
        void onSingleClick(List<BottomSingItemEntity> itemList);
    }

    /**
     * Renders itemList; each cell handles its own click, and the grid has no item-click listener.
     */
    public class SingItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList == null ? 0 : itemList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // Each call inflates a fresh cell and binds a new click listener, so selection state
            // lives only in isTmpCheck.
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_recruit_welfare_item_layout, null);
            TextView nameTv = (TextView) view.findViewById(R.id.dialog_type_item_name_tv);
            nameTv.setText(itemList.get(position).itemName);
            if (itemList.get(position).isTmpCheck) {
                view.setBackground(bgSelDrawable);
                nameTv.setTextColor(selColor);
            } else {
                view.setBackground(bgUnSelDrawable);
                nameTv.setTextColor(unselColor);
            }
            // The click flips isTmpCheck at the captured position and redraws the whole grid;
            // isCheck stays untouched until confirm.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemList.get(position).isTmpCheck) {
                        itemList.get(position).isTmpCheck = false;
                    } else {
                        itemList.get(position).isTmpCheck = true;
                    }
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }
}
