/*
 * Renders filter options as tiles with rounded backgrounds, marking one checked tile with the
 * button color and white text. getView sizes each tile's text to fit a computed width, tags the
 * tile with its position and routes clicks through onClick to the ItemClick callback. onClick does
 * not change checkPosition itself, so the callback owner must call setCheckPosition to move the
 * highlight.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

public class RecruitConditinScreenItemAdapter extends BaseAdapter implements View.OnClickListener{

    private Context mContext;
    private List<ProductConditionScreenEntity> entityList;
    private GradientDrawable bgSelDrawable,deSelDrawable;
    /**
     * A third of the screen width left after 70 dip, in pixels, computed once per adapter. With a
     * 1080 px screen and 70 dip equal to 210 px this gives 290.
     */
    private int maxTextWidth = (int) ((DensityUtils.getScreenW(BaseApplication.getInstance().getApplicationContext())- DensityUtils.dip2px(BaseApplication.getInstance().getApplicationContext(),70.0f))/3.0f);
    /**
     * -1 matches no position, so no tile is highlighted until setCheckPosition is called.
     */
    private int checkPosition=-1;
    private ItemClick itemClick;
    public RecruitConditinScreenItemAdapter(List<ProductConditionScreenEntity> screenEntities){
        entityList= screenEntities;
        int btnColor = SkinUtils.getInstance().getBtnBgColor();
        mContext = BaseApplication.getInstance().getApplicationContext();
        float roundRadius =DensityUtils.dip2px(BaseApplication.getInstance(),3.0f);
        bgSelDrawable = GradientDrawableUtils.getRectangleShapDrawable(btnColor,0,btnColor,0,0,roundRadius,roundRadius,roundRadius,roundRadius);
        //创建一个带边框的背景
        int defaultColor = BaseApplication.getInstance().getResources().getColor(R.color.white);
        int borderColor = BaseApplication.getInstance().getResources().getColor(R.color.base_page_bgcolor);
        deSelDrawable = GradientDrawableUtils.getRectangleShapDrawable(defaultColor, DensityUtil.dip2px(BaseApplication.getInstance(), 1),borderColor,0,0,roundRadius,roundRadius,roundRadius,roundRadius);
    }
    @Override
    public void onClick(View v) {
        // Reads the tag that getView stored under R.id.selected_position and unboxes it to the
        // tile's position.
        int pos = (int) v.getTag(R.id.selected_position);
        if (itemClick!=null){
            itemClick.onitem(pos);
        }
    }
    public void setItemClick(ItemClick pItemClick){
        itemClick = pItemClick;
    }
    public interface ItemClick{
        void onitem(int pos);
    }
    public void setCheckPosition(int position){
        checkPosition = position;
        notifyDataSetChanged();
    }

    public int getCheckPosition(){
        return checkPosition;
    }
    @Override
    public int getCount() {
        if (entityList==null){
            return 0;
        }else{
            return entityList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh tile on each call instead of reusing convertView; background, text
        // color and visibility are set in both branches below.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_main_item_typeselect, parent,false);
        TextView nameTv = view.findViewById(R.id.name_tv);
        ImageView selectIv = view.findViewById(R.id.img_iv);
       ProductConditionScreenEntity entity =  entityList.get(position);
        nameTv.setText(entity.getFullName());
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,gettxtsize(entity.getFullName()));
        if (position==checkPosition){
            view.setBackgroundDrawable(bgSelDrawable);
            nameTv.setTextColor(parent.getContext().getResources().getColor(android.R.color.white));
        }else{
            view.setBackgroundDrawable(deSelDrawable);
            nameTv.setTextColor(parent.getContext().getResources().getColor(R.color.gray_23));
        }
        // An entry whose id is "-1" and type is -1 shows the recruit_position_add drawable in
        // place of its name. Calling equals on the literal keeps a null id on the else branch.
        if ("-1".equals(entity.getId())&&entity.getType()==-1){
            selectIv.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.GONE);
            BitmapManager.get().loadLocalGif(mContext,selectIv,R.drawable.recruit_position_add);
        }else{
            selectIv.setVisibility(View.GONE);
            nameTv.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(this);
        view.setTag(R.id.selected_position,position);
        return view;
    }

    private float gettxtsize(String txt){
        // Starts at 15 dip in pixels and shrinks only for long names. With maxTextWidth 290 and 15
        // dip equal to 45 px, an 8-character name gives 290/8 = 36, so 36 px is used. A
        // 4-character name gives 72, above 45, so 45 stays.
        int size = DensityUtils.dip2px(mContext,15);
        // Names that StringUtils.isNullWithTrim rejects keep the default size and skip the
        // division by length.
        if (!StringUtils.isNullWithTrim(txt)){
            int num =txt.trim().length();
            int pps = maxTextWidth/num;
            if (pps<=size){
                size=pps;
            }
        }
        return size;
    }
}
