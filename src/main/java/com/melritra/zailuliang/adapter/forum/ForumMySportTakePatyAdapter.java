/*
 * Binds a list of forum posts into RecyclerView rows showing the author block, an optional "来自"
 * source label, reply and like counts, post time, body text, images and, for posts of type 2 or 3,
 * a participant and deadline line. The title is built by setImageTypeFlag as plain text with
 * marker tokens such as "[#vote]" around the post title, then each marker's first occurrence is
 * covered by an icon span prepared once in initFlagImg. Row taps, avatar and nickname taps, "look"
 * and delete taps are passed on by adapter position to listeners registered through the setters,
 * while image taps open an image viewer through toPicture. Picture sizes are computed once in the
 * constructor from the screen width and read by every SportHolder, and setDeleteVisible only
 * affects holders created after it is called.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.ForumPostGridView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 参与动太
 *
 */
public class ForumMySportTakePatyAdapter extends RecyclerView.Adapter<ForumMySportTakePatyAdapter.SportHolder>{

    /**
     * One loader instance, shared by all rows, for both avatars and post thumbnails.
     */
    private BitmapManager mImageLoader = BitmapManager.get();

    private PostItemClickListener postItemClickListener;
    private ForumCollectDeleteListener collectDeleteListener;
    private ForumSportLookInfoListener mLookInfoListener;
    private ForumHeadClickListener headClickListener;

    /**
     * Held by reference, not copied; getItemCount treats null as empty, but onBindViewHolder calls
     * get on it without a null check.
     */
    private List<ForumBBsListBean> bbsBeanList;

    /**
     * Side length of the single-image view and the cell size handed to each grid adapter; the
     * constructor replaces the passed-in value with one derived from gvwidth.
     */
    private int threePictureWidth;
    /** 精华帖flag */
    private static final String FLAG_COMPE = "[#compe]";
    /** 推荐flag */
    private static final String FLAG_RECOMMEND = "[#recomm]";
    /** 日程flag */
    private static final String FLAG_SPORT = "[#sport]";
    /** 投票flag */
    private static final String FLAG_VOTE = "[#vote]";
    /** 单选flag */
    private static final String FLAG_RADIO = "[#radio]";
    /** 过期flag */
    private static final String FLAG_OVER = "[#over]";
    /** 进行flag */
    private static final String FLAG_COME_ING = "[#ing]";
    /** 多选flag */
    private static final String FLAG_MULTIPLE = "[#multiple]";

    /**
     * Each icon span is created once in initFlagImg and reused for every title, so all rows share
     * the same span objects.
     */
    private VerticalImageSpan compImageSpan;
    private VerticalImageSpan recomImageSpan;
    private VerticalImageSpan sportImageSpan;
    private VerticalImageSpan voteImageSpan;
    private VerticalImageSpan ingImageSpan;
    private VerticalImageSpan overImageSpan;
    private VerticalImageSpan radioImageSpan;
    private VerticalImageSpan multipleImageSpan;

    private Context mCotenxt;

    /**
     * Scratch buffer reused by every setImageTypeFlag call, which clears it first, so each title
     * starts empty.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Read only in the SportHolder constructor: when true, holders built afterwards hide
     * delete_post_tv, and holders already built keep their state.
     */
    private boolean isDeleteVisible = false;

    /**
     * Width given to each row's picture grid: screen width minus 20dp and minus the avatar column
     * width.
     */
    private int gvwidth;

    /*
    * 是否显示标签
     */
    private boolean isShowFrom = false;

    /**
     * Read on every bind, so a change shows once rows are rebound.
     */
    public void setIsShowFrom(boolean isShowFrom) {
        this.isShowFrom = isShowFrom;
    }

    /**
     * The threePictureWidth argument is stored but then overwritten on the last sizing line, so
     * the caller's value has no effect.
     */
    public ForumMySportTakePatyAdapter(Context cotenxt, List<ForumBBsListBean> bbsBeanList, int threePictureWidth){
        this.mCotenxt = cotenxt;
        this.bbsBeanList = bbsBeanList;
        this.threePictureWidth = threePictureWidth;
        // The avatar column is 110/640 of the screen width, e.g. a 1080px screen gives (int)
        // 185.625 = 185; if dip2px(20) returns 60, gvwidth = 1080 - 60 - 185 = 835.
        int headWidht = (int) (110.0f * (float) DensityUtils.getScreenW(cotenxt) / 640.0f);
        gvwidth = DensityUtils.getScreenW(cotenxt) - DensityUtils.dip2px(mCotenxt, 20) - headWidht;
        // Three cells across the grid after 10dp of spacing, using integer division: with gvwidth
        // 835 and dip2px(10) returning 30, (835 - 30) / 3 = 268.
        this.threePictureWidth = ((int)((float)gvwidth - DensityUtils.dip2px(mCotenxt, 10))) / 3;
        initFlagImg();
    }

    /**
     * Loads the eight flag icons and scales each to a 15dp height, keeping its aspect ratio. For
     * example, a 40x20 drawable with a 45px height becomes 90px wide. A drawable whose minimum
     * height is 0 would throw ArithmeticException in the integer division.
     */
    private void initFlagImg(){
        Drawable drawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_digest_icon);
        int scaleDimenson = DensityUtils.dip2px(mCotenxt, 15);
        drawable.setBounds(0, 0, scaleDimenson * drawable.getMinimumWidth() / drawable.getMinimumHeight(),
                scaleDimenson);
        compImageSpan = new VerticalImageSpan(drawable);

        drawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
        drawable.setBounds(0, 0, scaleDimenson * drawable.getMinimumWidth() / drawable.getMinimumHeight(),
                scaleDimenson);
        recomImageSpan = new VerticalImageSpan(drawable);

        drawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_sport_icon);
        drawable.setBounds(0, 0, scaleDimenson * drawable.getMinimumWidth() / drawable.getMinimumHeight(),
                scaleDimenson);
        sportImageSpan = new VerticalImageSpan(drawable);

        drawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_vote_icon);
        drawable.setBounds(0, 0, scaleDimenson * drawable.getMinimumWidth() / drawable.getMinimumHeight(),
                scaleDimenson);
        voteImageSpan = new VerticalImageSpan(drawable);

        drawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_radio_icon);
        drawable.setBounds(0, 0, scaleDimenson * drawable.getMinimumWidth() / drawable.getMinimumHeight(),
                scaleDimenson);
        radioImageSpan = new VerticalImageSpan(drawable);

        drawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_over_icon);
        drawable.setBounds(0, 0, scaleDimenson * drawable.getMinimumWidth() / drawable.getMinimumHeight(),
                scaleDimenson);
        overImageSpan = new VerticalImageSpan(drawable);

        drawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_ing_icon);
        drawable.setBounds(0, 0, scaleDimenson * drawable.getMinimumWidth() / drawable.getMinimumHeight(),
                scaleDimenson);
        ingImageSpan = new VerticalImageSpan(drawable);

        drawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_multiple_icon);
        drawable.setBounds(0, 0, scaleDimenson * drawable.getMinimumWidth() / drawable.getMinimumHeight(),
                scaleDimenson);
        multipleImageSpan = new VerticalImageSpan(drawable);
    }

    /**
     * Must be called before the RecyclerView creates its holders for the value to reach the delete
     * buttons.
     */
    public void setDeleteVisible(boolean isDeleteVisible){
        this.isDeleteVisible = isDeleteVisible;
    }

    @Override
    public SportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCotenxt).inflate(R.layout.forum_item_sport_post, parent, false);
        return new SportHolder(view);
    }

    @Override
    public void onBindViewHolder(SportHolder holder, final int position) {
        // position indexes bbsBeanList directly, so the list must be non-null and still hold this
        // index.
        final ForumBBsListBean bbsBean = bbsBeanList.get(position);

        holder.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(bbsBean.nickname));
        holder.mUserInfo_ly.setLevelMt(bbsBean.mtitle);
        holder.mUserInfo_ly.setLevelValue(bbsBean.level+"");
        // lc is expected as bare hex digits without '#', e.g. "ff6600" becomes "#ff6600"; an empty
        // or malformed value makes Color.parseColor throw IllegalArgumentException.
        holder.mUserInfo_ly.setColor(Color.parseColor("#" + bbsBean.lc));
        holder.mUserInfo_ly.setMedalPicture(bbsBean.medal_pic);

        // Resets the avatar to the placeholder before loading, so a recycled row does not briefly
        // show the previous author's picture.
        holder.headIv_1.setImageResource(R.drawable.cs_pub_default_pic);
        mImageLoader.display(holder.headIv_1, bbsBean.headimage);
        // The label appears only when isShowFrom is on and type_name has non-blank text; its
        // colour comes from tc when present, otherwise from a fixed colour resource.
        if(isShowFrom && !StringUtils.isNullWithTrim(bbsBean.type_name)) {
            if (!StringUtils.isNullWithTrim(bbsBean.tc)) {
                holder.tvComeForm_1.setText(
                        Html.fromHtml(Util.jointStrColor("来自 ", bbsBean.type_name, Color.parseColor("#" + bbsBean.tc))));
            } else {
                holder.tvComeForm_1.setText(Html.fromHtml(Util.jointStrColor("来自 ", bbsBean.type_name,
                        mCotenxt.getResources().getColor(R.color.mine_order_alipay_bg))));
            }
        }else {
            // A single space clears any label left over from a recycled row without changing the
            // view's visibility.
            holder.tvComeForm_1.setText(" ");
        }
        holder.replyNumberTv_1.setText(bbsBean.comment_count + "");

        Resources res = mCotenxt.getResources();
        // The like icon is loaded and given bounds on every bind; setCompoundDrawables needs
        // bounds set, unlike setCompoundDrawablesWithIntrinsicBounds.
        Drawable drawable = res.getDrawable(R.drawable.forum_topic_zan_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.goodNumberTv_1.setCompoundDrawables(drawable, null, null, null);

        holder.goodNumberTv_1.setText(bbsBean.good_count+"");

        holder.sendTimeTv_1.setText(DateUtils.forumTheCurrenTimeStr(bbsBean.creation_time));
        // Empty or null content hides the description instead of leaving an empty line.
        if(!TextUtils.isEmpty(bbsBean.content)){
            holder.describeTv_1.setVisibility(View.VISIBLE);
            holder.describeTv_1.setText(bbsBean.content);
        }else{
            holder.describeTv_1.setVisibility(View.GONE);
        }

        // More than one image: the holder's own grid adapter is refilled and attached again, and
        // the click listener captures this bean so a tap opens this post's images.
        if(bbsBean.img_count > 1){
            holder.adapter.updateAdapter(bbsBean.images, bbsBean.img_count);
            holder.pictureGv_1.setAdapter(holder.adapter);
            holder.pictureGv_1.setOnItemClickListener(new PostThemeGridClickListener(bbsBean));
            // The listener returns false for touches on empty grid area.
            holder.pictureGv_1.setOnTouchInvalidPositionListener(new OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {

                    return false;
                }
            });
            holder.one_iv.setVisibility(View.GONE);
            holder.pictureGv_1.setVisibility(View.VISIBLE);
        }else if(bbsBean.img_count == 1){
            // Exactly one image: the view's height was fixed to threePictureWidth in SportHolder,
            // and here the width follows the thumbnail's aspect ratio. If images is null or empty,
            // the visibility of both picture views is left as it was.
            holder.one_iv.setImageResource(R.drawable.cs_pub_default_pic);
            if(bbsBean.images != null && bbsBean.images.size() > 0){
                ForumBBsImagsEntity forumBBsImagsEntity = bbsBean.images.get(0);
                holder.pictureGv_1.setVisibility(View.GONE);
                holder.one_iv.setVisibility(View.VISIBLE);
                // Width = tw * threePictureWidth / th; e.g. a 400x300 thumbnail with a 268 height
                // gives a width of 400 * 268 / 300 = 357.
                holder.one_iv.getLayoutParams().width = (int) (forumBBsImagsEntity.tw * threePictureWidth / forumBBsImagsEntity.th);
                holder.one_iv.setOnClickListener(new PostThremePictureClickListener(bbsBean, 0));
                mImageLoader.display(holder.one_iv, forumBBsImagsEntity.thbpic);
            }
        }else{
            holder.one_iv.setVisibility(View.GONE);
            holder.pictureGv_1.setVisibility(View.GONE);
        }

        // Types 2 and 3 show a participant line: when getNowIntervalDays(end_time) is 0 or less
        // the sign-up is shown as closed, otherwise the deadline string is shown as received.
        if(bbsBean.bbs_type == 2 || bbsBean.bbs_type == 3){
            if(DateUtils.getNowIntervalDays(bbsBean.end_time) <= 0){
                holder.pointTv_1.setText(bbsBean.actual_count+"人参与,报名已截止");
            }else {
                holder.pointTv_1.setText(bbsBean.actual_count+"人参与,报名截止日期: "+bbsBean.end_time);
            }
            holder.pointTv_1.setVisibility(View.VISIBLE);
        }else {
            holder.pointTv_1.setVisibility(View.GONE);
        }

        // Every click listener below captures the bind-time position and is recreated on each
        // bind; if items move without a rebind, the reported position can be stale.
        holder.look_can_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mLookInfoListener != null){
                    mLookInfoListener.OnLookSportInfoListener(position);
                }
            }
        });

        // The avatar and the nickname report the same event to headClickListener.
        holder.headIv_1.setOnClickListener(new HeadOnClickListener(position));

        holder.mUserInfo_ly.mNickNameTv.setOnClickListener(new HeadOnClickListener(position));

        holder.llayout_theme_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (postItemClickListener != null)
                    postItemClickListener.postItemClickListener(position);
            }
        });
        holder.delete_post_tv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (collectDeleteListener != null)
                    collectDeleteListener.OnCollectDeleteListener(position);
            }
        });

        // 标志设置
        setImageTypeFlag(bbsBean, holder.titleTv_1);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return bbsBeanList == null ? 0 : bbsBeanList.size();
    }

    /**
     * Builds the title as marker tokens plus text, in this order: [#compe] if isTop == 1,
     * [#recomm] if recommend == 1, [#sport] for type 3 or [#vote] for type 2, the trimmed-nonblank
     * title, then the state markers. For example isTop = 1, bbs_type = 2, vote_type = 0, title
     * "Poll" and a true date check give "[#compe][#vote]Poll[#radio][#over]". Each marker is then
     * replaced by its icon.
     */
    private void setImageTypeFlag(ForumBBsListBean bbsBeanAll, TextView titleTv_1) {
        stringBuilder.setLength(0);
        if(bbsBeanAll.isTop == 1) {
            stringBuilder.append(FLAG_COMPE);
        }
        if(bbsBeanAll.recommend == 1) {
            stringBuilder.append(FLAG_RECOMMEND);
        }
        if(bbsBeanAll.bbs_type == 3) {
            stringBuilder.append(FLAG_SPORT);
        } else if(bbsBeanAll.bbs_type == 2) {
            stringBuilder.append(FLAG_VOTE);
        }
        if(!StringUtils.isNullWithTrim(bbsBeanAll.title)) {
            stringBuilder.append(bbsBeanAll.title);
        }
        if(bbsBeanAll.bbs_type == 3) {
            // A true result from compareYYMMDDHHMMSS on end_time appends the over marker, a false
            // result the in-progress marker.
            if(DateUtils.compareYYMMDDHHMMSS(bbsBeanAll.end_time)) {
                stringBuilder.append(FLAG_OVER);
            } else {
                stringBuilder.append(FLAG_COME_ING);
            }
        }
        if(bbsBeanAll.bbs_type == 2) {
            // vote_type 0 gives the single-choice marker; any other value gives the
            // multiple-choice marker.
            if(bbsBeanAll.vote_type == 0) {
                stringBuilder.append(FLAG_RADIO);
                if(DateUtils.compareYYMMDDHHMMSS(bbsBeanAll.end_time)) {
                    stringBuilder.append(FLAG_OVER);
                } else {
                    stringBuilder.append(FLAG_COME_ING);
                }
            } else {
                stringBuilder.append(FLAG_MULTIPLE);
                if(DateUtils.compareYYMMDDHHMMSS(bbsBeanAll.end_time)) {
                    stringBuilder.append(FLAG_OVER);
                } else {
                    stringBuilder.append(FLAG_COME_ING);
                }
            }
        }
        String typeSource = stringBuilder.toString();
        SpannableString spannableString = new SpannableString(typeSource);
        // 精华帖flag设置
        int startCompe = typeSource.indexOf(FLAG_COMPE);
        // Despite its name this is the exclusive end index of the span, not a length.
        int lengthCompe = startCompe + FLAG_COMPE.length();
        if(startCompe >= 0) {
            spannableString.setSpan(compImageSpan, startCompe, lengthCompe, 1);
        }

        // 推荐flag设置
        int startRecom = typeSource.indexOf(FLAG_RECOMMEND);
        int lengthRecom = startRecom + FLAG_RECOMMEND.length();
        if(startRecom >= 0) {
            spannableString.setSpan(recomImageSpan, startRecom, lengthRecom, 1);
        }

        // 日程flag设置
        int startSport = typeSource.indexOf(FLAG_SPORT);
        int lengthSport = startSport + FLAG_SPORT.length();
        if(startSport >= 0) {
            spannableString.setSpan(sportImageSpan, startSport, lengthSport, 1);
        }

        // 投票flag设置
        int startVote = typeSource.indexOf(FLAG_VOTE);
        int lengthVote = startVote + FLAG_VOTE.length();
        if(startVote >= 0) {
            spannableString.setSpan(voteImageSpan, startVote, lengthVote, 1);
        }

        // 单选flag设置
        int startRadio = typeSource.indexOf(FLAG_RADIO);
        int lengthRadio = startRadio + FLAG_RADIO.length();
        if(startRadio >= 0) {
            spannableString.setSpan(radioImageSpan, startRadio, lengthRadio, 1);
        }

        // 多选flag设置
        int startMultiple = typeSource.indexOf(FLAG_MULTIPLE);
        int lengthMultiple = startMultiple + FLAG_MULTIPLE.length();
        if(startMultiple >= 0) {
            spannableString.setSpan(multipleImageSpan, startMultiple, lengthMultiple, 1);
        }

        // 过期flag设置
        int startOver = typeSource.indexOf(FLAG_OVER);
        int lengthOver = startOver + FLAG_OVER.length();
        if(startOver >= 0) {
            spannableString.setSpan(overImageSpan, startOver, lengthOver, 1);
        }

        // 进行flag设置
        int startIng = typeSource.indexOf(FLAG_COME_ING);
        int lengthIng = startIng + FLAG_COME_ING.length();
        if(startIng >= 0) {
            spannableString.setSpan(ingImageSpan, startIng, lengthIng, 1);
        }

        // The title view is hidden only when no marker and no title text were appended.
        if(spannableString.length() > 0) {
            titleTv_1.setVisibility(View.VISIBLE);
        } else {
            titleTv_1.setVisibility(View.GONE);
        }

        titleTv_1.setText(spannableString);
    }

    /**
     * function  跳转到图片
     */
    private void toPicture(int position, List<ForumBBsImagsEntity> bbsImgeList) {

        // Converts every image entity into a PhotoItem holding thumbnail and full URLs, then opens
        // the viewer starting at position; a null list does nothing.
        if(bbsImgeList != null){
            ArrayList<PhotoItem> photos = new ArrayList<>();
            for(int i = 0;i < bbsImgeList.size(); i++){
                ForumBBsImagsEntity entity = bbsImgeList.get(i);
                PhotoItem photo = new PhotoItem();
                photo.setThb_url(entity.thbpic);
                photo.setUrl(entity.pic);
                photos.add(photo);
            }

            IntentUtils.showImgsActivity(mCotenxt, photos, position);
        }
    }

    /**
     * item.setonClickListener 点击事件
     */
    public void setPostItemClickListener(PostItemClickListener postItemClickListener) {
        // Called with the bind-time adapter position when the row's theme area is tapped.
        this.postItemClickListener = postItemClickListener;
    }

    public void setOnLookInfoListener(ForumSportLookInfoListener listener){
        this.mLookInfoListener = listener;
    }

    public void setHeadItemClickListener(ForumHeadClickListener listener){
        this.headClickListener = listener;
    }

    public void setDeleteListener(ForumCollectDeleteListener listener){
        this.collectDeleteListener = listener;
    }

    /**
     * Stores the position at construction, so each bind creates a new instance for that row.
     */
    public class HeadOnClickListener implements View.OnClickListener
    {
        private int mPosition;
        public HeadOnClickListener(int postion)
        {
            mPosition = postion;
        }

        @Override
        public void onClick(View view) {
            if(headClickListener != null)
                headClickListener.FormHeadItemClickListener(mPosition);
        }
    }

    /**
     * Views are looked up once per holder, and the picture sizes computed in the adapter
     * constructor are written into their layout params here.
     */
    public class SportHolder extends RecyclerView.ViewHolder{

        public TextView replyNumberTv_1, goodNumberTv_1, sendTimeTv_1, titleTv_1, describeTv_1;
        public RoundedImageView headIv_1;
        public ForumPostGridView pictureGv_1;
        public ForumPostThemeAdapter adapter;
        public ImageView one_iv;
        public TextView pointTv_1 ,tvComeForm_1;
        public LinearLayout llayout_theme_1;
        public View view_1;
        public TextView look_can_tv, delete_post_tv;
        public UserPerInfoView mUserInfo_ly;
        public SportHolder(View itemView) {
            super(itemView);
            headIv_1 = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            llayout_theme_1 = (LinearLayout) itemView.findViewById(R.id.llayout_theme);

            replyNumberTv_1 = (TextView) itemView.findViewById(R.id.reply_number_tv);
            goodNumberTv_1 = (TextView) itemView.findViewById(R.id.good_number_tv);
            sendTimeTv_1 = (TextView) itemView.findViewById(R.id.send_time_tv);
            titleTv_1 = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv_1 = (TextView) itemView.findViewById(R.id.describe_tv);
            pictureGv_1 = (ForumPostGridView) itemView.findViewById(R.id.picture_gv);
            android.view.ViewGroup.LayoutParams par = pictureGv_1.getLayoutParams();
            // The layout params are changed in place before the row is attached, so no
            // setLayoutParams call is needed for the first layout.
            par.width = gvwidth;
            pointTv_1 = (TextView) itemView.findViewById(R.id.point_tv);

            one_iv = (ImageView) itemView.findViewById(R.id.one_iv);
            android.view.ViewGroup.LayoutParams p1 = one_iv.getLayoutParams();
            // Only the height is fixed here; the single-image binding sets the width per post.
            p1.height = threePictureWidth;

            // One grid adapter per holder, reused and refilled whenever more than one image is
            // bound.
            adapter = new ForumPostThemeAdapter(mCotenxt, threePictureWidth);
            pictureGv_1.setAdapter(adapter);

            view_1 = itemView.findViewById(R.id.view_1);

            look_can_tv = (TextView) itemView.findViewById(R.id.look_can_tv);
            delete_post_tv = (TextView) itemView.findViewById(R.id.delete_post_tv);

            tvComeForm_1 = (TextView) itemView.findViewById(R.id.come_from_tv);

            mUserInfo_ly = (UserPerInfoView) itemView.findViewById(R.id.user_ly);

            // isDeleteVisible is read at holder creation, so later calls to setDeleteVisible do
            // not change existing holders.
            if(isDeleteVisible) {
                delete_post_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the image viewer for the bean's images at the captured index; the single-image binding
     * always passes 0.
     */
    public class PostThremePictureClickListener implements View.OnClickListener
    {
        private ForumBBsListBean bean;
        private int position;

        public PostThremePictureClickListener(ForumBBsListBean bean, int position)
        {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            toPicture(position, bean.images);
        }
    }

    /**
     * The tapped grid cell's position is used as the viewer's starting index within the bean's
     * images.
     */
    public class PostThemeGridClickListener implements AdapterView.OnItemClickListener
    {
        private ForumBBsListBean bean;
        private int type;
        public PostThemeGridClickListener(ForumBBsListBean bean)
        {
            this.bean = bean;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            toPicture(position, bean.images);
        }

    }

}
