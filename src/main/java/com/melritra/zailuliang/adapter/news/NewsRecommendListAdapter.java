/*
 * Shows a list of recommended news titles, one text row per NewsRecListBean, with a divider under
 * every row except the last. Each bind attaches a new click listener that captures that row's bean
 * and calls NewsDetailsActivity.laucnher with its type, admin flag and id. The context for that
 * call is taken from the parent in onCreateViewHolder.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.news.NewsDetailsActivity;
import com.melritra.zailuliang.data.news.NewsRecListBean;

import java.util.List;

/**
 * Desc : 资讯推荐列表适配器
 */

public class NewsRecommendListAdapter extends RecyclerView.Adapter<NewsRecommendListAdapter.NewsPraiseHolder> {

    private List<NewsRecListBean> mListBeans;
    private View.OnClickListener mItemClickListener;
    private Context mContext;

    /**
     * The list is stored by reference. No context is passed in here; onCreateViewHolder supplies
     * it later.
     */
    public NewsRecommendListAdapter(List<NewsRecListBean> listBeens) {
        mListBeans = listBeens;
    }

    @Override
    public NewsPraiseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here and read by the click handlers. It is set before any bind,
        // because binding needs a holder that this method created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_recommend_list_item, parent, false);
        return new NewsPraiseHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsPraiseHolder holder, int position) {

        final NewsRecListBean bean = mListBeans.get(position);

        holder.titleTv.setText(bean.getTitle());

        holder.parentLayout.setTag(position);

        // The last row hides its divider. Other rows show it again because a recycled holder may
        // come from a former last row.
        if (position == mListBeans.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // A new listener on each bind captures the final bean, so a click opens the item currently
        // bound without reading the position tag.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailsActivity.laucnher(mContext, bean.getType(), bean.getIsAdmin(), bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mListBeans != null ? mListBeans.size() : 0;
    }


    public void setOnItemClickListener(View.OnClickListener listener) {
        mItemClickListener = listener;
    }

    public class NewsPraiseHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        TextView titleTv;
        View line;

        public NewsPraiseHolder(View itemView) {
            super(itemView);

            parentLayout = (LinearLayout) itemView.findViewById(R.id.root_ll);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            line = itemView.findViewById(R.id.line);
        }

    }

}
