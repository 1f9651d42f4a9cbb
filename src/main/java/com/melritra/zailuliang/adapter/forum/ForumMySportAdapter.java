package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.listener.ForumCollectDeleteListener;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.ForumSportLookInfoListener;
import com.melritra.zailuliang.listener.OnTouchInvalidPositionListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.ForumPostGridView;
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

public class ForumMySportAdapter extends RecyclerView.Adapter<ForumMySportAdapter.SportHolder> {

    private static final String FLAG_COMPE = "[#compe]";
    private static final String FLAG_RECOMMEND = "[#recomm]";
    private static final String FLAG_SPORT = "[#sport]";
    private static final String FLAG_VOTE = "[#vote]";
    private static final String FLAG_RADIO = "[#radio]";
    private static final String FLAG_MULTIPLE = "[#multiple]";
    private static final String FLAG_OVER = "[#over]";
    private static final String FLAG_COME_ING = "[#ing]";
    private Context mCotenxt;
    private List<ForumBBsListBean> bbsBeanList;
    private ForumSportLookInfoListener mLookInfoListener;
    private PostItemClickListener postItemClickListener;
    private ForumCollectDeleteListener collectDeleteListener;
    private VerticalImageSpan radioImageSpan;
    private VerticalImageSpan multipleImageSpan;
    private VerticalImageSpan voteImageSpan;
    private VerticalImageSpan compImageSpan;
    private VerticalImageSpan recomImageSpan;
    private VerticalImageSpan sportImageSpan;
    private VerticalImageSpan overImageSpan;
    private VerticalImageSpan ingImageSpan;
    private BitmapManager mImageLoader = BitmapManager.get();
    private StringBuilder stringBuilder = new StringBuilder();

    private int threePictureWidth; // 图片的宽度 这里默认是3个图片

    private int gvwidth;// GridView的宽
    private boolean isDeleteVisible = false;
    private ForumHeadClickListener headClickListener;
    private boolean isShowFrom = false;//是否显示来源
    public ForumMySportAdapter(Context mCotenxt, List<ForumBBsListBean> bbsBeanList, int width) {
        this.mCotenxt = mCotenxt;
        this.bbsBeanList = bbsBeanList;
        this.threePictureWidth = width;
        // The grid is the screen width less 20dp, and each of three cells gets a third of what is
        // left after another 10dp. At 1080px and density 3: 1080 - 60 = 1020, then (1020 - 30) / 3
        // = 330.
        gvwidth = DensityUtils.getScreenW(mCotenxt) - DensityUtils.dip2px(mCotenxt, 20) - 0;
        threePictureWidth = (gvwidth - DensityUtils.dip2px(mCotenxt, 10)) / 3;
        initFlagImg();
    }

    /**
     * Builds one image span per title marker. The same span objects are set into every row's title
     * text.
     */
    private void initFlagImg() {
        Drawable drawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_digest_icon);
        int height = DensityUtils.dip2px(mCotenxt, 15);
        // Each icon is scaled to 15dp high with its width in proportion; a 40x20 drawable at
        // density 3 becomes 90x45.
        int width = drawable.getMinimumWidth() * height / drawable.getMinimumHeight();
        drawable.setBounds(0, 0, width, height);
        compImageSpan = new VerticalImageSpan(drawable);//使用定义的Span

        Drawable drawable1 = mCotenxt.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
        int height1 = DensityUtils.dip2px(mCotenxt, 15);
        int width1 = drawable1.getMinimumWidth() * height1 / drawable1.getMinimumHeight();
        drawable1.setBounds(0, 0, width1, height1);
        recomImageSpan = new VerticalImageSpan(drawable1);//使用定义的Span

        Drawable drawable2 = mCotenxt.getResources().getDrawable(R.drawable.forum_post_sport_icon);
        int height2 = DensityUtils.dip2px(mCotenxt, 15);
        int width2 = drawable2.getMinimumWidth() * height2 / drawable2.getMinimumHeight();
        drawable2.setBounds(0, 0, width2, height2);
        sportImageSpan = new VerticalImageSpan(drawable2);//使用定义的Span

        Drawable drawable3 = mCotenxt.getResources().getDrawable(R.drawable.forum_post_vote_icon);
        int height3 = DensityUtils.dip2px(mCotenxt, 15);
        int width3 = drawable3.getMinimumWidth() * height3 / drawable3.getMinimumHeight();
        drawable3.setBounds(0, 0, width3, height3);
        voteImageSpan = new VerticalImageSpan(drawable3);//使用定义的Span

        Drawable drawable4 = mCotenxt.getResources().getDrawable(R.drawable.forum_post_radio_icon);
        int height4 = DensityUtils.dip2px(mCotenxt, 15);
        int width4 = drawable4.getMinimumWidth() * height4 / drawable4.getMinimumHeight();
        drawable4.setBounds(0, 0, width4, height4);
        radioImageSpan = new VerticalImageSpan(drawable4);//使用定义的Span

        Drawable drawable5 = mCotenxt.getResources().getDrawable(R.drawable.forum_post_over_icon);
        int height5 = DensityUtils.dip2px(mCotenxt, 15);
        int width5 = drawable5.getMinimumWidth() * height5 / drawable5.getMinimumHeight();
        drawable5.setBounds(0, 0, width5, height5);
        overImageSpan = new VerticalImageSpan(drawable5);//使用定义的Span

        Drawable drawable6 = mCotenxt.getResources().getDrawable(R.drawable.forum_post_ing_icon);
        int height6 = DensityUtils.dip2px(mCotenxt, 15);
        int width6 = drawable6.getMinimumWidth() * height6 / drawable6.getMinimumHeight();
        drawable6.setBounds(0, 0, width6, height6);
        ingImageSpan = new VerticalImageSpan(drawable6);//使用定义的Span

        Drawable drawable7 = mCotenxt.getResources().getDrawable(R.drawable.forum_post_multiple_icon);
        int height7 = DensityUtils.dip2px(mCotenxt, 15);
        int width7 = drawable7.getMinimumWidth() * height7 / drawable7.getMinimumHeight();
        drawable7.setBounds(0, 0, width7, height7);
        multipleImageSpan = new VerticalImageSpan(drawable7);//使用定义的Span
    }

    /**
     * 设置删除按钮标记，为true时新建的条目隐藏删除按钮
     *
     * @param visible
     */
    public void setDeleteVisible(boolean visible) {
        // Read only when a holder is created, so a change affects only holders inflated
        // afterwards; existing and recycled holders keep their delete button state.
        this.isDeleteVisible = visible;
    }
    public void setIsShowFrom(boolean isShowFrom)
    {
        this.isShowFrom =isShowFrom;
    }
    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p/>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p/>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @Override
    public SportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCotenxt).inflate(R.layout.forum_item_my_sport_post, parent, false);
        return new SportHolder(view);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p/>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p/>
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(final SportHolder holder, final int position) {
        ForumBBsListBean forumListBean = bbsBeanList.get(position);
        /**---------------------主题信息---------------------**/
        holder.replyNumberTv_1.setText(forumListBean.comment_count + "");
        holder.goodNumberTv_1.setText(forumListBean.good_count + "");
        holder.sendTimeTv_1.setText(DateUtils.forumTheCurrenTimeStr(forumListBean.creation_time));
        if (!TextUtils.isEmpty(forumListBean.content)) {
            holder.describeTv_1.setVisibility(View.VISIBLE);
            holder.describeTv_1.setText(forumListBean.content);
        } else {
            holder.describeTv_1.setVisibility(View.GONE);
        }
        if(isShowFrom && !StringUtils.isNullWithTrim(forumListBean.type_name))
        {
            if(!StringUtils.isNullWithTrim(forumListBean.tc)){
                // tc holds a colour without the leading '#'. Color.parseColor throws
                // IllegalArgumentException if the joined string is not a valid colour.
                holder.come_form_tv.setText(Html.fromHtml(Util.jointStrColor("",forumListBean.type_name , Color.parseColor("#" + forumListBean.tc))));
            }
            else {
                holder.come_form_tv.setText(Html.fromHtml(Util.jointStrColor("",forumListBean.type_name , mCotenxt.getResources().getColor(R.color.mine_order_alipay_bg))));
            }
        }else{
            // A single space keeps the view showing one blank line instead of the previous row's
            // source.
            holder.come_form_tv.setText(" ");
        }
        if (forumListBean.img_count > 1) {
            // The adapter and a fresh click listener holding this row's bean are set on every
            // bind, so a recycled grid opens the current post's images.
            holder.adapter.updateAdapter(forumListBean.images, forumListBean.img_count);
            holder.pictureGv_1.setAdapter(holder.adapter);
            holder.pictureGv_1.setOnItemClickListener(new PostThemeGridClickListener(forumListBean));
            holder.pictureGv_1.setOnTouchInvalidPositionListener(new OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;
                }
            });
            holder.one_iv.setVisibility(View.GONE);
            holder.pictureGv_1.setVisibility(View.VISIBLE);
        } else if (forumListBean.img_count == 1) {
            // The placeholder is set before loading so a recycled row does not briefly show the
            // previous post's picture.
            holder.one_iv.setImageResource(R.drawable.cs_pub_default_pic);
            if (forumListBean.images != null && forumListBean.images.size() > 0) {
                ForumBBsImagsEntity forumBBsImagsEntity = forumListBean.images.get(0);
                holder.pictureGv_1.setVisibility(View.GONE);
                holder.one_iv.setVisibility(View.VISIBLE);
                // The height was fixed to threePictureWidth when the holder was created, so this
                // width keeps the image's aspect ratio. With tw 800, th 600 and a width of 330,
                // the view is 440 wide.
                holder.one_iv.getLayoutParams().width = (int) (forumBBsImagsEntity.tw * threePictureWidth / forumBBsImagsEntity.th);
                holder.one_iv.setOnClickListener(new PostThremePictureClickListener(forumListBean, 0));
                mImageLoader.display(holder.one_iv, forumBBsImagsEntity.thbpic);
                // The GIF check uses the full image path, while the view displays the thumbnail.
                holder.one_iv.setIsgif(FileType.isGif(forumBBsImagsEntity.pic));
            }
        } else {
            holder.one_iv.setVisibility(View.GONE);
            holder.pictureGv_1.setVisibility(View.GONE);
        }

        // The sign-up line appears only for vote (2) and sport (3) posts.
        if (forumListBean.bbs_type == 2 || forumListBean.bbs_type == 3) {
            // Zero or fewer days left until end_time counts as closed; otherwise end_time is shown
            // as received.
            if (DateUtils.getNowIntervalDays(forumListBean.end_time) <= 0) {
                holder.pointTv_1.setText(forumListBean.actual_count + "人参与,报名已截止");
            } else {
                holder.pointTv_1.setText(forumListBean.actual_count + "人参与,报名截止日期: " + forumListBean.end_time);
            }

            holder.pointTv_1.setVisibility(View.VISIBLE);
        } else {
            holder.pointTv_1.setVisibility(View.GONE);
        }
        //查看报名填报信息
        holder.look_can_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLookInfoListener != null) {
                    mLookInfoListener.OnLookSportInfoListener(position);
                }

            }
        });
        //条目点击
        holder.llayout_theme_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postItemClickListener != null) {
                    postItemClickListener.postItemClickListener(position);
                }
            }
        });
        //项目长按  删除
        holder.llayout_theme_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //项目长按删除
                if (collectDeleteListener != null) {
                    collectDeleteListener.OnCollectDeleteListener(position);
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
        //删除
        holder.delete_post_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectDeleteListener != null) {
                    collectDeleteListener.OnCollectDeleteListener(position);
                }

            }
        });
        setImageTypeFlag(forumListBean, holder.titleTv_1);
    }


    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return bbsBeanList == null ? 0 : bbsBeanList.size();
    }

    /**
     * The grid width and the single-image height are fixed once per holder. Each holder owns its
     * own grid adapter, refilled on every bind.
     */
    public class SportHolder extends RecyclerView.ViewHolder {
        public LinearLayout llayout_theme_1;//项目点击事件
        public TextView replyNumberTv_1;//帖子回复数
        public TextView goodNumberTv_1;//帖子点赞数
        public TextView sendTimeTv_1;//发送时间
        public TextView titleTv_1;//标题
        public TextView describeTv_1;//描述
        public ForumPostGridView pictureGv_1;
        public LoadingImgView one_iv;
        public ForumPostThemeAdapter adapter;//多张图片时使用的适配器
        public TextView pointTv_1;//参与人数及报名截止信息
        public TextView look_can_tv;//备赛活动查看参赛信息
        public View view_1;//分割线
        public TextView delete_post_tv;//删除
        public TextView come_form_tv;

        public SportHolder(View itemView) {
            super(itemView);
            llayout_theme_1 = (LinearLayout) itemView.findViewById(R.id.llayout_theme);
            replyNumberTv_1 = (TextView) itemView.findViewById(R.id.reply_number_tv);
            goodNumberTv_1 = (TextView) itemView.findViewById(R.id.good_number_tv);
            sendTimeTv_1 = (TextView) itemView.findViewById(R.id.send_time_tv);
            titleTv_1 = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv_1 = (TextView) itemView.findViewById(R.id.describe_tv);
            pictureGv_1 = (ForumPostGridView) itemView.findViewById(R.id.picture_gv);
            pictureGv_1.getLayoutParams().width = gvwidth;
            pointTv_1 = (TextView) itemView.findViewById(R.id.point_tv);
            one_iv = (LoadingImgView) itemView.findViewById(R.id.one_iv);
            one_iv.getLayoutParams().height = threePictureWidth;
            adapter = new ForumPostThemeAdapter(mCotenxt, threePictureWidth);
            pictureGv_1.setAdapter(adapter);
            view_1 = itemView.findViewById(R.id.view_1);
            look_can_tv = (TextView) itemView.findViewById(R.id.look_can_tv);
            delete_post_tv = (TextView) itemView.findViewById(R.id.delete_post_tv);
            come_form_tv = (TextView) itemView.findViewById(R.id.come_from_tv);
            if (isDeleteVisible) {
                delete_post_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports the position fixed at construction, and only when a head listener is set.
     */
    public class HeadOnClickListener implements View.OnClickListener {
        private int mPosition;

        public HeadOnClickListener(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (headClickListener != null) {
                headClickListener.FormHeadItemClickListener(mPosition);
            }

        }
    }

    /*
        为标题设置标记图标
     */
    private void setImageTypeFlag(ForumBBsListBean forumListBean, TextView tv) {
        // One builder is shared by every bind and cleared here first, so binding must stay on one
        // thread. Markers go in this order: top, recommend, sport or vote, title, then the vote
        // kind, then over or in progress. For example, an open, recommended single-choice vote
        // titled "Lunch" becomes "[#recomm][#vote]Lunch[#radio][#ing]".
        stringBuilder.setLength(0);
        if (forumListBean.isTop == 1) {
            stringBuilder.append(FLAG_COMPE);
        }
        if (forumListBean.recommend == 1) {
            stringBuilder.append(FLAG_RECOMMEND);
        }
        if (forumListBean.bbs_type == 3) {
            stringBuilder.append(FLAG_SPORT);
        } else if (forumListBean.bbs_type == 2) {
            stringBuilder.append(FLAG_VOTE);
        }
        if (!StringUtils.isNullWithTrim(forumListBean.title)) {
            stringBuilder.append(forumListBean.title);
        }
        if (forumListBean.bbs_type == 3) {//备赛
            //判断是否过期
            boolean isOver = DateUtils.compareYYMMDDHHMMSS(forumListBean.end_time);
            if (isOver) {
                stringBuilder.append(FLAG_OVER);
            } else {
                stringBuilder.append(FLAG_COME_ING);
            }

        }
        if (forumListBean.bbs_type == 2) {//投票
            // vote_type 0 shows the single-choice marker; any other value shows multiple choice.
            if (forumListBean.vote_type == 0) {
                stringBuilder.append(FLAG_RADIO);
            } else {
                stringBuilder.append(FLAG_MULTIPLE);
            }
            //判断是否过期
            boolean isOver = DateUtils.compareYYMMDDHHMMSS(forumListBean.end_time);
            if (isOver) {
                stringBuilder.append(FLAG_OVER);
            } else {
                stringBuilder.append(FLAG_COME_ING);
            }
        }
        // SpannableString copies the builder's characters, so clearing the shared builder on the
        // next bind leaves this row's title unchanged.
        SpannableString spanText = new SpannableString(stringBuilder);
        //匹配置顶
        int startCompel = stringBuilder.indexOf(FLAG_COMPE);
        int endCompel = startCompel + FLAG_COMPE.length();
        if (startCompel >= 0) {
            spanText.setSpan(compImageSpan, startCompel, endCompel, 1);
        }
        //匹配推荐
        int startRecomm = stringBuilder.indexOf(FLAG_RECOMMEND);
        int endRecomm = startRecomm + FLAG_RECOMMEND.length();
        if (startRecomm >= 0) {
            spanText.setSpan(recomImageSpan, startRecomm, endRecomm, 1);
        }
        //匹配备赛
        int startSport = stringBuilder.indexOf(FLAG_SPORT);
        int endSport = startSport + FLAG_SPORT.length();
        if (startSport >= 0) {
            spanText.setSpan(sportImageSpan, startSport, endSport, 1);
        }
        //匹配投票
        int startVote = stringBuilder.indexOf(FLAG_VOTE);
        int endVote = startVote + FLAG_VOTE.length();
        if (startVote >= 0) {
            spanText.setSpan(voteImageSpan, startVote, endVote, 1);
        }
        //匹配单选投票
        int startRad = stringBuilder.indexOf(FLAG_RADIO);
        int endRad = startRad + FLAG_RADIO.length();
        if (startRad >= 0) {
            spanText.setSpan(radioImageSpan, startRad, endRad, 1);
        }
        //匹配多选投票
        int startMul = stringBuilder.indexOf(FLAG_MULTIPLE);
        int endMul = startMul + FLAG_MULTIPLE.length();
        if (startMul >= 0) {
            spanText.setSpan(multipleImageSpan, startMul, endMul, 1);
        }
        //匹配已过期
        int startOver = stringBuilder.indexOf(FLAG_OVER);
        int endOver = startOver + FLAG_OVER.length();
        if (startOver >= 0) {
            spanText.setSpan(overImageSpan, startOver, endOver, 1);
        }
        //匹配进行中
        int starting = stringBuilder.indexOf(FLAG_COME_ING);
        int endIng = starting + FLAG_COME_ING.length();
        if (starting >= 0) {
            spanText.setSpan(ingImageSpan, starting, endIng, 1);
        }
        // Any marker makes the text non-empty, so the title line hides only when there are no
        // markers and the title is blank.
        if (spanText.length() > 0) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
        tv.setText(spanText);
    }

    /**
     * Does nothing for a null list. Each entry keeps both thumbnail and full URL, and position
     * selects the picture shown first.
     */
    private void toPicture(int position, List<ForumBBsImagsEntity> imagsEntityList) {
        if (null != imagsEntityList) {
            ArrayList<PhotoItem> images = new ArrayList<PhotoItem>();
            for (ForumBBsImagsEntity entity : imagsEntityList) {
                PhotoItem item = new PhotoItem();
                item.setThb_url(entity.thbpic);
                item.setUrl(entity.pic);
                images.add(item);
            }
            //传到展示界面
            IntentUtils.showImgsActivity(mCotenxt, images, position);
        }
    }

    //主题单张图片点击事件
    public class PostThremePictureClickListener implements View.OnClickListener {
        private ForumBBsListBean bean;
        private int position;

        public PostThremePictureClickListener(ForumBBsListBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            toPicture(position, bean.images);
        }
    }

    public void setPostItemClickListener(PostItemClickListener postItemClickListener) {
        this.postItemClickListener = postItemClickListener;
    }

    //主题图片列表条目点击事件
    public class PostThemeGridClickListener implements AdapterView.OnItemClickListener {
        private ForumBBsListBean bean;
        private int type;

        public PostThemeGridClickListener(ForumBBsListBean bbsBeanList) {
            this.bean = bbsBeanList;
        }


        /**
         * Callback method to be invoked when an item in this AdapterView has
         * been clicked.
         * <p/>
         * Implementers can call getItemAtPosition(position) if they need
         * to access the data associated with the selected item.
         *
         * @param parent   The AdapterView where the click happened.
         * @param view     The view within the AdapterView that was clicked (this
         *                 will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         * @param id       The row id of the item that was clicked.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid position is used directly as the index into bean.images.
            toPicture(position, bean.images);
        }
    }

    public void setOnLookInfoListener(ForumSportLookInfoListener lookListener) {
        this.mLookInfoListener = lookListener;
    }

    public void setHeadItemClickListener(ForumHeadClickListener clickListener) {
        this.headClickListener = clickListener;
    }

    public void setDeleteListener(ForumCollectDeleteListener deleteListener) {
        this.collectDeleteListener = deleteListener;
    }

}
