package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.enums.TemplateType;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;

public class IndexNewHomeAdapter extends RecyclerView.Adapter{
    private SpannableString flagSpannable;
    private Drawable flagDrawable;
    private VerticalImageSpan imageSpan;
    private Context mContext;
    /**
     * Pixel height of every flag icon. Icon widths are derived from it.
     */
    private int flagHeight;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Scratch buffer reused by setImageTypeFlag, which clears it on every call.
     */
    private StringBuilder stringBuilder;
    /**
     * 设置带标签图片的文字
     *
     * @param bean
     * @param tv
     */
    private void setImageTypeFlag(ForumBBsListBean bean, TextView tv) {
        // The builder is shared between calls, so it is cleared first; otherwise the previous
        // post's markers and title would stay in front of this one.
        stringBuilder.setLength(0);
        // Markers are appended in a fixed order: "#D" (2 chars), then "#R" (2), then "#SS" or
        // "#VV" (3), then the title. The span offsets below depend on this order and these
        // lengths. For example, with all three, the ranges are 0-2, 2-4 and 4-7. Changing a
        // marker's text or order means changing every matching setSpan range.
        if (bean.isTop == 1) {
            stringBuilder.append("#D");
        }
        if (bean.recommend == 1) {
            stringBuilder.append("#R");
        }
        if (bean.bbs_type == 3) {
            stringBuilder.append("#SS");
        }else if (bean.bbs_type == 2) {
            stringBuilder.append("#VV");
        }
        stringBuilder.append(bean.title);

        if (bean.isTop == 1 && bean.recommend == 1) {
            flagSpannable = new SpannableString(stringBuilder.toString());
            flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_digest_icon);
            // Scales the icon to flagHeight and keeps its aspect ratio. For example, a 96x48
            // drawable with flagHeight 30 gets a width of 30*96/48 = 60. Integer division
            // truncates the width.
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            // Each image span covers exactly its marker's characters, so the marker text is drawn
            // as the icon instead of as text.
            flagSpannable.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            flagSpannable.setSpan(imageSpan, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bean.bbs_type == 3) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (bean.bbs_type == 2) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(flagSpannable);

        } else if (bean.isTop == 1 && bean.recommend == 0) {
            flagSpannable = new SpannableString(stringBuilder.toString());
            flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_digest_icon);
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            flagSpannable.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bean.bbs_type == 3) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (bean.bbs_type == 2) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(flagSpannable);
        } else if (bean.isTop == 0 && bean.recommend == 1) {
            flagSpannable = new SpannableString(stringBuilder.toString());
            flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            flagSpannable.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bean.bbs_type == 3) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (bean.bbs_type == 2) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(flagSpannable);
        } else if (bean.isTop == 0 && bean.recommend == 0) {
            // With no top or recommend flag, the type marker starts the string at 0-3. If bbs_type
            // is neither 2 nor 3, no span is set and the text is just the title.
            flagSpannable = new SpannableString(stringBuilder.toString());
            if (bean.bbs_type == 3) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (bean.bbs_type == 2) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(flagSpannable);
        }else {
            tv.setText(bean.title);
        }

        // Status icons are appended after setText. Running this part before setText would lose
        // them, because setText replaces the whole text.
        if (bean.bbs_type == 3) {
            // A true result from the end_time check picks the "over" icon, otherwise the "ing"
            // icon.
            if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_over_icon);
            }else {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_ing_icon);
            }
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            // Each appended icon gets its own SpannableString, and its span covers the whole
            // placeholder: 4 chars for "#SPT", 2 for "#O" and "#T".
            flagSpannable = new SpannableString("#SPT");
            flagSpannable.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(flagSpannable);
        }else if (bean.bbs_type == 2) {
            // vote_type 0 shows the radio icon. Any other value shows the multiple icon. Both are
            // followed by the same status icon.
            if (bean.vote_type == 0) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_radio_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable = new SpannableString("#O");
                flagSpannable.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.append(flagSpannable);
                if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {
                    flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_over_icon);
                }else {
                    flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_ing_icon);
                }
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable = new SpannableString("#SPT");
                flagSpannable.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.append(flagSpannable);
            }else {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_multiple_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable = new SpannableString("#T");
                flagSpannable.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.append(flagSpannable);
                if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {
                    flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_over_icon);
                }else {
                    flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_ing_icon);
                }
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable = new SpannableString("#SPT");
                flagSpannable.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.append(flagSpannable);
            }
        }
    }
    /**
     * 外卖专题
     * @param appHomeTemplatesEntity
     * @param headerView
     */
    public void setTakeAwayHeadline(AppHomeTemplatesEntity appHomeTemplatesEntity, final View headerView, int templatesType){
        ImageView imageView = (ImageView) headerView.findViewById(R.id.index_takeaway_home_br_img);
        // A blank or whitespace-only image falls back to a text headline with the title, the
        // description and a coloured tips bar. With an image, those views are hidden and only the
        // banner is shown.
        if (StringUtils.isNullWithTrim(appHomeTemplatesEntity.getImg())) {
            RelativeLayout marginRl = (RelativeLayout) headerView.findViewById(R.id.index_takeaway_home_br_Rl);
            marginRl.setVisibility(View.VISIBLE);
            View TipsView = headerView.findViewById(R.id.index_takeaway_home_br_tips);
            TipsView.setVisibility(View.VISIBLE);
            // Any template type other than OutTpls1 or OutTpls2 gets the tpls3 colour.
            if (templatesType == TemplateType.OutTpls1.findById()) {
                TipsView.setBackgroundColor(mContext.getResources().getColor(R.color.takeaway_out_tpls1_color));
            } else if (templatesType == TemplateType.OutTpls2.findById()) {
                TipsView.setBackgroundColor(mContext.getResources().getColor(R.color.takeaway_out_tpls2_color));
            } else {
                TipsView.setBackgroundColor(mContext.getResources().getColor(R.color.takeaway_out_tpls3_color));
            }
            imageView.setVisibility(View.GONE);
            TextView home_takeaway_br_name = (TextView) headerView.findViewById(R.id.index_takeaway_home_br_name);
            home_takeaway_br_name.setVisibility(View.VISIBLE);
            home_takeaway_br_name.setText(appHomeTemplatesEntity.getTitle());
            TextView home_takeaway_br_dis = headerView
                    .findViewById(R.id.home_takeaway_br_dis);
            home_takeaway_br_dis.setText(appHomeTemplatesEntity.getDesp());

        }else {
            RelativeLayout marginRl = (RelativeLayout) headerView.findViewById(R.id.index_takeaway_home_br_Rl);
            marginRl.setVisibility(View.GONE);
            headerView.findViewById(R.id.index_takeaway_home_br_tips).setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Despite its name, this value is used as the banner width: 54% of the screen width.
            // The height is 20% of that. For example, a 1080 screen gives a width of 583 and a
            // height of 116.
            int bannerHeight = (int) (BaseApplication.getInstance().mScreenW * 0.54f);
            imageView.getLayoutParams().width = bannerHeight;
            imageView.getLayoutParams().height = (int) (bannerHeight * 0.2f);
            mImageLoader.displayWithNoLoadBitmap(imageView,appHomeTemplatesEntity.getImg());
        }
    }
}
