/*
 * Binds a list of episode comments into cards that show the author's avatar, nickname with level
 * and medal, device, time, reply count, praise state and the comment text. mLine chooses between
 * two text modes. A non-zero value collapses the text to that many lines and shows the reply
 * count. Zero shows the full text, appends the quoted parent comment with a clickable name, and
 * hides the reply count. The item listener is attached only when a holder is created, while the
 * praise listener is read at click time. Bound views carry their position as a tag so these
 * listeners can find the comment.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.data.news.NewsCommentListBean;
import com.melritra.zailuliang.utils.CustomLinkMovementMethod;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.widget.CollapsibleTextView;

import java.util.List;

/**
 * Description:剧集讨论列表
 */

public class NewsEpisodeDiscussAdapter extends RecyclerView.Adapter<NewsEpisodeDiscussAdapter.NewsEpisodeHolder> {

  private List<NewsCommentListBean> mListBeans; //数据列表

  private BitmapManager mImageLoader = BitmapManager.get();//图片加载

  private View.OnClickListener onItemClickListener; //item点击事件

  private View.OnClickListener onZanClickListener; //点赞点击事件

  /**
   * Compared with each comment's userid to decide whether the host badge shows. A null or blank
   * value hides the badge on every item.
   */
  private String mLandlordId; //楼主id

  private Context mContext;

  /**
   * Zero selects the full-text mode with the quoted parent comment. Any other value is the
   * collapsed line count.
   */
  private int mLine; //评论展示行数

  public NewsEpisodeDiscussAdapter(Context context,List<NewsCommentListBean> listBeans, String landlordId,int line) {
    this.mContext = context;
    this.mListBeans = listBeans;
    this.mLandlordId = landlordId;
    this.mLine = line;
  }

  /**
   * Takes effect on the next bind, so items already on screen keep the old badge until they are
   * rebound, for example through notifyDataSetChanged.
   */
  public void setLandlordId(String landlordId) {
    mLandlordId = landlordId;
  }

  public void setLine(int line) {
    mLine = line;
  }

  @NonNull
  @Override
  public NewsEpisodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.news_item_discuss_layout,parent,false);
    return new NewsEpisodeHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull NewsEpisodeHolder holder, int position) {
    NewsCommentListBean bean = mListBeans.get(position);

    // The host badge shows only when a non-blank landlord id equals this comment's userid. Every
    // other case hides it, so a recycled holder does not keep an earlier badge.
    if (!StringUtils.isNullWithTrim(mLandlordId)){
      if (mLandlordId.equals(bean.userid)){
        holder.newsCommentHostTv.setVisibility(View.VISIBLE);
      }else{
        holder.newsCommentHostTv.setVisibility(View.GONE);
      }
    }else{
      holder.newsCommentHostTv.setVisibility(View.GONE);
    }

    //评论内容展示
    if (mLine != 0){
      holder.newsCommentTv.setCollapsedLines(mLine);
      holder.newsCommentTv.setMaxLines(mLine);

      holder.newsCommentTv.setFullString(bean.content);
    }else{
      // Full mode lifts both line limits so the whole text and the quoted parent fit.
      holder.newsCommentTv.setCollapsedLines(Integer.MAX_VALUE);
      holder.newsCommentTv.setMaxLines(Integer.MAX_VALUE);

      // A parent comment is quoted only when its author's name is non-blank. Otherwise only the
      // plain content is shown.
      if (!StringUtils.isNullWithTrim(bean.pname)){
        StringBuilder newsCommentStr = new StringBuilder(bean.content);
        newsCommentStr.append(" //").append(bean.pname).append(":").append(bean.pcontent);

        SpannableString spannableString = new SpannableString(newsCommentStr);

        // The span starts just after the content and the " //" marker. For content "abc", pname
        // "Tom" and pcontent "hi", the text is "abc //Tom:hi". startIndex is 0 + 6 = 6, and
        // endIndex is 6 + 3 + 1 = 10, so the span covers "Tom:" including the colon.
        int startIndex = newsCommentStr.indexOf(bean.content + " //") + (bean.content + " //").length(); //字符串起点
        int endIndex = startIndex + bean.pname.length() + 1; //字符串终点

        // The same range is both colored and made clickable, so only the parent author's name and
        // colon respond to taps.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.base_highlight_username_color)),startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
          @Override
          public void onClick(View view) {
            // Tapping the quoted name opens the parent author's home page, not the page of the
            // comment's writer.
            ForumMyHomePageActivity.launchActivity(mContext,bean.puserid);
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            // Runs when the span is drawn. It keeps the highlight color, sets a 12dp size and
            // removes the default link underline.
            super.updateDrawState(ds);
            ds.setTextSize(DensityUtils.dip2px(mContext,12.0f));
            ds.setColor(mContext.getResources().getColor(R.color.base_highlight_username_color));
            ds.setUnderlineText(false);
          }
        },startIndex,endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.newsCommentTv.setText(spannableString);
        // Without a link movement method, taps on a ClickableSpan are not delivered to the span.
        holder.newsCommentTv.setMovementMethod(CustomLinkMovementMethod.getInstance());
        holder.newsCommentTv.setText(spannableString);
      }else{
        holder.newsCommentTv.setFullString(bean.content);
      }
    }

    mImageLoader.display(holder.newsCircleIv,bean.photo);

    holder.newsCommentNicknameTv.setNickNameTv(PhoneUtils.MobileNumFormat(bean.nickname));

    holder.newsCommentNicknameTv.setLevelMt(bean.medalTitle);
    if (!StringUtils.isNullWithTrim(bean.levelColor)){
      // levelColor is stored without the leading hash, so the hash is added before parsing. A
      // blank value leaves the view's color unchanged.
      holder.newsCommentNicknameTv.setColor(Color.parseColor("#" + bean.levelColor));
    }
    holder.newsCommentNicknameTv.setLevelValue(bean.levelId+"");
    holder.newsCommentNicknameTv.setMedalPicture(bean.medalPicture);

    holder.newsCommentPhoneModelTv.setText(bean.device_name);
    holder.newsCommentTimeTv.setText(TimeUtil.newsCommentShowTime(bean.creation_time));

    // The reply pill shows only for comments with replies, and only in collapsed mode. reply_num 3
    // with mLine 2 shows "3回复", while mLine 0 always hides it.
    if (bean.reply_num > 0 && mLine != 0){
      holder.newsCommentReplyNumTv.setVisibility(View.VISIBLE);

      holder.newsCommentReplyNumTv.setText(bean.reply_num + "回复");
    }else{
      holder.newsCommentReplyNumTv.setVisibility(View.GONE);
    }

    // A count of zero shows the label 赞 instead of a number.
    if (bean.praise_num == 0){
      holder.newsCommentListPraiseTv.setText("赞");
    }else{
      holder.newsCommentListPraiseTv.setText(NumberDisplyFormat.showSayCount(bean.praise_num));
    }

    if(bean.praise_flag==1){//已点赞
      holder.newsCommentListPraiseTv.setTextColor(mContext.getResources().getColor(R.color.runerrands_orderstatus_color_send));

      Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_comment_praise_selected);
      // setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
      // size first; without them the icon would not appear.
      drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());

      holder.newsCommentListPraiseTv.setCompoundDrawables(drawable,null,null,null);
    }else{//未点赞
      holder.newsCommentListPraiseTv.setTextColor(mContext.getResources().getColor(R.color.news_no_zan_color));

      Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_comment_praise_normal);
      drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());

      holder.newsCommentListPraiseTv.setCompoundDrawables(drawable,null,null,null);
    }

    holder.newsCommentNicknameTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ForumMyHomePageActivity.launchActivity(mContext,bean.userid);
      }
    });

    holder.newsCircleIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ForumMyHomePageActivity.launchActivity(mContext,bean.userid);
      }
    });

    // An already praised comment only shows a tip. Otherwise the click goes on to the outside
    // praise listener, together with this view and its position tag.
    holder.newsCommentListPraiseTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (bean.praise_flag == 1){
          ToastUtils.showShortToast(mContext, NewsTipStringUtils.alreadyPraiseTips());
        }else{
          if (null != onZanClickListener){
            onZanClickListener.onClick(v);
          }
        }
      }
    });

    // Positions are stored as tags on every clickable area so the shared listeners can look up the
    // comment. They are reset on each bind because holders are recycled.
    holder.newsDiscussLayout.setTag(position);
    holder.newsCommentListPraiseTv.setTag(position);
    holder.newsCommentLy.setTag(position);
  }

  @Override
  public int getItemCount() {
    return mListBeans!=null?mListBeans.size():0;
  }

  public class NewsEpisodeHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.news_circle_iv)
    CircleImageView newsCircleIv;

    @BindView(R.id.news_comment_list_praise_tv)
    TextView newsCommentListPraiseTv;

    @BindView(R.id.news_comment_nickname_tv)
    UserPerInfoView newsCommentNicknameTv;

    @BindView(R.id.news_comment_time_tv)
    TextView newsCommentTimeTv;

    @BindView(R.id.news_comment_phone_model_tv)
    TextView newsCommentPhoneModelTv;

    @BindView(R.id.news_comment_reply_num_tv)
    TextView newsCommentReplyNumTv;

    @BindView(R.id.news_comment_tv)
    CollapsibleTextView newsCommentTv;

    @BindView(R.id.news_comment_list_praise_ly)
    View newsCommentLy;

    @BindView(R.id.news_discuss_layout)
    LinearLayout newsDiscussLayout;

    @BindView(R.id.news_comment_host_tv)
    TextView newsCommentHostTv;

    public NewsEpisodeHolder(@NonNull View itemView) {
      super(itemView);
      // Binding must come before setReplyBackgroud, which uses the bound views.
      ButterKnife.bind(this,itemView);

      setReplyBackgroud();
    }

    private void setReplyBackgroud(){
      int backgroundColor = mContext.getResources().getColor(R.color.gray_f1);
      float cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(),20.0f);

      // Puts a light gray background behind the reply count, with a 20dp radius on all four
      // corners.
      GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(backgroundColor,1,0,0,0,cornerRadius,cornerRadius,cornerRadius,cornerRadius);

      newsCommentReplyNumTv.setBackground(drawable);

      // The item listener is attached only here, when a holder is created, so
      // setOnItemClickListener must be called before the list creates its holders. Later calls do
      // not reach holders that already exist.
      if (null != onItemClickListener){
        newsDiscussLayout.setOnClickListener(onItemClickListener);
        newsCommentLy.setOnClickListener(onItemClickListener);
      }
    }

  }

  public void setOnItemClickListener(View.OnClickListener clickListener){
    onItemClickListener = clickListener;
  }

  /**
   * Unlike the item listener, this one can be changed at any time, because the praise click
   * handler reads the field when tapped.
   */
  public void setOnZanClickListener(View.OnClickListener clickListener){
    onZanClickListener = clickListener;
  }
}
