/*
 * Shows a list of tags as square cells, each with a circular coloured background. The constructor
 * works out one cell size from the width it is given, and scales the text and selection icon from
 * that size. convert applies the sizes, the name and the colours to each cell. Selection is a
 * single index held in selectPosition. setSelectPosition redraws every row, so only the cell whose
 * position matches shows its selection icon.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.secretgarden.GardenTypeBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.Collection;

/**
 * @功能描述 发布秘密标签
 */
public class GardenPutSecretTagAdapter extends OAdapter<GardenTypeBean> {
    //选中位置
    private int selectPosition = -1;
    /**
     * Side of each square cell in px. It is fixed in the constructor and used as both width and
     * height of the name view.
     */
    private int itemWidth;
    private int txtSize;
    private int imgWidth;

    public GardenPutSecretTagAdapter(AbsListView listView, Collection<GardenTypeBean> data, int w) {
        super(listView, data, R.layout.gardent_item_putsecret_tag);
        // Four cells share the width left after 120 dp is taken off. For example, w=1080 with
        // dip2px returning 360 gives (1080-360)/4 = 180 px.
        itemWidth =(int)((w-DensityUtils.dip2px(mCxt,120))/4f);
        // Text size is one fifth of the cell (180 gives 36 px). The icon is 20/65 of the cell (180
        // gives 55 px, since the int cast truncates).
        txtSize = (int)(itemWidth*4/20f);
        imgWidth = (int)(itemWidth*20/65f);
    }

    /**
     * The initial value -1 selects nothing. notifyDataSetChanged rebinds every row, so the
     * previously selected cell hides its icon again.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition(){
        return this.selectPosition;
    }

    /**
     * Returns the same value as getSelectPosition.
     */
    public int getAdapterPosition(){
        return selectPosition;
    }


    @Override
    public void convert(AdapterHolder helper, GardenTypeBean item, boolean isScrolling) {
        TextView nameTv = (TextView) helper.getView(R.id.secret_tag_name_tv);
        ImageView imageView = (ImageView) helper.getView(R.id.secret_tag_sel_iv);

        nameTv.getLayoutParams().height=itemWidth;
        nameTv.getLayoutParams().width=itemWidth;

        // txtSize is computed in pixels, so the unit is given as px rather than the default sp.
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,txtSize);

        imageView.getLayoutParams().height=imgWidth;
        imageView.getLayoutParams().width=imgWidth;

        // A blank name clears the text, so a recycled cell does not keep the previous tag's name.
        if(!StringUtils.isNullWithTrim(item.name)){
            nameTv.setText(item.name);
        }else{
            nameTv.setText("");
        }

        nameTv.setBackground(getTagBgDrawable(item.bcolor));
        nameTv.setTextColor(getTagTxtColor(item.color));

        // The icon is shown only when the selected index equals the position reported by
        // getPosition() for this bind.
        if(selectPosition==getPosition()){//显示选中
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The default is white. A non-blank value is prefixed with "#" and parsed, so "ff0000" gives
     * red. Any parse exception leaves the default in place.
     */
    private int getTagTxtColor(String colorStr){
        int defaultColor = mCxt.getResources().getColor(R.color.white);
        if(!StringUtils.isNullWithTrim(colorStr)){
            try{
                defaultColor =  Color.parseColor("#"+colorStr);
            }catch (Exception e){

            }
        }
        return defaultColor;
    }

    /**
     * Same parsing rule as the text colour, but the default is black. The resulting colour is
     * passed to the oval drawable helper twice.
     */
    private GradientDrawable getTagBgDrawable(String bcolorStr){
        int defaultBColor = mCxt.getResources().getColor(R.color.black);
        if(!StringUtils.isNullWithTrim(bcolorStr)){
            try{
                defaultBColor =  Color.parseColor("#"+bcolorStr);
            }catch (Exception e){

            }
        }
       return GradientDrawableUtils.getOvalShapDrawable(defaultBColor,0,defaultBColor,0,0);
    }

}
