/*
 * Shows a full-width bottom sheet listing areas. The user can toggle up to three areas, or pick
 * the entry whose id is 0, which clears every other choice. The constructor stores the items, the
 * title, the listener and an optional starting selection. onCreate styles the window, sizes the
 * list and wires the cancel and confirm buttons. Each adapter row both changes the shared
 * mCheckAreaList when tapped and reads it through isEntityCheck to show its check mark. Confirm
 * hands that same list to the listener.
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
import com.melritra.zailuliang.data.recruit.RecruitAreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域对话框
 */
public class RecruitAreaDialog extends Dialog {
    private Context mContext;
    private String mTitle;
    private TextView typeNameTv, cancelTv, sureTv;
    private List<RecruitAreaBean> itemList;
    private ListView typeLv;
    private AreaAdapter typeItemAdapter;
    /**
     * Starts empty and is replaced only by a non-null caller list, so the adapter and
     * isEntityCheck never need a null check.
     */
    private List<RecruitAreaBean> mCheckAreaList=new ArrayList<>();
    private onAreaInterface onAreaListener;

    public interface onAreaInterface {
        void onAreaListener(List<RecruitAreaBean> list);
    }

    /**
     * checkAreaList is kept by reference, so every tap edits the caller's own list, and those
     * edits stay even if the dialog is cancelled.
     */
    public RecruitAreaDialog(Context context, List<RecruitAreaBean> itemList, String title, onAreaInterface onAreaListener,List<RecruitAreaBean> checkAreaList) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mTitle = title;
        this.itemList = itemList;
        this.onAreaListener = onAreaListener;
        if(checkAreaList!=null){
            this.mCheckAreaList = checkAreaList;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 底部弹出样式
        Window window = getWindow();
        // The rising animation, zero decor padding, MATCH_PARENT width and BOTTOM gravity together
        // make the dialog a sheet pinned to the screen bottom.
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_single_select_layout, null);
        setContentView(contentView);

        typeNameTv = (TextView) contentView.findViewById(R.id.dialog_type_name_tv);
        typeLv = (ListView) contentView.findViewById(R.id.dialog_type_lv);
        LinearLayout rootLayout = (LinearLayout) contentView.findViewById(R.id.dialog_type_root_layout);
        cancelTv = (TextView) contentView.findViewById(R.id.cancel_tv);
        sureTv = (TextView) contentView.findViewById(R.id.sure_tv);
        cancelTv.setVisibility(View.VISIBLE);
        sureTv.setVisibility(View.VISIBLE);

        // A blank or null title leaves whatever text the layout already has.
        if (!StringUtils.isNullWithTrim(mTitle)) {
            typeNameTv.setText(mTitle);
        }
        // 处理高度
        if (itemList != null) {
            // Allows 40dp per item plus one extra 40dp slot. For example, 5 items at a density of
            // 2 give (5+1)*80 = 480px. On a 1920px screen that is under 960px, so 20px is added
            // and the height is 500px. Larger lists are capped at half the screen height and the
            // ListView scrolls. If itemList is null, the layout keeps its own height.
            int height = (itemList.size() + 1) * DensityUtils.dip2px(mContext, 40);
            if (height < (BaseApplication.getInstance().mScreenH) / 2) {
                height = height + DensityUtils.dip2px(mContext, 10);
                rootLayout.getLayoutParams().height = height;
            } else {
                rootLayout.getLayoutParams().height = (BaseApplication.getInstance().mScreenH) / 2;
            }
        }
        typeItemAdapter = new AreaAdapter();
        typeLv.setAdapter(typeItemAdapter);

        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        // Sends the very list the rows edited, then dismisses; with no listener it only dismisses.
        sureTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (onAreaListener != null) {
                    onAreaListener.onAreaListener(mCheckAreaList);
                }
                dismiss();
            }
        });
    }

    /**
     * Matches by id rather than by object, so a different bean with the same id counts as checked.
     */
    private boolean isEntityCheck(RecruitAreaBean bean){
        boolean isExist = false;
        for(int i=0;i<mCheckAreaList.size();i++){
            if(bean.id == mCheckAreaList.get(i).id){
                isExist=true;
                break;
            }
        }
        return  isExist;
    }

    public class AreaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList == null ? 0 : itemList.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position index, not the bean.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            // Inflates a new row on every call and ignores the recycled view, so the click handler
            // and check mark are rebuilt from mCheckAreaList each time.
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_single_item_layout, null);
            TextView typeNameTv = (TextView) view.findViewById(R.id.dialog_type_item_name_tv);
            ImageView typeSelectIv = (ImageView) view.findViewById(R.id.dialog_type_item_select_iv);
            final RecruitAreaBean entity = itemList.get(arg0);
            typeNameTv.setText(entity.areaName);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The id-0 entry is exclusive: it clears every choice and leaves itself as the
                    // only one. Tapping it again keeps it selected.
                    if(entity.id == 0){
                        mCheckAreaList.clear();
                        mCheckAreaList.add(entity);
                        notifyDataSetChanged();
                    } else{
                        // For any other id, the id-0 entry is removed first, then the tapped area
                        // is toggled. For example, [0] tapped with 5 becomes [], then 5 is not
                        // found, so the list becomes [5].
                        if(mCheckAreaList.size() != 0){
                            //去除不限
                            for(int i=0;i<mCheckAreaList.size();i++){
                                if(mCheckAreaList.get(i).id == 0){
                                    mCheckAreaList.remove(i);
                                    break;
                                }
                            }

                            //取消选中
                            boolean isContain = false;
                            for(int i=0;i<mCheckAreaList.size();i++){
                                if(entity.id == mCheckAreaList.get(i).id){
                                    isContain = true;
                                    mCheckAreaList.remove(i);
                                    break;
                                }
                            }

                            //如果不存在,最多选中3个
                            if(!isContain){
                                // Caps the selection at three. With [3,5,7], tapping 9 changes
                                // nothing, while tapping 5 removes it.
                                if(mCheckAreaList.size()<3){
                                    mCheckAreaList.add(entity);
                                }
                            }
                        } else{
                            mCheckAreaList.add(entity);
                        }
                        // Redraws the rows so getView re-reads the selection and updates each
                        // check mark.
                        notifyDataSetChanged();
                    }
                }
            });

            if (isEntityCheck(entity)) {
                typeSelectIv.setVisibility(View.VISIBLE);
            } else {
                typeSelectIv.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
