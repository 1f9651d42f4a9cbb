/*
 * Binds rows of image tiles, each sized to about a third of the screen width. Clicking a row's
 * parent layout hands its entity to the optional ItemClickListen. A play icon is shown only when
 * the entity's mapping type is "79".
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;

import java.util.Collection;

public class EbussinessTemplateAutoTransAdapter extends OAdapter<EbussinessFloorModuleDataItemEntity> implements View.OnClickListener{

    private ItemClickListen listen;

    public void setListen(ItemClickListen listen){
        this.listen = listen;
    }

    public EbussinessTemplateAutoTransAdapter(AbsListView view, Collection<EbussinessFloorModuleDataItemEntity> mDatas){
        super(view, mDatas, R.layout.ebussiness_template_autotrans_list_item);
    }

    @Override
    public void convert(AdapterHolder holder, EbussinessFloorModuleDataItemEntity itemEntity, boolean isScrolling) {
        ImageView img = (ImageView) holder.getView(R.id.item_img);
        // Example: a 1080px-wide screen at density 3 gives 30dp = 90px, so the height is (1080 -
        // 90) / 3 = 330px. The float division is truncated to int.
        img.getLayoutParams().height = (int) ((DensityUtils.getScreenW(mCxt) - DensityUtil.dip2px(mCxt,10 * 3))/3f);
        BitmapManager.get().display(img, itemEntity.getPic());

        LinearLayout parent = (LinearLayout) holder.getView(R.id.parent_layout);
        // The entity rides on the parent view so onClick can read it back.
        parent.setTag(R.id.selected_view, itemEntity);
        parent.setOnClickListener(this);

        ImageView play = (ImageView) holder.getView(R.id.item_play);

        // mapping type "79" shows the play icon
        if(itemEntity.getMapping() != null && "79".equals(itemEntity.getMapping().getType())) {
            play.setVisibility(View.VISIBLE);
        }else {
            // A null mapping, or any other type, hides the icon without keeping its space.
            play.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A missing tag or a missing listener makes the click do nothing.
        EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_view);
        if(itemEntity != null){
            if(listen != null)
                listen.callBack(itemEntity);
        }
    }

    public interface ItemClickListen{
        void callBack(EbussinessFloorModuleDataItemEntity itemEntity);
    }
}
