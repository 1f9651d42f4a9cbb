package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.enums.TakeAwayTypeBySort;
import com.melritra.zailuliang.listener.takeaway.TakeAwayScreenCallBack;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import java.util.List;

/**
 * 首页列表数据源
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter {

    private BitmapManager mImageLoader = BitmapManager.get();
    private List<AppHomeTemplatesEntity> mCategoryList;
    private TakeAwayScreenCallBack mTakeAwayScreenListener;

    private Context mContext;
    private int leftMargin, rightMargin, topMargin;
    private int mOrderType;
    private int screenNum;
    private int pictureHeight;//视频缩略图高度

    private List<AppForumCategoryEntity> categoryList;

    // 外卖列表排序筛选栏
    class TakeAwayHeadScreenHolder extends RecyclerView.ViewHolder {

        // 默认栏 综合
        TextView takeawayScreenComprehensiveTv;
        // 配送栏
        TextView takeawayScreenDispatchingTv;
        // 销量栏
        TextView takeawayScreenSalesTv;
        // 更多
        LinearLayout takeawayScreeInfoLayout;
        TextView takeawayScreenInfoTv;
        TextView takeawayScreenNumTv;
        TextView takeawayScreenInfoFlagIv;

        public TakeAwayHeadScreenHolder(View view) {
            super(view);
            takeawayScreenComprehensiveTv = (TextView) view.findViewById(R.id.takeaway_screen_comprehensive_tv);
            takeawayScreenDispatchingTv = (TextView) view.findViewById(R.id.takeaway_screen_dispatching_tv);
            takeawayScreenSalesTv = (TextView) view.findViewById(R.id.takeaway_screen_sales_tv);
            takeawayScreeInfoLayout = (LinearLayout) view.findViewById(R.id.takeaway_screen_info_layout);
            takeawayScreenInfoTv = (TextView) view.findViewById(R.id.takeaway_screen_info_tv);
            takeawayScreenNumTv = (TextView) view.findViewById(R.id.takeaway_screen_num_tv);
            takeawayScreenInfoFlagIv = (TextView) view.findViewById(R.id.takeaway_screen_info_flag_iv);

            takeawayScreenComprehensiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTakeAwayScreenListener != null) {
                        // Dispatching (5) and sales (4) are the two sorts with their own tabs.
                        // When either is active, tapping the comprehensive tab resets to sort 0.
                        // Otherwise it re-sends the current order type, so a comprehensive
                        // sub-sort chosen earlier is kept.
                        if (5 == mOrderType || 4 == mOrderType) {
                            mTakeAwayScreenListener.onScreenTypeListener(0, getAdapterPosition());
                        } else {
                            mTakeAwayScreenListener.onScreenTypeListener(mOrderType, getAdapterPosition());
                        }
                    }
                }
            });
            takeawayScreenDispatchingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTakeAwayScreenListener != null) {
                        mTakeAwayScreenListener.onScreenTypeListener(5, getAdapterPosition());
                    }
                }
            });
            takeawayScreenSalesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTakeAwayScreenListener != null) {
                        mTakeAwayScreenListener.onScreenTypeListener(4, getAdapterPosition());
                    }
                }
            });
            takeawayScreeInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTakeAwayScreenListener != null) {
                        // 101 is the code sent for the "more" layout. It is distinct from the sort
                        // codes 0, 4 and 5 used by the other tabs.
                        mTakeAwayScreenListener.onScreenTypeListener(101, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Reads the adapter fields mOrderType and screenNum, so the holder must be rebound after
         * either changes.
         */
        public void setData() {
            // A positive screenNum shows the count badge, bolds the label and hides the flag. Zero
            // or a negative value reverses all three.
            if (screenNum > 0) {
                takeawayScreenNumTv.setVisibility(View.VISIBLE);
                takeawayScreenNumTv.setText("" + screenNum);
                takeawayScreenInfoFlagIv.setVisibility(View.GONE);
                takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
                takeawayScreenNumTv.setVisibility(View.GONE);
                takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // While sort 4 or 5 is active, the comprehensive tab shows the name for sort 0 in the
            // normal style. Otherwise it shows the current order's name in bold.
            if (mOrderType == 5 || mOrderType == 4) {
                takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(0));
            } else {
                takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(mOrderType));
                takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            if (mOrderType == 5) {
                takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            if (mOrderType == 4) {
                takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }

    //外卖列表没有搜索框item
    class TakeAwayNoSearchHolder extends RecyclerView.ViewHolder {

        TextView clearScreenBtnTv;
        LinearLayout consumptionLayout;

        public TakeAwayNoSearchHolder(View convertView) {
            super(convertView);
            clearScreenBtnTv = (TextView) convertView.findViewById(R.id.clear_screen_btn_tv);
            consumptionLayout = (LinearLayout) convertView.findViewById(R.id.takeaway_everybody_consumption_layout);

            setClearBtnBg(clearScreenBtnTv);

            clearScreenBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTakeAwayScreenListener != null) {
                        mTakeAwayScreenListener.onClearScreenListener();
                    }
                }
            });
        }

        //清空筛选按钮背景
        private void setClearBtnBg(TextView clearScreenBtnTv) {
            float cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30.0F);
            int bgColor = SkinUtils.getInstance().getThemeColor();
            Drawable shopIconCountBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(
                    Color.TRANSPARENT, 1, bgColor, 0, 0,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            // The stroke width here is the literal 1. setDefaultBg instead converts 1dp to pixels
            // first.
            clearScreenBtnTv.setBackground(shopIconCountBgDrawable);
            clearScreenBtnTv.setTextColor(bgColor);
        }

        public void setData(AppHomeTemplatesEntity appHomeTemplates) {
            if (appHomeTemplates != null) {
                // cnt here only switches visibility, on when positive. A null entity leaves the
                // visibility as it was from the holder's last bind.
                if (appHomeTemplates.getCnt() > 0) {
                    consumptionLayout.setVisibility(View.VISIBLE);
                } else {
                    consumptionLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    //空view
    class TakeAwayEmptyHolder extends RecyclerView.ViewHolder {

        LinearLayout mEmptyLayout;

        public TakeAwayEmptyHolder(View view) {
            super(view);
            mEmptyLayout = (LinearLayout) view.findViewById(R.id.takeaway_empty_layout);
        }

        public void setData(AppHomeTemplatesEntity appHomeTemplates) {
            if (appHomeTemplates != null) {
                // cnt is used as the empty area's height in pixels, so a cnt of 300 gives a
                // 300px-tall layout. When cnt is zero or less, or the entity is null, the holder
                // keeps whatever layout params it already had.
                if (appHomeTemplates.getCnt() > 0) {
                    int cnt = appHomeTemplates.getCnt();
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    cnt);
                    mEmptyLayout.setLayoutParams(params);
                }
            }
        }

    }

    //======== 用于监听外卖列表排序选择事件 ==============
    public void setOnScreenListener(TakeAwayScreenCallBack listener) {
        this.mTakeAwayScreenListener = listener;
    }

    //主题色描边圆角背景
    private void setDefaultBg(TextView textView) {
        int cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30.0F);
        int themeColor = SkinUtils.getInstance().getThemeColor();
        int strokeWidth = DensityUtils.dip2px(mContext, 1.0F);
        float radius = cornerRadius;
        textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(themeColor, strokeWidth, themeColor, 0, 0,
                radius, radius, radius, radius));
    }

    //主题色描边圆角背景，半透明
    private void setEndBg(TextView textView) {
        int cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30.0F);
        int themeColor = SkinUtils.getInstance().getThemeColor();
        int strokeWidth = DensityUtils.dip2px(mContext, 1.0F);
        float radius = cornerRadius;
        textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(themeColor, strokeWidth, themeColor, 0, 0,
                radius, radius, radius, radius));
        // The alpha applies to the whole view, text included. setDefaultBg never resets alpha, so
        // a view passed here stays at 0.3 until its alpha is set back elsewhere.
        textView.setAlpha(0.3F);
    }


    private void setPublicViewData(RoundedImageView headIconIv, UserPerInfoView userLy,
                                   TextView sendTimeTv, TextView comeFromTv, ImageView fabulousIv, TextView tvShare,
                                   TextView replyNumTv, TextView fabulousNumTv, TextView adminItem1Tv, TextView adminItem2Tv,
                                   TextView adminItem3Tv, TextView adminItem4Tv,
                                   ForumBBsListBean forumBBsListBean) {
        // Fully qualified because core.utils.StringUtils is the one imported.
        userLy.setNickNameTv(com.melritra.zailuliang.utils.StringUtils.getNickName(forumBBsListBean.nickname, forumBBsListBean.userid));
        userLy.setLevelMt(forumBBsListBean.mtitle);//会员标题
        userLy.setLevelValue(String.valueOf(forumBBsListBean.level));//会员等级
        userLy.setMedalPicture(forumBBsListBean.medal_pic);
        // lc is a hex color without the leading '#'. Color.parseColor throws
        // IllegalArgumentException on a malformed value. A blank lc skips the call and leaves the
        // view's previous color.
        if(!StringUtils.isNullWithTrim(forumBBsListBean.lc)){
            userLy.setColor(Color.parseColor("#" + forumBBsListBean.lc));//会员等级Color
        }
        //头像
        mImageLoader.display(mContext, headIconIv, forumBBsListBean.headimage, 0, 0);
        //获取发布时间
        sendTimeTv.setText(DateUtils.fromTheCurrenTimeStr(forumBBsListBean.creation_time));
        //获取来自  类型名称
        String typeName = forumBBsListBean.type_name;
        // The colored type name is built as an HTML string, hence Html.fromHtml.
        comeFromTv.setText(Html.fromHtml(Util.jointStrColor("来自 ", typeName, Util.setForumTypeColor(categoryList, typeName, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));
        //获取分享数
        tvShare.setText(NumberDisplyFormat.takeawaySaleCountForPro(forumBBsListBean.share_count));
        //获取评论数
        replyNumTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(forumBBsListBean.comment_count));
        //获取点赞数
        fabulousNumTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(forumBBsListBean.good_count));

        // Only 0 means not liked; any other value shows the red icon.
        if (forumBBsListBean.good_flag == 0) {//没点赞
            fabulousIv.setImageResource(R.drawable.ic_prase);
        } else {
            fabulousIv.setImageResource(R.drawable.ic_prase_red);
        }
        // A new listener is set on every bind, so the share menu always uses the bean currently
        // shown.
        tvShare.setOnClickListener(new OnShareClickListenerImpl(tvShare, forumBBsListBean));

    }

    /**
     * 分享
     */
    private final class OnShareClickListenerImpl implements View.OnClickListener {

        TextView mView;
        ForumBBsListBean bean;

        public OnShareClickListenerImpl(TextView tvShare, ForumBBsListBean entity) {
            mView = tvShare;
            this.bean = entity;
        }

        public void onClick(View v) {
            showMoreItem(mView, bean);
        }
    }

    /**
     * 获取更多菜单
     */
    private void showMoreItem(TextView anchor, ForumBBsListBean forumBBsListBean) {
        if (forumBBsListBean == null) {
            return;
        }
        //获取更多对象
        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow((BaseActivity) mContext, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int position) {
                OLog.e("=====onCallBack============position=" + position);
                return true;
            }
        });
        topNavMenuWindow.setmShareObj(getShareObj(forumBBsListBean));
        topNavMenuWindow.showPopupwindow(anchor);
    }

    //获取分享对象
    private ShareObj getShareObj(ForumBBsListBean forumBBsListBean) {
        if (forumBBsListBean == null) {
            return null;
        }
        ShareObj shareObj = new ShareObj();
        String imgUrl = null;
        // The thumbnail of the first image is shared. With no images, imgUrl stays null.
        if (forumBBsListBean.images != null && !forumBBsListBean.images.isEmpty()) {
            imgUrl = forumBBsListBean.images.get(0).thbpic;
        }
        String items = forumBBsListBean.content;
        shareObj.setContent(items);
        // Title falls back first to the content, then to the app name when both are blank.
        items = forumBBsListBean.title;
        if (StringUtils.isNullWithTrim(items)) {
            if (StringUtils.isNullWithTrim(shareObj.getContent())) {
                items = mContext.getString(R.string.app_name);
            } else {
                items = shareObj.getContent();
            }
        }
        shareObj.setTitle(items);
        shareObj.setImgUrl(imgUrl);
        shareObj.setShareType(5);
        shareObj.setShareId(String.valueOf(forumBBsListBean.id));
        shareObj.setShareUrl(forumBBsListBean.shareUrl);
        OLog.e("==============getTitle=" + shareObj.getTitle() + " getContent=" + shareObj.getContent() + " getImgUrl=" + shareObj.getImgUrl() + " getShareUrl=" + shareObj.getShareUrl());
        return shareObj;
    }


    /**
     * Row for a forum post with a video cover. The cover height and margins come from the adapter
     * fields at creation time.
     */
    public class ForumThemeVideoHolder extends RecyclerView.ViewHolder {
        RoundedImageView headIconIv;//头像
        UserPerInfoView userLy;
        TextView sendTimeTv;//发布时间
        TextView comeFromTv;//来自
        ImageView typeIv;//类型 置顶
        TextView titleTv;//标题
        TextView describeTv;//描述
        TextView tvShare;//分享数
        TextView replyNumTv;//回复数
        TextView fabulousNumTv;//点赞数
        ImageView fabulousIv;//点赞Icon
        LinearLayout fabulousLayout;//点赞
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        FrameLayout forumVideoLayout;//视频封面区域
        ImageView forumVideoIv;
        TextView forum_video_duration_tv;//视频时间

        /**
         * 底部推荐
         */
        public LinearLayout llBottomStyleContainer; //底部容器

        public ForumThemeVideoHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            headIconIv = (RoundedImageView) convertView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) convertView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) convertView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) convertView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) convertView.findViewById(R.id.forum_post_type_iv);
            titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            describeTv = (TextView) convertView.findViewById(R.id.describe_tv);
            tvShare = (TextView) convertView.findViewById(R.id.tv_share);
            replyNumTv = (TextView) convertView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) convertView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) convertView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) convertView.findViewById(R.id.fabulous_layout);
            adminItem1Tv = (TextView) convertView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv = (TextView) convertView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = (TextView) convertView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = (TextView) convertView.findViewById(R.id.admin_item4_tv);
            forumVideoLayout = (FrameLayout) convertView.findViewById(R.id.forum_video_layout);
            forumVideoIv = (ImageView) convertView.findViewById(R.id.forum_video_iv);
            forum_video_duration_tv = (TextView) convertView.findViewById(R.id.forum_video_duration_tv);
            // pictureHeight and the margins are read once, when the holder is created. Changing
            // them later affects only holders created afterwards.
            LinearLayout.LayoutParams paramsForumVideoIcon = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pictureHeight);
            paramsForumVideoIcon.setMargins(leftMargin, topMargin, rightMargin, 0);
            forumVideoLayout.setLayoutParams(paramsForumVideoIcon);
            forumVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on setData having stored the bound position as this view's tag. The
                    // position indexes mCategoryList directly, so the tag must match the current
                    // list.
                    int position = (Integer) v.getTag();
                    ForumBBsListBean forumBBsListBean = (ForumBBsListBean) mCategoryList.get(position).getTempleteData();
                    //获取视频地址
                    ForumVideoParameterEntity videoParameterEntity = Util.parseVideoInfo(forumBBsListBean.video);
                    if (videoParameterEntity != null) {
                        ForumVideoPayActivity.launcher(mContext, forumBBsListBean.video, forumBBsListBean.images.get(0).pic, "" + forumBBsListBean.id, 2);
                    }
                }
            });
            onPublicClick(convertView, headIconIv, userLy, fabulousLayout);
        }

        private void setData(ForumBBsListBean bean,int position) {
            // Tags are set before anything else so that every click handler sees this bind's
            // position.
            itemView.setTag(position);
            // The head icon stores the position under the selected_position key, unlike the other
            // plain tags. Any listener reading it must use the same key.
            headIconIv.setTag(R.id.selected_position, position);
            userLy.mNickNameTv.setTag(position);
            forumVideoLayout.setTag(position);
            fabulousLayout.setTag(position);
            typeIv.setVisibility(View.GONE);
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, bean);
            setTitleAndContent(titleTv,describeTv,bean);
            if (bean.images != null && bean.images.size() > 0) {
                ForumBBsImagsEntity forumBBsImagsEntity = bean.images.get(0);
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (forumBBsImagsEntity.tw < forumBBsImagsEntity.th) {//竖图
                    // For a portrait cover, the width is scaled so the image keeps its aspect
                    // ratio at the fixed height. For example, tw 300, th 600 and pictureHeight 400
                    // give a width of 300 * 400 / 600 = 200. Landscape and square covers keep
                    // MATCH_PARENT.
                    width = (int) (forumBBsImagsEntity.tw * pictureHeight / forumBBsImagsEntity.th);
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, pictureHeight);
                params.gravity = Gravity.CENTER;
                forumVideoIv.setLayoutParams(params);
                //加载封面
                mImageLoader.display(forumVideoIv, forumBBsImagsEntity.pic);
                //加载模糊背景
                mImageLoader.loadNetworkDrawableBlurTransformation(forumVideoLayout, forumBBsImagsEntity.pic, 10, 3);
            } else {
                // Clears the cover left over from a recycled holder when the post has no images.
                forumVideoIv.setImageResource(0);
            }

            //获取视频
            ForumVideoParameterEntity videoParameterEntity = Util.parseVideoInfo(bean.video);
            // When parsing returns null, the duration text is left as it is.
            if (videoParameterEntity != null) {
                //获取视频时间
                int videoTime = videoParameterEntity.getVideoTime();
                forum_video_duration_tv.setText(DateUtils.getVideoPayTime(videoTime));
            }
            ForumUtil.bottomRecommend(mContext, this, bean);
        }
    }
}
