/*
 * Binds each tab entry of an OAdapter list to a mine_item_tab_layout row and passes row clicks to
 * one ItemClickCallBack. convert gives the row the fixed height from the constructor, sets the
 * icon and name, shows a game tip dot for the "mine_game" key, and draws a badge on a new anchor
 * view. Each row root carries its item and position as tags, and the adapter is itself the click
 * listener that reads them back, so setCallBack may be called at any time before a click.
 */
package com.melritra.zailuliang.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.MineTabTypeEntity;

import java.util.Collection;

import q.rorbin.badgeview.QBadgeView;

public class MineTabAdapter extends OAdapter<MineTabTypeEntity> implements View.OnClickListener{

    private ItemClickCallBack callBack;

    /**
     * Pixel height applied to every row's root layout in convert.
     */
    private int itemHeight;

	public MineTabAdapter(AbsListView view, Collection<MineTabTypeEntity> mDatas, int height) {
		super(view, mDatas, R.layout.mine_item_tab_layout);
        this.itemHeight = height;
	}

	public void setCallBack(ItemClickCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void convert(AdapterHolder holder, MineTabTypeEntity item, boolean isScrolling) {

        ConstraintLayout itemLayout = (ConstraintLayout) holder.getView(R.id.item_tab_layout);
		ImageView type_icon_iv = (ImageView) holder.getView(R.id.type_icon_iv);

        TextView typeView = (TextView) holder.getView(R.id.type_name_tv);
        TextView tvGameTips = (TextView) holder.getView(R.id.tv_game_tips);

        RelativeLayout layoutContainer = (RelativeLayout) holder.getView(R.id.baddge_point_container_layout);
        // Rows are recycled, so the badge container is emptied and given a new anchor view on
        // every bind; without this, anchors from earlier binds would pile up in the same row.
        layoutContainer.removeAllViews();
        View viewPoint = new View(mCxt);
        layoutContainer.addView(viewPoint);

        if ("mine_game".equals(item.key)){
            tvGameTips.setVisibility(View.VISIBLE);
            tvGameTips.setBackgroundResource(R.drawable.bg_circle_ff4c4c);
        } else {
            tvGameTips.setVisibility(View.GONE);
        }

        QBadgeView bv = ViewUtils.createBadgeView(mCxt.getApplicationContext());
        bv.bindTarget(viewPoint);

        itemLayout.getLayoutParams().height = itemHeight;
        // A blank or whitespace-only name hides the icon but keeps its space (INVISIBLE) instead
        // of collapsing it.
        if(!StringUtils.isNullWithTrim(item.typeName)){
			type_icon_iv.setVisibility(View.VISIBLE);
			typeView.setText(item.typeName);
			type_icon_iv.setImageResource(item.typeResource);
		}else{
            type_icon_iv.setVisibility(View.INVISIBLE);
		}

        // When showLabel is false the badge number is always zero; when it is true the item's num
        // is passed in either branch.
        if (item.showLabel && item.num > 0){
			bv.setBadgeNumber(item.num);
		}else {
            bv.setBadgeNumber(item.showLabel ? item.num : 0);
        }

		itemLayout.setTag(R.id.selected_item, item);
		itemLayout.setTag(R.id.selected_position, mPosition);
		itemLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(callBack!=null){
			// The position tag was stored from mPosition during convert and is parsed back here
			// from its string form.
			callBack.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
		}
	}
}
