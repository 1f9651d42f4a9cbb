/*
 * Fills grid cells for categories with a title and a picture, and can force the icon and the whole
 * cell to fixed square sizes. A cell click is passed to an ItemClickCallBack together with the
 * entity and position. Sizes set through setIconWidth and setShowAndWidth apply only on later
 * convert calls, so they should be set before the grid is drawn.
 */
package com.melritra.zailuliang.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.home.AppYellowPageCategoryEntity;

import java.util.List;

/**
 * 分类GV
 */
public class YellowPageCategoryItemAdapter extends OAdapter<AppYellowPageCategoryEntity> implements View.OnClickListener {

    private final BitmapManager mImageLoder = BitmapManager.get();
    private ItemClickCallBack callBack;
    private int mWidth;
    private boolean isShowLine;
    private int iconWidth;


    public void setCallBack(ItemClickCallBack backCall) {
        this.callBack = backCall;
    }
    public void  setIconWidth(int mWidth){
        this.iconWidth = mWidth;
    }

    public void setShowAndWidth(int width, boolean isShow) {
        this.mWidth = width;
        this.isShowLine = isShow;
    }

    public YellowPageCategoryItemAdapter(AbsListView listView, List<AppYellowPageCategoryEntity> list) {
        super(listView, list, R.layout.csl_yellowpage_category_gv_item);
    }

    @Override
    public void convert(AdapterHolder holder, AppYellowPageCategoryEntity entity, boolean isSelected) {
        ImageView categoryIcoImg = (ImageView) holder.getView(R.id.category_gv_img);
        TextView categoryNameTv = (TextView) holder.getView(R.id.category_gv_name_tv);

        RelativeLayout parentView = (RelativeLayout) holder.getView(R.id.parent_view);
        View right_line_view = holder.getView(R.id.right_line_view);
        View bottom_line_view = holder.getView(R.id.bottom_line_view);

        // A width of 0 or less keeps the icon size from the layout. For example, setIconWidth(80)
        // makes the icon 80 by 80 pixels.
        if(iconWidth > 0){
            categoryIcoImg.getLayoutParams().width = iconWidth;
            categoryIcoImg.getLayoutParams().height = iconWidth;
        }


        // Both a positive width and the show flag are needed. For example, setShowAndWidth(200,
        // true) makes every cell 200 by 200 and turns on its right and bottom divider lines.
        if (mWidth > 0 && isShowLine) {
            parentView.getLayoutParams().width = mWidth;
            parentView.getLayoutParams().height = mWidth;

            bottom_line_view.setVisibility(View.VISIBLE);
            right_line_view.setVisibility(View.VISIBLE);

        }
        categoryNameTv.setText(entity.title);

        mImageLoder.display(categoryIcoImg, entity.picture);

        // Position and entity go into keyed tags so the single shared listener, this adapter, can
        // tell cells apart.
        parentView.setTag(R.id.selected_position, mPosition);
        parentView.setTag(R.id.selected_item, entity);
        parentView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (callBack != null) {
            // The position tag is read back through toString and parseInt. Without a callback the
            // click is ignored.
            callBack.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }
    }
}
