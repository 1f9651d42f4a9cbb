/*
 * Shows product attribute values as check boxes in a grid and keeps exactly one of them checked.
 * Each box carries its entity as a tag. On a click the entity with the matching node id is marked
 * checked and all others are cleared. The grid then redraws from those flags, and any registered
 * ItemClickListen is told which entity was chosen.
 */
package com.melritra.zailuliang.adapter.find;

import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.find.FindProdAttrNodeEntity;

import java.util.List;

/**
 * @Description: 产品属性适配器adapter
 */

public class FindProdAttrGirdAdapter extends OAdapter<FindProdAttrNodeEntity>{

    private ItemClickListen mItemClickListen ;

    public void setmItemClickListen(ItemClickListen mItemClickListen) {
        this.mItemClickListen = mItemClickListen;
    }


    public FindProdAttrGirdAdapter(AbsListView gridView, List<FindProdAttrNodeEntity> findProdAttrNodeEntities) {
        super(gridView, findProdAttrNodeEntities, R.layout.find_item_prodattr_grid_item);
    }

    @Override
    public void convert(AdapterHolder helper, final FindProdAttrNodeEntity item, boolean isSelected) {
        CheckBox gridItemTv = (CheckBox) helper.getView(R.id.reprot_gride_item_check_iv);

        gridItemTv.setText(item.getNodeName());
        gridItemTv.setChecked(item.ischeck());
        // The click handler reads the entity back from this tag rather than capturing the bound
        // item.
        gridItemTv.setTag(item);
        gridItemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindProdAttrNodeEntity ent = (FindProdAttrNodeEntity) v.getTag();
                // Checks by node id across the whole data set, so a second tap on the checked box
                // keeps it checked rather than turning it off.
                for (FindProdAttrNodeEntity tag : (List<FindProdAttrNodeEntity>) (List) getDatas()) {

                    if (ent.getNodeId() == tag.getNodeId()){
                        tag.setIscheck(true);
                    }else{
                        tag.setIscheck(false);
                    }
                }
                // The redraw has to happen because each box's checked state is taken from the
                // entity's flag when it is bound.
                notifyDataSetChanged();
                if (mItemClickListen != null)
                    mItemClickListen.onItem(ent);
            }
        });
    }

    public interface ItemClickListen{
        void onItem(FindProdAttrNodeEntity entity);
    }
}
