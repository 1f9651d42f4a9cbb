/*
 * Lists the comments on a news video, one row per NewsCommentListBean. Each bind fills the avatar,
 * the nickname with its level and medal, the device name, the time, the praise count and state,
 * and the comment text. When a comment replies to another user (pname is not blank), "
 * //pname:pcontent" is appended to the text, and the name is coloured and can be tapped to open
 * that user's home page. Row taps and praise taps on unpraised comments go to the caller's
 * listeners. Each bind stores the row position as a view tag so those listeners can find the bean.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.widget.CollapsibleTextView;

import java.util.List;

public class NewsVideoDiscussAdapter extends RecyclerView.Adapter<NewsVideoDiscussAdapter.NewsEpisodeHolder> {
    /**
     * The caller's list is used directly. After changing it, the caller must notify the adapter.
     */
    private List<NewsCommentListBean> mListBeans;
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;
    /**
     * Read at click time, so this listener may be set at any point.
     */
    private View.OnClickListener onZanClickListener;
    /**
     * Read only when a holder is constructed.
     */
    private View.OnClickListener onItemClickListener;

    /**
     * An inner class, so it can reach mContext and onItemClickListener.
     */
    public class NewsEpisodeHolder extends RecyclerView.ViewHolder {
        CircleImageView newsCircleIv;
        TextView newsCommentListPraiseTv;
        UserPerInfoView newsCommentNicknameTv;
        TextView newsCommentTimeTv;
        TextView newsCommentPhoneModelTv;
        TextView newsCommentReplyNumTv;
        CollapsibleTextView newsCommentTv;
        View newsCommentLy;

        LinearLayout newsDiscussLayout;

        TextView newsCommentHostTv;

        public NewsEpisodeHolder(View v) {
            super(v);
            // Fills the fields through the generated binding. This must run before
            // setReplyBackgroud, which uses those fields.
            ButterKnife.bind(this, v);
            setReplyBackgroud();
        }

        private void setReplyBackgroud() {
            int color = mContext.getResources().getColor(R.color.gray_f1);
            // The 20dp corner radius is converted to pixels and used for all four corners.
            float radius = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
            GradientDrawable normal = GradientDrawableUtils.getRectangleShapDrawable(color, 1,
                    0x00000000, 0x00000000, 0x00000000, radius, radius, radius, radius);
            newsCommentReplyNumTv.setBackground(normal);
            // The listener is attached only if it is already set. Holders created earlier get
            // none, and setting it later does not reach them.
            if (null != onItemClickListener) {
                newsDiscussLayout.setOnClickListener(onItemClickListener);
                newsCommentLy.setOnClickListener(onItemClickListener);
            }
        }
    }

    public NewsVideoDiscussAdapter(Context context, List<NewsCommentListBean> listBean) {
        this.mContext = context;
        this.mListBeans = listBean;
    }

    @Override
    public NewsEpisodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_item_discuss_layout, parent, false);
        return new NewsEpisodeHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsEpisodeHolder holder, final int position) {
        // The bean is final so that the click listeners below capture this row's bean.
        final NewsCommentListBean bean = mListBeans.get(position);
        //评论人
        mImageLoader.display(holder.newsCircleIv, bean.photo);
        holder.newsCommentNicknameTv.setNickNameTv(PhoneUtils.MobileNumFormat(bean.nickname));
        holder.newsCommentNicknameTv.setLevelMt(bean.medalTitle);
        // levelColor is expected to be hex digits without a '#', for example "ff6600" becomes
        // "#ff6600". Color.parseColor throws IllegalArgumentException on a value it cannot parse.
        holder.newsCommentNicknameTv.setColor(Color.parseColor("#" + bean.levelColor));
        holder.newsCommentNicknameTv.setLevelValue("" + bean.levelId);
        holder.newsCommentNicknameTv.setMedalPicture(bean.medalPicture);
        holder.newsCommentPhoneModelTv.setText(bean.device_name);
        holder.newsCommentTimeTv.setText(TimeUtil.newsCommentShowTime(bean.creation_time));
        // The reply count is always hidden in this adapter.
        holder.newsCommentReplyNumTv.setVisibility(View.GONE);
        //点赞状态
        if (bean.praise_num == 0) {
            holder.newsCommentListPraiseTv.setText("赞");
        } else {
            holder.newsCommentListPraiseTv.setText(NumberDisplyFormat.showSayCount(bean.praise_num));
        }
        // Only a flag of 1 counts as praised. Any other value is drawn as not praised.
        if (bean.praise_flag == 1) {//1:点赞
            holder.newsCommentListPraiseTv.setTextColor(mContext.getResources().getColor(R.color.runerrands_orderstatus_color_send));
            Drawable praise_selected = mContext.getResources().getDrawable(R.drawable.news_comment_praise_selected);
            // setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be
            // set first or the icon is not sized.
            praise_selected.setBounds(0, 0, praise_selected.getMinimumWidth(), praise_selected.getMinimumHeight());
            holder.newsCommentListPraiseTv.setCompoundDrawables(praise_selected, null, null, null);
        } else {
            holder.newsCommentListPraiseTv.setTextColor(mContext.getResources().getColor(R.color.news_no_zan_color));
            Drawable praise_selected = mContext.getResources().getDrawable(R.drawable.news_comment_praise_normal);
            praise_selected.setBounds(0, 0, praise_selected.getMinimumWidth(), praise_selected.getMinimumHeight());
            holder.newsCommentListPraiseTv.setCompoundDrawables(praise_selected, null, null, null);
        }

        //点击用户头像
        holder.newsCommentNicknameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumMyHomePageActivity.launchActivity(mContext, bean.userid);
            }

        });
        holder.newsCircleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumMyHomePageActivity.launchActivity(mContext, bean.userid);
            }

        });

        holder.newsCommentListPraiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment that is already praised only shows a toast, and the praise listener is
                // not called.
                if (bean.praise_flag == 1)//1:点赞
                    ToastUtil.show(mContext, NewsTipStringUtils.alreadyPraiseTips());
                else {

                    if (null != onZanClickListener) onZanClickListener.onClick(v);

                }
            }
        });
        // The shared listeners read the row position from these tags. They are reset on every bind
        // because holders are recycled.
        holder.newsDiscussLayout.setTag(position);
        holder.newsCommentListPraiseTv.setTag(position);
        //回复内容
        holder.newsCommentTv.setCollapsedLines(Integer.MAX_VALUE);//最大行数
        holder.newsCommentTv.setMaxLines(Integer.MAX_VALUE);

        if (!StringUtils.isNullWithTrim(bean.pname)) {
            StringBuilder sb = new StringBuilder(bean.content);
            sb.append(" //" + bean.pname + ":");
            sb.append(bean.pcontent);
            SpannableString spannableString = new SpannableString(sb);
            // i is the index where pname starts. For example, content "ok" and pname "Li" give "ok
            // //Li:..."; indexOf returns 0, plus 5 gives i = 5, and l = 2 + 5 + 1 = 8, so the span
            // covers "Li:", colon included.
            int i = sb.indexOf(bean.content + " //") + (bean.content + " //").length();
            int l = bean.pname.length() + i + 1;

            //设置颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.base_highlight_username_color));
            spannableString.setSpan(foregroundColorSpan, i, l, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置被回复人名字可以点击
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ForumMyHomePageActivity.launchActivity(mContext, bean.puserid);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The tappable name is drawn 12dp tall in the highlight colour with no
                    // underline.
                    ds.setTextSize(DensityUtils.dip2px(mContext, 12));
                    ds.setColor(mContext.getResources().getColor(R.color.base_highlight_username_color));
                    ds.setUnderlineText(false);
                }
            };

            spannableString.setSpan(clickableSpan, i, l, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.newsCommentTv.setText(spannableString);
            // Without a movement method the ClickableSpan would not receive taps.
            holder.newsCommentTv.setMovementMethod(CustomLinkMovementMethod.getInstance());
            holder.newsCommentTv.setText(spannableString);
        } else {
            holder.newsCommentTv.setFullString(bean.content);
        }

        // The host label is always hidden in this adapter.
        holder.newsCommentHostTv.setVisibility(View.GONE);
        // The praise area shares onItemClickListener with the row layout, so it also carries the
        // position.
        holder.newsCommentLy.setTag(position);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty one.
        return null != mListBeans ? mListBeans.size() : 0;
    }

    //评论item点击监听
    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }


    /**
     * Can be called after holders exist, because the praise click reads this field at tap time.
     */
    public void setOnZanClickListener(View.OnClickListener onZanClickListener) {
        this.onZanClickListener = onZanClickListener;
    }

}
