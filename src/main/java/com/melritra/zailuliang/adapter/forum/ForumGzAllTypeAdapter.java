/*
 * Binds each followed forum category into a row with its head picture, title, follower and post
 * counts, and a follow/unfollow button. The OAdapter base supplies the holder and the context mCxt
 * to convert. Button clicks go through one shared GZClickListen, which reads the entity stored on
 * the button and passes it to whatever GZCallBack has been set.
 */
package com.melritra.zailuliang.adapter.forum;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.List;

/**
 * 关注的所有的论坛
 */
public class ForumGzAllTypeAdapter extends OAdapter<AppForumCategoryEntity> {

    /**
     * Read at click time, not at bind time. A callback set after rows are bound still receives
     * later clicks, and while it is null the clicks do nothing.
     */
    private  GZCallBack  mGZcallBack;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * One listener instance serves every row. The entity travels on the button's tag, not in the
     * listener.
     */
    private GZClickListen  listen  = new GZClickListen();

    public    ForumGzAllTypeAdapter(AbsListView view , List<AppForumCategoryEntity>data){
        super(view,data, R.layout.forum_main_gz_alltype_item);
    }

    class GZClickListen  implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if(mGZcallBack!=null){
                // The entity was stored under the R.id.selected_view key in convert. Reading the
                // same key here returns the row's current item.
                AppForumCategoryEntity appForumCategoryEntity = (AppForumCategoryEntity) v.getTag(R.id.selected_view);
                mGZcallBack.oncallBack(appForumCategoryEntity);
            }
        }
    }


    /**
     * Lets the owner react to a follow-button click, for example to follow or unfollow the given
     * category.
     */
    public  interface GZCallBack{
        public void   oncallBack(AppForumCategoryEntity  entity);
    }

    public  void    setGZcallback(GZCallBack  mGZcallBack){
         this.mGZcallBack =  mGZcallBack;
    }

      @Override
    public void convert(AdapterHolder holder, AppForumCategoryEntity item, boolean isScrolling) {
        RoundedImageView  typeHeadIv = (RoundedImageView) holder.getView(R.id.type_head_iv);
          TextView  typeTitleTv = (TextView) holder.getView(R.id.type_title_tv);
          TextView  gzBtn = (TextView) holder.getView(R.id.type_gz);
          TextView   gzNum = (TextView) holder.getView(R.id.type_gzcount_tv);
          TextView   postNum = (TextView) holder.getView(R.id.type_postcount_tv);
          gzNum.setText(mCxt.getString(R.string.forum_type_gzcount_desc,String.valueOf(item.focus_count)));
          postNum.setText(mCxt.getString(R.string.forum_type_postcount_desc,String.valueOf(item.bbs_count)));

          // A focus value of 0 shows the follow label. Any other value shows the unfollow label.
          if(item.focus==0){
              gzBtn.setText(R.string.forum_btn_gz_label);
          }else{
              gzBtn.setText(R.string.forum_btn_ugz_label);
          }
          // Re-tagged on every bind, so a recycled button reports the entity of its current row.
          gzBtn.setTag(R.id.selected_view,item);
          gzBtn.setOnClickListener(listen);

          typeTitleTv.setText(item.title);
          // A non-blank tc is parsed as a hex colour with '#' prefixed. A blank one falls back to
          // gray_23. A malformed tc makes Color.parseColor throw.
          if(!StringUtils.isNullWithTrim(item.getTc())){
              typeTitleTv.setTextColor(Color.parseColor("#"+item.getTc()));
          } else {
              typeTitleTv.setTextColor(mCxt.getResources().getColor(R.color.gray_23));
          }
          mImageLoader.display(typeHeadIv,item.picture);
    }
}
