/*
 * Shows a bottom-anchored single-choice list dialog over a caller-supplied list of
 * BottomSingItemEntity. onCreate sizes and places the window, sets the optional title and limits
 * the list area's height, then attaches SingItemAdapter, which draws each entry with a check mark
 * when its isCheck is set. Tapping a row makes it the only checked entry in the list the caller
 * passed in, reports its position through OnSingleItemListener and dismisses the dialog.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.widget.BottomSingItemEntity;

import java.util.List;

public class BottomSingleSelDialog extends Dialog {

    private Context mContext;
    private ListView typeLv;
    private SingItemAdapter typeItemAdapter;
    private String mTitle;
    private TextView typeNameTv;
    /**
     * Held by reference, so the isCheck changes made on click are visible in the caller's own
     * list.
     */
    private List<BottomSingItemEntity> itemList;
    private OnSingleItemListener onSingleItemListener;

    public BottomSingleSelDialog(Context context, List<BottomSingItemEntity> list, String title, OnSingleItemListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.mContext = context;
        this.mTitle = title;
        this.itemList = list;
        this.onSingleItemListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window mDialogWindow = getWindow();
        mDialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
        mDialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialogWindow.setAttributes(lp);
        mDialogWindow.setGravity(Gravity.BOTTOM);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_single_select_layout, null);
        setContentView(contentView);

        typeNameTv = (TextView) contentView.findViewById(R.id.dialog_type_name_tv);
        typeLv = (ListView) contentView.findViewById(R.id.dialog_type_lv);
        LinearLayout ll_content = (LinearLayout)contentView.findViewById(R.id.dialog_type_root_layout);

        // A null or blank title leaves the layout's default text in place.
        if (!StringUtils.isNullWithTrim(mTitle)) {
            typeNameTv.setText(mTitle);
        }


        //判断list高度
        if (itemList != null) {
            // Reserves 40dp per row plus one extra row, capped at half the screen height; e.g. if
            // dip2px gives 80 for 40dp and there are 5 items, 80 * 6 = 480, and on a 1920-pixel
            // screen (half 960) the root gets 480 + 20 = 500 pixels.
            int listViewHeight = DensityUtils.dip2px(mContext, 40) * (itemList.size() + 1);
            if (listViewHeight >= BaseApplication.mScreenH / 2) {
                android.view.ViewGroup.LayoutParams params = ll_content.getLayoutParams();
                params.height = BaseApplication.mScreenH / 2;
            } else {
                android.view.ViewGroup.LayoutParams params = ll_content.getLayoutParams();
                params.height = listViewHeight + DensityUtils.dip2px(mContext, 10);
            }
        }

        typeItemAdapter = new SingItemAdapter();
        typeLv.setAdapter(typeItemAdapter);

    }


    public class SingItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList == null ? 0 : itemList.size();
        }

        /**
         * Returns the position rather than the entity; this dialog itself works only with
         * positions.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View arg1, ViewGroup arg2) {
            // Inflates a fresh row on every call and does not reuse the recycled view passed in.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_single_item_layout, null);
            TextView itemNameTv = (TextView) itemView.findViewById(R.id.dialog_type_item_name_tv);
            ImageView itemSelectIv = (ImageView) itemView.findViewById(R.id.dialog_type_item_select_iv);


            itemNameTv.setText(itemList.get(position).itemName);


            if (itemList.get(position).isCheck) {
                itemSelectIv.setVisibility(View.VISIBLE);
            } else {
                itemSelectIv.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the tapped entry and clears every other one, leaving exactly one
                    // checked entry in the list.
                    itemList.get(position).isCheck = true;

                    for (int i = 0; i < itemList.size(); i++) {
                        if (i != position) {
                            itemList.get(i).isCheck = false;
                        }
                    }

                    // The listener runs before dismiss(), while the dialog is still showing, and
                    // receives only the position.
                    if (onSingleItemListener != null) {
                        onSingleItemListener.onSingleClick(position);
                    }

                    dismiss();

                }
            });
            return itemView;

        }
    }

    public interface OnSingleItemListener {
        public void onSingleClick(int position);
    }
}
