/*
 * Lists past search keywords, each shown as #keyword#. Taps on the keyword text and on its delete
 * icon both go to one OnClickListener, which receives the tapped view and the row's position. This
 * adapter itself acts as the click listener for both views.
 */
package com.melritra.zailuliang.adapter.forum;

import android.view.View;
import android.widget.AbsListView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.find.SearchHistoryEntity;

import java.util.Collection;

public class ForumTalkSearchHistoryAdapter extends OAdapter<SearchHistoryEntity> implements android.view.View.OnClickListener {

    private OnClickListener mListener;

    /**
     * 实例化一个适配器
     */
    public ForumTalkSearchHistoryAdapter(AbsListView sView, Collection<SearchHistoryEntity> list) {
        super(sView, list, R.layout.item_forum_talk_search_history);
    }

    /**
     * 将数据转为具体的内容
     *
     * @param holder      Viewholder
     * @param isScrolling 是否在滚动
     */
    @Override
    public void convert(AdapterHolder holder, SearchHistoryEntity entity, boolean isScrolling) {
        holder.setText(R.id.keyword_tv, "#" + entity.getKeyword() + "#");

        // 删除数据
        View deleteIV1 = holder.getView(R.id.delete_iv);
        deleteIV1.setOnClickListener(this);
        // The row position is stored as the tag because a single shared listener serves every row,
        // and onClick reads the position back from the tag.
        deleteIV1.setTag(getPosition());

        // 重新跳转搜索页
        View titleTV = holder.getView(R.id.keyword_tv);
        titleTV.setOnClickListener(this);
        titleTV.setTag(getPosition());
    }


    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // The tag is unboxed back to the row position, and taps are dropped while no listener
            // is set.
            mListener.ClickListener(view, (int) view.getTag());
        }
    }

    public void setClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {
        void ClickListener(View v, int position);
    }
}
