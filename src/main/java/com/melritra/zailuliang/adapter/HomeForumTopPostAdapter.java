/*
 * Lists the titles of pinned forum posts and reports taps by position to an OnItemListener. The
 * adapter itself is the click handler for every row. It stores each row's position as the tag of
 * the row's layout and reads it back in onClick.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;

import java.util.List;

public class HomeForumTopPostAdapter extends BaseAdapter implements View.OnClickListener{
	private Context context;
	private LayoutInflater mLayoutInflater;
	private OnItemListener listener;
	private List<ForumBBsListBean> recommendLists;
	public HomeForumTopPostAdapter(Context context, List<ForumBBsListBean> recommendLists){
		this.context = context;
		this.mLayoutInflater = LayoutInflater.from(context);
		this.recommendLists = recommendLists;
	}
	public void setItems(List<ForumBBsListBean> recommendLists){
		this.recommendLists = recommendLists;
	}
	
	@Override
	public int getCount() {
		return recommendLists == null ?0:recommendLists.size();
	}

	@Override
	public Object getItem(int position) {
		return recommendLists.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position , View convertView, ViewGroup parent) {
		ForumBBsListBean forumBBsListBean = recommendLists.get(position);
		View itemView = null;
		// Inflates a new view on every call and ignores convertView, so rows are never reused.
		itemView = mLayoutInflater.inflate(R.layout.item_forum_main_stick, null);
		TextView stickTitleTv = (TextView)itemView.findViewById(R.id.forum_stick_tv);
		LinearLayout parentLayout = (LinearLayout)itemView.findViewById(R.id.parent_layout);
		// Clicks are wired only if a listener is already set when the row is drawn. A listener set
		// later affects only rows drawn after that.
		if (listener!=null){
			parentLayout.setTag(position);
			parentLayout.setOnClickListener(this);
		}

		stickTitleTv.setText(forumBBsListBean.title);
		return itemView;
	}

	public interface OnItemListener{
		void onItemClickListener(int position);
	}
	public void setOnItemClickListener(OnItemListener listener){
		this.listener = listener;
	}
	@Override
	public void onClick(View view) {
		// The tag holds the position autoboxed as an Integer, and it is unboxed here.
		int position = (int)view.getTag();
		listener.onItemClickListener(position);
	}
}
