/*
 * Feeds LimitScrollerView with pages, where each page is a list of entities laid out in a grid.
 * getView inflates a new page view and gives its GridView an EbussinessTemplateAutoTransAdapter
 * over that page's entities. Tapping a grid item that has a mapping opens it through
 * MappingUtils.mappingForumJump, using the item's link title.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.List;

public class EbussinessAutoTBBannerAdapter implements LimitScrollerView.LimitScrollAdapter , View.OnClickListener {

    private List<List<EbussinessFloorModuleDataItemEntity>> datas;

    private Context mContext;

    private BitmapManager mManager=BitmapManager.get();


    private Drawable bgDrawable;

    public EbussinessAutoTBBannerAdapter(Context context, List<List<EbussinessFloorModuleDataItemEntity>> list){
        this.datas=list;
        this.mContext=context;

        // The rounded red drawable built here is not used anywhere in this class.
        float radius = DensityUtil.dip2px(context,15);
        int objColor = context.getResources().getColor(R.color.red);
        bgDrawable = GradientDrawableUtils.getRectangleShapDrawable(objColor, 0, objColor, 0, 0, radius, radius, radius, radius);
    }

    /**
     * Replaces the page list by reference; the scroller is not notified here.
     */
    public void setDatas(List<List<EbussinessFloorModuleDataItemEntity>> list){
        this.datas=list;
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return datas==null?0:datas.size();
    }

    @Override
    public View getView(int position, int convertPosition) {
        // Expects position to be inside datas; each element is one page's list of entities.
        List<EbussinessFloorModuleDataItemEntity> entitys= datas.get(position);

        View itemView= LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_assemblelist_banneritem,null);

        GridView gridView=itemView.findViewById(R.id.autotrans_gridView);

        if (gridView.getAdapter()!=null){
            ((EbussinessTemplateAutoTransAdapter)gridView.getAdapter()).notifyDataSetChanged();
        }else {
            EbussinessTemplateAutoTransAdapter adapter=new EbussinessTemplateAutoTransAdapter(gridView,entitys);
            adapter.setListen(new EbussinessTemplateAutoTransAdapter.ItemClickListen() {
                @Override
                public void callBack(EbussinessFloorModuleDataItemEntity entity) {
                    // Taps on null entities, or on entities without a mapping, do nothing.
                    if (entity!=null){
                        if (entity.getMapping()!=null){
                            MappingUtils.mappingForumJump(mContext,entity.getLink_title(),entity.getMapping());
                        }
                    }
                }
            });

            gridView.setAdapter(adapter);
        }

        return itemView;
    }


    @Override
    public void onClick(View v) {

    }

}
