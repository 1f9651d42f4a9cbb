/*
 * Displays a row of round fan avatars, with the item count capped and the item and icon sizes
 * fixed by the constructor. Each holder is sized once, when it is created, and the click listener
 * is attached at that same moment, so setOnItemClickListener must be called before the
 * RecyclerView creates holders. Each bound item stores its adapter position as the tag of its root
 * layout, which the shared click listener can read to find the clicked fan.
 */
package com.melritra.zailuliang.adapter.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

/**
 * Description:话题icon
 */

public class NewsDiscussPraiseAdapter extends RecyclerView.Adapter<NewsDiscussPraiseAdapter.NewsPraiseHolder>{

  private int iconWidth; //宽高值

  private int iconLayoutWidth; //宽高值

  private List<ForumRecentFansBean> mListBeans; //数据

  private int mNum; //显示个数

  private BitmapManager manager = BitmapManager.get(); //图片加载

  private View.OnClickListener mItemClickListener;

  /**
   * The first argument sizes the icon, the second sets the item layout width, and the fourth caps
   * how many items show.
   */
  public NewsDiscussPraiseAdapter(int width, int num, List<ForumRecentFansBean> listBeans, int totalNum) {
    this.iconWidth = width;
    this.mListBeans = listBeans;
    this.mNum = totalNum;
    this.iconLayoutWidth = num;
  }

  @NonNull
  @Override
  public NewsPraiseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_topic_icon,parent,false);
    return new NewsPraiseHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull NewsPraiseHolder holder, int position) {
    ForumRecentFansBean bean = mListBeans.get(position);

    holder.parentLayout.setTag(position);

    manager.display(holder.headIv,bean.pic,iconWidth,iconWidth);
  }

  @Override
  public int getItemCount() {
    int size = mListBeans!=null?mListBeans.size():0;
    // Shows at most mNum items: 8 fans with mNum 5 gives 5, and 3 fans gives 3. A null list gives
    // 0.
    return size > mNum ? mNum : size;
  }

  public class NewsPraiseHolder extends RecyclerView.ViewHolder{

    CircleImageView headIv;

    LinearLayout parentLayout;

    public NewsPraiseHolder(@NonNull View itemView) {
      super(itemView);

      parentLayout = itemView.findViewById(R.id.topic_root_layout);

      headIv = itemView.findViewById(R.id.icon_iv);

      parentLayout.getLayoutParams().width = iconLayoutWidth;
      // Item height is 1.2 times its width, truncated to an int: a width of 50 gives a height of
      // 60.
      parentLayout.getLayoutParams().height = (int) (iconLayoutWidth * 1.2);
      headIv.getLayoutParams().width = iconWidth;

      if (mItemClickListener!=null){
        parentLayout.setOnClickListener(mItemClickListener);
      }
    }
  }

  public void setOnItemClickListener(View.OnClickListener clickListener){
    mItemClickListener = clickListener;
  }
}
