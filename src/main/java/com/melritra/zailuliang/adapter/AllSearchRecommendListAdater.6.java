package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumPostThemeAdapter;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.view.ForumPostGridView;
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;

/**
 * Feeds one RecyclerView and also supplies sticky header holders through StickyHeaderAdapter, so
 * rows and headers are built by separate holder classes below.
 */
public class AllSearchRecommendListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<AllSearchRecommendListAdater.HeaderHolder> {
    private Context mContext;
    private int gvwidth;
    private int threePictureWidth;
    private String keyword;
    private int mVideoHeight;
    private VerticalImageSpan forum_compImageSpan,forum_recomImageSpan,forum_sportImageSpan,forum_voteImageSpan,forum_radioImageSpan,
            forum_multipleImageSpan,forum_overImageSpan,forum_ingImageSpan;
    private boolean isShowLine = false;

    class HeaderHolder extends RecyclerView.ViewHolder {
        public View moreItemLayout;
        public TextView headernameTv,keywordTv;

        public HeaderHolder(View itemView) {
            super(itemView);
            moreItemLayout = itemView.findViewById(R.id.item_more_btn);
            headernameTv = (TextView) itemView.findViewById(R.id.item_name);
            keywordTv = (TextView) itemView.findViewById(R.id.item_keyword);
            // The click reads the entity stored under the R.id.selected_position tag, so binding
            // must set that tag on the header view. Without the tag or without a registered
            // callback, a click does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllSearchRecommendTemplatesEntity entity = (AllSearchRecommendTemplatesEntity) v.getTag(R.id.selected_position);
                    if(entity != null) {
                        // The page switch is keyed by the header template id, not by the adapter
                        // position.
                        final int templateId = entity.getHeadTemplate();
                        if(onPageSwitchCallBack != null) {
                            onPageSwitchCallBack.onCallBack(templateId);
                        }
                    }
                }
            });
        }
    }

    public class VoteHolder extends RecyclerView.ViewHolder {

        public VoteHolder(View itemView) {
            super(itemView);
        }

        /*
         * 设置标题文字 颜色等
         */
        private void setImageTypeFlag(ForumBBsListBean bean, final TextView tvFlag) {
            SpannableString spanString;
            StringBuilder sb = new StringBuilder();
            // start of the title inside sb, used to place the keyword highlight
            int titleStart = 0;
            // Visibility is reset here because a recycled TextView may still be hidden from an
            // earlier row.
            tvFlag.setVisibility(View.VISIBLE);
            if (bean.isTop == 1) {//置顶
                sb.append("[#compe]");
            }
            if (bean.recommend == 1) {//推荐
                sb.append("[#recomm]");
            }
            if (bean.bbs_type == 3) {//话题
                sb.append("[#sport]");
            } else if (bean.bbs_type == 2) {//投票
                sb.append("[#vote]");
            }
            if (!StringUtils.isNullWithTrim(bean.title)) {
                // Records where the title begins after the leading flag tokens. The keyword
                // highlight below adds this offset, so any prefix appended before the title must
                // come before this line.
                titleStart = sb.length();
                sb.append(bean.title);
            } else if (bean.bbs_type == 1 && bean.isTop != 1 && bean.recommend != 1) {
                tvFlag.setVisibility(View.GONE);
            }

            // Topic status tokens are added only when there is a title. A topic without a title
            // shows just its leading flag.
            if (bean.bbs_type == 3 && !StringUtils.isNullWithTrim(bean.title)) {
                if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {//话题已结束
                    sb.append("[#over]");
                } else {//话题未结束
                    sb.append("[#ing]");
                }
            }
            if (bean.bbs_type == 2 && !StringUtils.isNullWithTrim(bean.title)) {
                // vote_type 0 means single choice. Every other value is treated as multiple
                // choice.
                if (bean.vote_type == 0) {//单选投票
                    sb.append("[#radio]");
                    if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {//已结束
                        sb.append("[#over]");
                    } else {//未结束
                        sb.append("[#ing]");
                    }
                } else {//多选投票
                    sb.append("[#multiple]");
                    if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {//已结束
                        sb.append("[#over]");
                    } else {//未结束
                        sb.append("[#ing]");
                    }
                }
            }

            // The tokens stay in the text under their image spans, so every offset below is
            // measured in the text that still contains the tokens.
            spanString = new SpannableString(sb);
            int startIndex ,endIndex;
            startIndex = sb.indexOf("[#compe]");
            endIndex = startIndex + "[#compe]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_compImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#recomm]");
            endIndex = startIndex + "[#recomm]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_recomImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#sport]");
            endIndex = startIndex + "[#sport]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_sportImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#vote]");
            endIndex = startIndex + "[#vote]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_voteImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#radio]");
            endIndex = startIndex + "[#radio]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_radioImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#multiple]");
            endIndex = startIndex + "[#multiple]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_multipleImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#over]");
            endIndex = startIndex + "[#over]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_overImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#ing]");
            endIndex = startIndex + "[#ing]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_ingImageSpan, startIndex, endIndex, 1);
            }

            // This check decides the final visibility. The text is empty only when no flag token
            // and no title were appended, for example a bbs_type 1 post that is neither top nor
            // recommended and has a blank title.
            if(spanString.length() > 0) {
                tvFlag.setVisibility(View.VISIBLE);
            }else {
                tvFlag.setVisibility(View.GONE);
            }

            // The keyword is non-blank, so its length is at least 1. Each search therefore
            // advances and the loop ends. Matches do not overlap: in "aaa" with keyword "aa", only
            // offset 0 is highlighted.
            if(!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(bean.title)) {
                int keywordStartIndex = 0;
                while (bean.title.indexOf(keyword, keywordStartIndex) != -1) {
                    // The title offsets are shifted by titleStart. With "[#vote]" in front (7
                    // chars) and keyword at title index 2, the span covers 9 to 9 + keyword
                    // length.
                    spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), titleStart + bean.title.indexOf(keyword, keywordStartIndex),
                            titleStart + bean.title.indexOf(keyword, keywordStartIndex) + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    keywordStartIndex = bean.title.indexOf(keyword, keywordStartIndex) + keyword.length();
                }
            }

            tvFlag.setText(spanString);

        }
    }

    public class SportAndThemeHolder extends RecyclerView.ViewHolder {
        public UserPerInfoView mUserInfo_ly_1;
        public RoundedImageView headIv_1;//头像
        public TextView replyNumberTv_1;//回复数量
        public TextView goodNumberTv_1;//点赞
        public TextView sendTimeTv_1;//发布时间
        public TextView titleTv_1;//标题
        public TextView describeTv_1;//描述
        public ForumPostGridView pictureGv_1;//照片
        public TextView pointTv_1;
        public LoadingImgView one_iv;// 只有一张图片时显示的图片

        public ForumPostThemeAdapter adapter;
        public View view_1;//分隔线
        public TextView tvComeForm_1;

        public FrameLayout forumVideoLayout; //视频
        public RelativeLayout forumVideoParentLayout; //视频
        public ImageView forumVideoBgIv; //视频背景图
        public ImageView forumVideoIv; //视频icon
        public ImageView forumVideoPayIv; //视频付费icon
        public TextView forumVideoDurationTv; //视频时长

        public LinearLayout llayout_theme_1;
        public LinearLayout adminLayout_1;
        public TextView toDigestTv_1, toRecommendTv_1, toShutupTv_1, toDeleteTv_1;

        public View zanLy;
        public ImageView zanIv;
        public TextView zanCountTv;
        public TextView zanUsersTv;
        public View ZanCountLy;

        private boolean isShowFrom = true;

        /**
         * gvwidth, threePictureWidth, mVideoHeight and isShowLine are read only here, when the
         * holder is created. They must be set before holders are made, and later changes do not
         * reach existing holders.
         */
        public SportAndThemeHolder(View viewItem) {
            super(viewItem);
            mUserInfo_ly_1 = (UserPerInfoView) viewItem.findViewById(R.id.user_ly);
            headIv_1 = (RoundedImageView) viewItem.findViewById(R.id.type_head_iv);
            replyNumberTv_1 = (TextView) viewItem.findViewById(R.id.reply_number_tv);
            goodNumberTv_1 = (TextView) viewItem.findViewById(R.id.good_number_tv);
            sendTimeTv_1 = (TextView) viewItem.findViewById(R.id.send_time_tv);
            titleTv_1 = (TextView) viewItem.findViewById(R.id.title_tv);
            describeTv_1 = (TextView) viewItem.findViewById(R.id.describe_tv);
            pictureGv_1 = (ForumPostGridView) viewItem.findViewById(R.id.picture_gv);
            pictureGv_1.getLayoutParams().width = gvwidth;
            pointTv_1 = (TextView) viewItem.findViewById(R.id.point_tv);
            one_iv = (LoadingImgView) viewItem.findViewById(R.id.one_iv);
            // Each holder owns its own grid adapter, sized with threePictureWidth, so rebinding
            // only swaps that adapter's data.
            adapter = new ForumPostThemeAdapter(mContext, threePictureWidth);
            pictureGv_1.setAdapter(adapter);
            view_1 = viewItem.findViewById(R.id.view_1);
            tvComeForm_1 = (TextView) viewItem.findViewById(R.id.come_from_tv);
            //视频
            forumVideoLayout = (FrameLayout) viewItem.findViewById(R.id.forum_video_layout);
            forumVideoParentLayout = (RelativeLayout) viewItem.findViewById(R.id.forum_video_parent_layout);
            forumVideoBgIv = (ImageView) viewItem.findViewById(R.id.forum_video_bg_iv);
            forumVideoIv = (ImageView) viewItem.findViewById(R.id.forum_video_iv);
            forumVideoPayIv = (ImageView)viewItem.findViewById(R.id.forum_video_pay_iv);
            forumVideoDurationTv = (TextView) viewItem.findViewById(R.id.forum_video_duration_tv);
            forumVideoParentLayout.getLayoutParams().height = mVideoHeight;

            if (isShowLine) {
                view_1.setVisibility(View.VISIBLE);
            }else {
                view_1.setVisibility(View.GONE);
            }
            llayout_theme_1 = (LinearLayout) viewItem.findViewById(R.id.llayout_theme);
            adminLayout_1 = (LinearLayout) viewItem.findViewById(R.id.llayout_admin);
            toDigestTv_1 = (TextView) viewItem.findViewById(R.id.to_digest_tv);
            toRecommendTv_1 = (TextView) viewItem.findViewById(R.id.to_recommend_tv);
            toShutupTv_1 = (TextView) viewItem.findViewById(R.id.to_shutup_tv);
            toDeleteTv_1 = (TextView) viewItem.findViewById(R.id.to_delete_tv);

            //点赞
            zanLy = viewItem.findViewById(R.id.forum_zan_ly);
            zanIv = (ImageView)viewItem.findViewById(R.id.forum_zan_iv);
            zanCountTv = (TextView)viewItem.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersTv = (TextView)viewItem.findViewById(R.id.forum_zan_users_tv);
            ZanCountLy = viewItem.findViewById(R.id.forum_zan_count_ly);
        }
    }

    /**
     * The position is fixed when the listener is built, so a rebind to another row must install a
     * new listener.
     */
    public class PostThremePictureClickListener implements View.OnClickListener {
        private ForumBBsListBean bean;
        private int position;

        public PostThremePictureClickListener(ForumBBsListBean bean, int position) {
            super();
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            toPicture(position, bean.images);
        }
    }

    public class PostThemeGridClickListener implements AdapterView.OnItemClickListener {
        private ForumBBsListBean bean;
        private int type;

        public PostThemeGridClickListener(ForumBBsListBean bean, int type) {
            super();
            this.bean = bean;
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // type 0 opens the picture viewer on bean.images. type 1 opens bean.vote_choices. Any
            // other type is ignored. The position here is the clicked cell's index inside the
            // grid.
            switch (type) {
                case 0://点击图片
                    toPicture(position, bean.images);
                    break;
                case 1://点击投票
                    toPictureVote(position, bean.vote_choices);
                    break;
                default:
                    break;
            }
        }
    }

}
