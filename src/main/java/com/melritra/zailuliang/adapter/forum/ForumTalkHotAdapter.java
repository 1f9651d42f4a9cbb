/*
 * Shows each hot forum topic as a row built from item_forum_talk_hot, with its title wrapped in
 * '#' marks, so title abc appears as #abc#.
 */
package com.melritra.zailuliang.adapter.forum;

import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.forum.ForumTopicBaseBean;

import java.util.Collection;

/**
 * 搜索热门话题
 */
public class ForumTalkHotAdapter extends OAdapter<ForumTopicBaseBean> {

    /**
     * 实例化一个适配器
     */
    public ForumTalkHotAdapter(AbsListView sView, Collection<ForumTopicBaseBean> list) {
        super(sView, list, R.layout.item_forum_talk_hot);
    }

    @Override
    public void convert(AdapterHolder holder, ForumTopicBaseBean entity, boolean isScrolling) {
        TextView tvHot = (TextView) holder.getView(R.id.search_hot_tv);
        // isScrolling is ignored, and the text is set on every call.
        tvHot.setText("#" + entity.title + "#");
    }
}
