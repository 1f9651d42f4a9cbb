/*
 * Renders each person who claimed a red packet as one row with avatar, formatted nickname, level,
 * medal, claim time, amount and up to two badges for largest and earliest claim. The adapter holds
 * the caller's list by reference and the hide flags set through setLuckymoney_hide, and reads both
 * at bind time. It is also the single click listener for every avatar and nickname: binding tags
 * each of those views with its bean, and onClick reads the tag to open that user's forum home
 * page.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.red.GetRedPacketPepoleBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

/**
 * 红包详情
 */
public class RedpacketDetailListAdapter extends RecyclerView.Adapter<RedpacketDetailListAdapter.RedpacketHolder>
        implements View.OnClickListener {

    private List<GetRedPacketPepoleBean> redPacketPepoleBeanList;
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;
    /**
     * Bit flags read only at bind time; it stays 0 until the setter is called, so amounts show by
     * default.
     */
    private int luckymoney_hide;

    public RedpacketDetailListAdapter(Context context, List<GetRedPacketPepoleBean> data) {
        mContext = context;
        // The list is kept by reference, not copied, so the caller's later changes show once the
        // adapter is notified.
        redPacketPepoleBeanList = data;
    }

    /**
     * Calls no notify method, so rows already bound keep their old amount visibility until they
     * are bound again.
     */
    public void setLuckymoney_hide(int luckymoney_hide){
        this.luckymoney_hide = luckymoney_hide;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of throwing.
        return redPacketPepoleBeanList == null ? 0 : redPacketPepoleBeanList.size();
    }

    @Override
    public RedpacketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.redpacket_detail_list_item, parent,false);
        return new RedpacketHolder(view);
    }

    @Override
    public void onBindViewHolder(RedpacketHolder holder, int position) {
        GetRedPacketPepoleBean bean = redPacketPepoleBeanList.get(position);
        holder.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(bean.getNickname()));
        holder.mUserInfo_ly.setLevelMt(bean.mtitle);
        holder.mUserInfo_ly.setLevelValue(bean.level+"");
        // lc must be a hex colour without the leading '#'; Color.parseColor throws
        // IllegalArgumentException on anything it cannot parse.
        holder.mUserInfo_ly.setColor(Color.parseColor("#"+bean.lc));
        holder.mUserInfo_ly.setMedalPicture(bean.getMedal_pic());

        holder.time.setText(bean.getGet_time());
        holder.price.setVisibility(View.VISIBLE);
        holder.price.setText(bean.getMoney() + MoneysymbolUtils.getCurMoneyUnitLabel());
        // Rows are recycled, so each branch resets both badge views rather than relying on the
        // defaults from inflation.
        if (bean.getIs_largest() == 1 && bean.getIs_earliest() == 1){
            // Made visible again because an earlier bind of this reused holder may have hidden it.
            holder.flag_2.setVisibility(View.VISIBLE);
            holder.flag_1.setText(mContext.getString(R.string.red_packet_lucky_best));
            holder.flag_2.setText(mContext.getString(R.string.red_packet_lucky_fast));

            Drawable drawable = mContext.getResources().getDrawable(R.drawable.repacket_thebast);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized
            // to its own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.flag_1.setCompoundDrawables(drawable, null, null, null);
            Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.repacket_fastest);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            holder.flag_2.setCompoundDrawables(drawable2, null, null, null);

            holder.flag_1.setTextColor(mContext.getResources().getColor(R.color.redpacket_luck_best));
            holder.flag_2.setTextColor(mContext.getResources().getColor(R.color.redpacket_luck_fast));
        }else if (bean.getIs_largest() == 1 && bean.getIs_earliest() != 1){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.repacket_thebast);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.flag_1.setText(mContext.getString(R.string.red_packet_lucky_best));
            holder.flag_1.setCompoundDrawables(drawable, null, null, null);
            holder.flag_1.setTextColor(mContext.getResources().getColor(R.color.redpacket_luck_best));

            // When only one badge applies it always goes in flag_1, and flag_2 is cleared and
            // hidden.
            holder.flag_2.setText("");
            holder.flag_2.setCompoundDrawables(null,null,null,null);
            holder.flag_2.setVisibility(View.GONE);
        }else if (bean.getIs_earliest() == 1 && bean.getIs_largest() != 1){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.repacket_fastest);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.flag_1.setText(mContext.getString(R.string.red_packet_lucky_fast));
            holder.flag_1.setCompoundDrawables(drawable, null, null, null);
            holder.flag_1.setTextColor(mContext.getResources().getColor(R.color.redpacket_luck_fast));

            holder.flag_2.setText("");
            holder.flag_2.setCompoundDrawables(null,null,null,null);
            holder.flag_2.setVisibility(View.GONE);
        }else {
            // A single space, not an empty string, is set here, and the text colour left over from
            // an earlier bind is not reset.
            holder.flag_1.setText(" ");
            holder.flag_1.setCompoundDrawables(null,null,null,null);
            holder.flag_2.setVisibility(View.GONE);
        }

        mImageLoader.display(holder.image, bean.getHeadimage());
        // The bean is stored under R.id.selected_view so the shared onClick can find which user a
        // tapped view belongs to.
        holder.image.setTag(R.id.selected_view, bean);
        holder.mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view, bean);
        holder.image.setOnClickListener(this);
        holder.mUserInfo_ly.mNickNameTv.setOnClickListener(this);

        // bit 4 of the hide flags hides the amount
        if ((luckymoney_hide&4) >0){
            // Only the value-4 bit matters: a flag of 5 (binary 101) gives 5 & 4 = 4 and hides the
            // amount, while 3 gives 0 and shows it.
            holder.price.setVisibility(View.GONE);
        }else {
            holder.price.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the avatar and nickname views carry this tag and have this listener, so the cast
        // relies on those two being the only callers.
        GetRedPacketPepoleBean bean = (GetRedPacketPepoleBean) v.getTag(R.id.selected_view);
        ForumMyHomePageActivity.launchActivity(mContext,bean.getUserid());
    }

    /**
     * Looks up the child views once per inflated row, so binding a recycled row skips
     * findViewById.
     */
    public class RedpacketHolder extends RecyclerView.ViewHolder {

        CircleImageView image;
        TextView time;
        TextView price;
        TextView flag_1;
        TextView flag_2;
        UserPerInfoView mUserInfo_ly;

        public RedpacketHolder(View itemView) {
            super(itemView);
            image = (CircleImageView) itemView.findViewById(R.id.redpacket_detail_image);
            time = (TextView) itemView.findViewById(R.id.redpacket_detail_time);
            price = (TextView) itemView.findViewById(R.id.redpacket_detail_price);
            flag_1 = (TextView) itemView.findViewById(R.id.repacket_flag_tv);
            flag_2 = (TextView) itemView.findViewById(R.id.repacket_flag_tv2);
            mUserInfo_ly = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
        }
    }
}
