/*
 * Fills a grid of tab cells on a profile page through the OAdapter base, which calls convert for
 * each cell using the layout passed to the constructor. A cell with a blank type name is drawn as
 * an empty placeholder. Clicks from every cell come to this adapter. It reads the item and
 * position stored as tags on the cell's layout and passes them to the registered
 * ItemClickCallBack.
 */
package com.melritra.zailuliang.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.MineTabTypeEntity;
import com.melritra.zailuliang.utils.MineModeResUtils;

import java.util.Collection;

/**
 * @Fuction: 我的页面样式6的Tab数据适配器
 *
 */

public class IndexMine6TabAdapter extends OAdapter<MineTabTypeEntity> implements View.OnClickListener {

    private ItemClickCallBack callBack;

    public void setCallBack(ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public IndexMine6TabAdapter(AbsListView gridView, Collection<MineTabTypeEntity> mDatas) {
        super(gridView, mDatas, R.layout.mine_item_mode6_tab_layout);
    }

    @Override
    public void convert(AdapterHolder holder, MineTabTypeEntity item, boolean isScrolling) {
        ImageView typeIcon = holder.getView(R.id.type_icon_iv);
        TextView typeName = holder.getView(R.id.type_name_tv);
        LinearLayout itemLayout = holder.getView(R.id.type_layout);
        View tvLabel = holder.getView(R.id.tv_tab_buddge_point);
        // A blank name hides the icon with INVISIBLE rather than GONE, so the empty cell keeps its
        // size in the grid.
        if (!StringUtils.isNullWithTrim(item.typeName)) {
            typeIcon.setVisibility(View.VISIBLE);
            typeName.setText(item.typeName);
            // A non-blank key wins and the icon comes from MineModeResUtils; typeResource is used
            // only when there is no key.
            if (!StringUtils.isNullWithTrim(item.key)) {
                typeIcon.setImageDrawable(MineModeResUtils.getInstance().getIconByKey(item.key));
            } else {
                typeIcon.setImageResource(item.typeResource);
            }

        } else {
            typeIcon.setVisibility(View.INVISIBLE);
            typeName.setText("");
        }

        if (item.showLabel) {
            tvLabel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE again keeps the badge's space, so cells with and without a badge stay
            // aligned.
            tvLabel.setVisibility(View.INVISIBLE);
        }

        itemLayout.setTag(R.id.selected_item, item);
        // mPosition comes from OAdapter and is stored as the position tag; onClick turns it back
        // into an int through toString.
        itemLayout.setTag(R.id.selected_position, mPosition);
        itemLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no callback set, clicks are ignored.
        if (callBack != null) {
            callBack.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }
    }
}
