/*
 * Binds MineTabTypeEntity entries into the tab cells of the "mine" page through OAdapter's convert
 * hook, showing an icon, name, a game tip and a count badge. Each cell's QBadgeView is created
 * once and cached in the LinearLayout's tag, so rebinding a recycled cell reuses it. Every cell's
 * layout stores its entity and position as tags and uses this adapter as its click listener;
 * onClick reads those tags back and passes them to the ItemClickCallBack, if one is set.
 */
package com.melritra.zailuliang.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.MineTabTypeEntity;
import com.melritra.zailuliang.utils.MineModeResUtils;

import java.util.Collection;

import q.rorbin.badgeview.QBadgeView;

public class MineTab1Adapter extends OAdapter<MineTabTypeEntity> implements View.OnClickListener {

    /**
     * Stored from the constructor but not read by convert.
     */
    private int itemHeight;
    private ItemClickCallBack callBack;

    public MineTab1Adapter(AbsListView view,
                           Collection<MineTabTypeEntity> mDatas, int height) {
        super(view, mDatas, R.layout.mine_item_tab1_layout);
        this.itemHeight = height;
    }

    public void setCallBack(ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void convert(AdapterHolder holder, MineTabTypeEntity item, boolean isScrolling) {
        ConstraintLayout layout = (ConstraintLayout) holder.getView(R.id.item_tab_layout);
        ImageView iconIv = (ImageView) holder.getView(R.id.type_icon_iv);
        TextView nameTv = (TextView) holder.getView(R.id.type_name_tv);
        TextView mTvGameTips = (TextView) holder.getView(R.id.tv_game_tips);
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);

        QBadgeView badgeView;
        // The badge is cached in the view tag, so each recycled cell binds a badge to its layout
        // only once instead of adding a new one on every bind.
        if(ll.getTag() != null){
            badgeView = (QBadgeView) ll.getTag();
        }else {
            badgeView = ViewUtils
                    .createWhiteStrokeBadgeView(mCxt.getApplicationContext());
            badgeView.bindTarget(ll);
            ll.setTag(badgeView);
        }

        // 我的游戏数量提示
        if ("mine_game".equals(item.key)) {
            mTvGameTips.setVisibility(View.VISIBLE);
            HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
            if (homeResult != null && homeResult.getAbout() != null) {
                // mineTpl is stored starting at 1, so tpl == 4 picks the alternate tip background
                // when mineTpl is 5; when the home result or its about data is null, the
                // background is left as it was.
                int tpl = homeResult.getAbout().getMineTpl() - 1;
                if (tpl == 4) {
                    mTvGameTips.setBackgroundResource(R.drawable.bg_circle_ffab4c);
                } else {
                    mTvGameTips.setBackgroundResource(R.drawable.bg_circle_ff4c4c);
                }
            }
        } else {
            mTvGameTips.setVisibility(View.GONE);
        }

        // When typeName is blank the icon is hidden and the name text is not updated.
        if(!StringUtils.isNullWithTrim(item.typeName)){
            iconIv.setVisibility(View.VISIBLE);
            nameTv.setText(item.typeName);
            // A non-blank key takes the icon from MineModeResUtils; otherwise the entity's own
            // drawable resource is used.
            if(!StringUtils.isNullWithTrim(item.key)){
                iconIv.setImageDrawable(MineModeResUtils.getInstance().getIconByKey(item.key));
            }else {
                iconIv.setImageResource(item.typeResource);
            }
        }else {
            iconIv.setVisibility(View.GONE);
        }

        if(item.showLabel){
            badgeView.setBadgeNumber(item.num);
        }else {
            // Set to 0 explicitly so a recycled cell does not keep another item's count.
            badgeView.setBadgeNumber(0);
        }
        layout.setTag(R.id.selected_item, item);
        // mPosition comes from OAdapter; it is stored as a tag so the shared onClick can report
        // which cell was tapped.
        layout.setTag(R.id.selected_position, mPosition);
        layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (callBack != null) {
            // The position tag is turned back into an int through toString and parseInt; it is
            // always set in convert before the listener is attached.
            callBack.onCallBack(view, view.getTag(R.id.selected_item), Integer.parseInt(view.getTag(R.id.selected_position).toString()));
        }
    }
}
