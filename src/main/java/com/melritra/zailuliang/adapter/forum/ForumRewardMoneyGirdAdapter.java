/*
 * Binds reward amount options into grid cells. Entries of type 6 become a free-amount EditText,
 * and entries of every other type become a preset CheckBox. Selection is single-choice across the
 * whole data list: tapping a preset, or giving the edit box focus, checks every entry of the
 * tapped type, unchecks all others and redraws the grid. A typed amount is written into its entity
 * only when the edit box loses focus.
 */
package com.melritra.zailuliang.adapter.forum;

import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.forum.ForumRewardMoneyEntity;

import java.util.List;

/**
 * @类 名： ForumRewardMoneyGirdAdapter
 * 打赏
 */
public class ForumRewardMoneyGirdAdapter extends OAdapter<ForumRewardMoneyEntity> {

    public ForumRewardMoneyGirdAdapter(AbsListView gridView, List<ForumRewardMoneyEntity> datas) {
        super(gridView, datas, R.layout.forum_reward_money_grid_item);
    }

    @Override
    public void convert(AdapterHolder holder, ForumRewardMoneyEntity item, boolean isScrolling) {
        CheckBox bt = holder.getView(R.id.forum_reward_money_item_check_iv);
        EditText et = holder.getView(R.id.forum_reward_money_item_et);
        // The hint text depends on Constant.INDUSTRY_ID: 346 gets one wording and every other
        // value gets the other.
        if(Constant.INDUSTRY_ID == 346){
            et.setHint("任意赞助");
        }else {
            et.setHint("任意赏");
        }
        if (item.getType() == 6) {
            bt.setVisibility(View.GONE);
            et.setVisibility(View.VISIBLE);
            // The entity is stored as the tag so the focus listener updates the item bound to this
            // cell at that moment.
            et.setTag(item);
            et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // When focus is lost, non-blank text is copied into showValue and parsed into
                    // value; for example "12.5" gives 12.5. Double.valueOf throws
                    // NumberFormatException on non-numeric text, and blank text leaves the earlier
                    // value unchanged.
                    if (!hasFocus) {
                        String str = ((EditText) v).getText().toString();
                        if (!StringUtils.isNullWithTrim(str)) {
                            ForumRewardMoneyEntity entity = (ForumRewardMoneyEntity) v.getTag();
                            entity.setShowValue(str);
                            entity.setValue(Double.valueOf(str));
                        }
                    } else {
                        // Gaining focus selects the free-amount option in the same way a preset
                        // tap does.
                        ForumRewardMoneyEntity entity = (ForumRewardMoneyEntity) v.getTag();
                        List<ForumRewardMoneyEntity> list = ForumRewardMoneyGirdAdapter.this.getDatas();
                        for (ForumRewardMoneyEntity bean : list) {
                            // Entries are matched by type, not by identity, so all entries sharing
                            // the tapped type become checked together.
                            if (entity.getType() == bean.getType()) {
                                bean.setIscheck(true);
                            } else {
                                bean.setIscheck(false);
                            }
                        }
                        // Redraws every cell so each CheckBox shows the new checked state.
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            bt.setVisibility(View.VISIBLE);
            et.setVisibility(View.GONE);
            bt.setText(item.getShowValue());
            // The checked state is read from the item on every bind so a recycled cell shows the
            // current selection.
            bt.setChecked(item.ischeck());
            bt.setTag(item);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumRewardMoneyEntity entity = (ForumRewardMoneyEntity) v.getTag();
                    List<ForumRewardMoneyEntity> list = ForumRewardMoneyGirdAdapter.this.getDatas();
                    for (ForumRewardMoneyEntity bean : list) {
                        if (entity.getType() == bean.getType()) {
                            bean.setIscheck(true);
                        } else {
                            bean.setIscheck(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });

        }
    }
}
