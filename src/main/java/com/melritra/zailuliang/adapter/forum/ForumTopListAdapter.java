/*
 * Binds a ranking of forum users into RecyclerView rows. Each row shows a nickname, level and
 * medal, an avatar, a grid of pictures and a rank badge for the first ten positions. It also shows
 * a follow, unfollow or rules button and a summary line. The ranking code mTopType and time index
 * mTimetype, given once in the constructor, choose the summary string and time label for every
 * row, while each entity's focus value chooses its button style. Button, avatar and picture taps
 * all go to the one ClickListener, and the listener can tell them apart by which trailing
 * arguments are null.
 */
package com.melritra.zailuliang.adapter.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.forum.ForumTopListBean;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

public class ForumTopListAdapter extends RecyclerView.Adapter<ForumTopListAdapter.ActorHolder> {
    private Context mContext;
    /**
     * Shared image loader, used here only for the avatar.
     */
    private BitmapManager mManager = BitmapManager.get();
    /**
     * Held by reference, not copied; getItemCount treats a null list as empty.
     */
    private List<ForumTopListBean.ForumTopListEntity> mtopList;
    /**
     * Ranking code read by setTopNum ("a", "b", "c", "d", "e", "f") and by setFocus, which shows
     * the rules entry only when it is "c".
     */
    private String mTopType;
    /**
     * Parsed with Integer.valueOf into an index of timeList for every ranking code except "e", so
     * it has to be "0" or "1" there.
     */
    private String mTimetype;
    private int screenWidth;

    /**
     * Time labels picked by mTimetype: "0" gives index 0, "1" gives index 1.
     */
    private String[] timeList = {"今日", "本月"};

    /**
     * The only receiver of row clicks; while it is null, all three click paths do nothing.
     */
    private ClickListener ClickListener;

    /**
     * screenWidth is not used by this class itself; it is handed to each row's
     * ForumTopListPictureAdapter, which uses it as the height of every picture cell.
     */
    public ForumTopListAdapter(int screenWidth, Context context, List<ForumTopListBean.ForumTopListEntity> topList, String topType, String timetype) {
        this.screenWidth = screenWidth;
        this.mContext = context;
        mtopList = topList;
        mTopType = topType;
        mTimetype = timetype;
    }

    @SuppressLint("NewApi")
    @Override
    public ActorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_top_list_layout, parent, false);
        return new ActorHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ActorHolder holder, final int position) {
        final ForumTopListBean.ForumTopListEntity entity = mtopList.get(position);
        //昵称
        holder.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(entity.nickname));
        //等级
        holder.mUserInfo_ly.setLevelMt(entity.medalTitle);
        holder.mUserInfo_ly.setLevelValue(entity.levelId + "");
        // levelColor is stored without the leading '#', so it is prefixed here; Color.parseColor
        // throws IllegalArgumentException if the joined text is not a valid colour.
        holder.mUserInfo_ly.setColor(Color.parseColor("#" + entity.levelColor));
        holder.mUserInfo_ly.setMedalPicture(entity.medalPicture);
        //处理图片列表
        holder.adapter = new ForumTopListPictureAdapter(screenWidth, mtopList.get(position).pictureList);
        holder.pictureGv.setAdapter(holder.adapter);
        //加载头像
        mManager.display(holder.headIconIv, entity.headimage);
        //关注
        setFocus(holder, entity);

        // Positions 0 to 9 get badges forum_topic_1 to forum_topic_10. The default branch hides
        // the badge, so a holder that showed one at position 3 and is rebound at position 15 does
        // not keep it.
        switch (position) {
            case 0:
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.forum_topic_1);
                break;
            case 1:
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.forum_topic_2);
                break;

            case 2:
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.forum_topic_3);
                break;

            case 3:
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.forum_topic_4);
                break;
            case 4:
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.forum_topic_5);
                break;
            case 5:
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.forum_topic_6);
                break;
            case 6:
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.forum_topic_7);
                break;
            case 7:
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.forum_topic_8);
                break;
            case 8:
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.forum_topic_9);
                break;
            case 9:
                holder.levelIv.setVisibility(View.VISIBLE);
                holder.levelIv.setImageResource(R.drawable.forum_topic_10);
                break;
            default:
                holder.levelIv.setVisibility(View.GONE);
                break;
        }


        //处理排行
        setTopNum(holder, entity);


        // A button tap sends entity.focus as the last argument and null picture arrays, which sets
        // it apart from avatar taps (all three trailing arguments null) and picture taps (arrays
        // set, focus null).
        holder.focusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickListener != null) {
                    ClickListener.onClickListener(position, v, entity.id, null, null, entity.focus);
                }
            }
        });

        // The parallel arrays keep list order, so index i in pics and thunmbpics is the same
        // picture. With three pictures, both have length 3 and childPosition is the tapped index,
        // from 0 to 2.
        holder.adapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object o, int childPosition) {
                if (ClickListener != null) {
                    String[] pics = new String[entity.pictureList.size()];
                    String[] thunmbpics = new String[entity.pictureList.size()];
                    for (int i = 0; i < entity.pictureList.size(); i++) {
                        pics[i] = entity.pictureList.get(i).pic;
                        thunmbpics[i] = entity.pictureList.get(i).thbpic;
                    }
                    ClickListener.onClickListener(childPosition, view, entity.id, pics, thunmbpics, null);
                }
            }
        });

        //头像点击
        holder.headIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickListener != null) {
                    // An avatar tap passes only the position, the view and the user id.
                    ClickListener.onClickListener(position, v, entity.id, null, null, null);
                }
            }
        });

    }

    /**
     * The click closures read this field at click time, so replacing the listener also changes
     * rows that are already bound.
     */
    public void setOnClickListener(ClickListener listener) {
        this.ClickListener = listener;
    }


    /**
     * Maps focus "0", "1" and "-1" to styles 0, 1 and 2. Any other string leaves type at -1, no
     * case runs, and focusTv keeps whatever state the recycled holder last had.
     */
    @SuppressLint("NewApi")
    private void setFocus(ActorHolder holder, ForumTopListBean.ForumTopListEntity entity) {
        int type = -1;
        switch (entity.focus) {
            case "0":
                type = 0;
                break;
            case "1":
                type = 1;
                break;

            case "-1":
                type = 2;
                break;
        }

        switch (type) {
            // Style 0 shows the icon and the follow label. It restores the paddings the holder
            // read from the layout, because styles 1 and 2 set them to zero.
            case 0:
                holder.focusTv.setVisibility(View.VISIBLE);
                Drawable faceDrawable = mContext.getResources().getDrawable(R.drawable.forum_good_icon);
                faceDrawable.setBounds(0, 0, faceDrawable.getMinimumWidth(), faceDrawable.getMinimumHeight());
                holder.focusTv.setCompoundDrawables(faceDrawable, null, null, null);
                holder.focusTv.setText("关注");
                holder.focusTv.setTextColor(Color.parseColor("#f41c1c"));
                // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices use
                // setBackgroundDrawable.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    holder.focusTv.setBackground(mContext.getResources().getDrawable(R.drawable.forum_actor_active_good_shape));
                } else {
                    holder.focusTv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.forum_actor_active_good_shape));
                }
                holder.focusTv.setCompoundDrawablePadding(holder.focusDrawablePadding);
                holder.focusTv.setPadding(holder.focusPaddingLeft, holder.focusPaddingTop, holder.focusPaddingRight, holder.focusPaddingBottom);
                break;

            case 1:
                // Style 1 removes the icon and padding and uses the gray rounded background.
                holder.focusTv.setCompoundDrawables(null, null, null, null);
                holder.focusTv.setVisibility(View.VISIBLE);
                holder.focusTv.setText("取消关注");
                holder.focusTv.setTextColor(Color.parseColor("#9e9e9e"));
                holder.focusTv.setPadding(0, 0, 0, 0);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    holder.focusTv.setBackground(mContext.getResources().getDrawable(R.drawable.gray_round_normal_shape));
                } else {
                    holder.focusTv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.gray_round_normal_shape));
                }
                break;
            case 2:
                // Style 2 shows an icon-only rules entry with no background, but only on ranking
                // "c"; on any other ranking the button is hidden.
                if (mTopType.equals("c")) {
                    holder.focusTv.setVisibility(View.VISIBLE);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.forum_top_active_rules);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.focusTv.setCompoundDrawables(drawable, null, null, null);
                    holder.focusTv.setCompoundDrawablePadding(0);
                    holder.focusTv.setText("活跃规则");
                    holder.focusTv.setTextColor(Color.parseColor("#295998"));
                    holder.focusTv.setPadding(0, 0, 0, 0);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        holder.focusTv.setBackground(null);
                    } else {
                        holder.focusTv.setBackgroundDrawable(null);
                    }
                } else {
                    holder.focusTv.setVisibility(View.GONE);
                }
                break;
        }


    }

    /**
     * Fills numberTv from a string resource chosen by mTopType, formatted with the time label,
     * entity.num and entity.pictureTotal. For example, "b" with mTimetype "0" formats
     * forum_snatch_top_marked with timeList[0]. An unknown code leaves the previous text.
     */
    @SuppressLint("NewApi")
    private void setTopNum(ActorHolder holder, ForumTopListBean.ForumTopListEntity entity) {

        int type = -1;
        switch (mTopType) {

                /*富豪榜 a*/
            case "a":
                type = 0;
                break;
            /*掠宝榜 b*/
            case "b":
                type = 1;
                break;
            /*粉丝榜 d*/
            case "d":
                type = 2;
                break;
            /*活跃榜  c*/
            case "c":
                type = 3;
                break;
            /*连续签到榜 e*/
            case "e":
                type = 4;
                break;
            /*幸运榜 f*/
            case "f":
                type = 5;
                break;
        }

        switch (type) {
            case 0:
                // Integer.valueOf throws NumberFormatException if mTimetype is not numeric.
                holder.numberTv.setText(mContext.getString(R.string.forum_riches_top_marked, timeList[Integer.valueOf(mTimetype)], entity.num, entity.pictureTotal));
                break;

            case 1:
                holder.numberTv.setText(mContext.getString(R.string.forum_snatch_top_marked, timeList[Integer.valueOf(mTimetype)], entity.num, entity.pictureTotal));
                break;

            case 2:
                holder.numberTv.setText(mContext.getString(R.string.forum_fans_top_marked, timeList[Integer.valueOf(mTimetype)], entity.num, entity.pictureTotal));
                break;

            case 3:
                holder.numberTv.setText(mContext.getString(R.string.forum_active_top_marked, timeList[Integer.valueOf(mTimetype)], entity.num, entity.pictureTotal));
                break;
            case 4:
                // Ranking "e" has no time label, so mTimetype is not read on this path.
                holder.numberTv.setText(mContext.getString(R.string.forum_sign_top_marked, entity.num, entity.pictureTotal));
                break;
            case 5:
                holder.numberTv.setText(mContext.getString(R.string.forum_lucky_top_marked, timeList[Integer.valueOf(mTimetype)], entity.num, entity.pictureTotal));
                break;

        }
    }

    @Override
    public int getItemCount() {
        return mtopList == null ? 0 : mtopList.size();
    }

    /**
     * The holder's adapter field is replaced on every bind; the view references are found once.
     */
    public class ActorHolder extends RecyclerView.ViewHolder {
        ImageView levelIv;
        TextView numberTv;

        TextView focusTv;
        CircleImageView headIconIv;
        MyGridView pictureGv;
        ForumTopListPictureAdapter adapter;
        UserPerInfoView mUserInfo_ly;
        int focusPaddingLeft;
        int focusPaddingTop;
        int focusPaddingRight;
        int focusPaddingBottom;
        int focusDrawablePadding;

        public ActorHolder(View itemView) {
            super(itemView);
            levelIv = (ImageView) itemView.findViewById(R.id.level_iv);
            numberTv = (TextView) itemView.findViewById(R.id.number_tv);
            focusTv = (TextView) itemView.findViewById(R.id.focus_tv);
            headIconIv = (CircleImageView) itemView.findViewById(R.id.head_icon_iv);
            pictureGv = (MyGridView) itemView.findViewById(R.id.picture_gv);

            mUserInfo_ly = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            // Read once, straight after inflation and before any bind has changed them, so style 0
            // in setFocus can put the layout's own padding back.
            focusPaddingLeft = focusTv.getPaddingLeft();
            focusPaddingTop = focusTv.getPaddingTop();
            focusPaddingRight = focusTv.getPaddingRight();
            focusPaddingBottom = focusTv.getPaddingBottom();
            focusDrawablePadding = focusTv.getCompoundDrawablePadding();
        }
    }


    /**
     * Button taps fill isfous, picture taps fill pics and thumbnailPic with position as the
     * picture index, and avatar taps leave all three null.
     */
    public interface ClickListener {
        void onClickListener(int position, View view, String uid, String[] pics, String[] thumbnailPic, String isfous);
    }
}
