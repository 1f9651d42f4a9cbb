/*
 * Reuses the parent adapter's single-choice amount grid unchanged for the tip dialog; the
 * constructor only forwards the list view and amount entries.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.widget.AbsListView;

import com.melritra.zailuliang.data.forum.ForumRewardMoneyEntity;

import java.util.List;

/**
 * 小费弹窗里的金额格子：与加小费的格子同样的单选金额，点中一格即勾选它并取消其余
 */
public class RunerrandsTipMoneyGirdAdapter extends RunerrandsAddTipGirdAdapter {

    public RunerrandsTipMoneyGirdAdapter(AbsListView listView, List<ForumRewardMoneyEntity> datas) {
        super(listView, datas);
    }
}
