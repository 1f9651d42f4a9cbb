/*
 * Shows finished participation records in a RecyclerView with a single holder type,
 * RecordEndHolder, built from the finished-row layout. onBindViewHolder fills in the product
 * picture, term and name, the total needed and the user's count. It then adds either the winner
 * details from the nested Selcted object or blank values when that object is absent. The winner's
 * avatar and nickname are tagged with that Selcted and send clicks to this adapter, whose onClick
 * opens the winner's home page; the row and number-link views carry the position as their tag for
 * the listeners given through the setters.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.oneshopping.OneShopMyAddRecordBean;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

public class OneShopQRecordEndAdapter extends RecyclerView.Adapter<OneShopQRecordEndAdapter.RecordEndHolder>
        implements View.OnClickListener {

    private Context mContext;
    private BitmapManager mImageLoader = BitmapManager.get();
    private List<OneShopMyAddRecordBean> mRecordList;

    private View.OnClickListener lookDuoBaoNumListener;
    private View.OnClickListener onItemClickListener;

    public OneShopQRecordEndAdapter(Context mContext, List<OneShopMyAddRecordBean> mRecordList) {
        this.mContext = mContext;
        this.mRecordList = mRecordList;
    }


    /**
     * Attached on every bind, so setting it after holders exist still reaches rows as they are
     * bound again.
     */
    public void setOnDuoBaoNumListener(View.OnClickListener listener) {
        this.lookDuoBaoNumListener = listener;
    }

    /**
     * Read only in RecordEndHolder's constructor, so it must be set before the RecyclerView builds
     * its holders.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecordEndHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every position uses the same layout and holder.
        RecordEndHolder view = new RecordEndHolder(LayoutInflater.from(mContext).inflate(
                R.layout.oneshop_orecord_item_end, parent, false));
        return view;
    }

    @Override
    public void onBindViewHolder(RecordEndHolder holder, int position) {

        OneShopMyAddRecordBean mRecordBean = mRecordList.get(position);
        OneShopMyAddRecordBean.Selcted selcted = mRecordBean.selcted;

        mImageLoader.display(holder.orecordHeadIv, mRecordBean.prod_picture);
        // Example: term_no 7 and prod_name "Watch" give "(第7期)Watch".
        holder.orecordShopName.setText("(第" + mRecordBean.term_no + "期)" + mRecordBean.prod_name);
        holder.orecordNeedShopNumber.setText("总需:" + mRecordBean.total_count);
        holder.parNumberTv.setText(String.valueOf(mRecordBean.buy_count));

        // Winner details appear only when selcted is present; otherwise those views are cleared.
        if (selcted != null) {
            holder.winnerNumberTv
                    .setText(selcted.open_number);
            holder.buyNumberTv
                    .setText(String.valueOf(selcted.buy_count));
            holder.openTimeTv
                    .setText(selcted.end_time);
            mImageLoader.display(holder.winnerHeaderIv,
                    selcted.headimage);

            // The Selcted tag is what onClick reads to find the winner's userid.
            holder.winnerHeaderIv.setTag(R.id.selected_view, selcted);
            holder.mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view, selcted);
            holder.mUserInfo_ly.mNickNameTv.setOnClickListener(this);
            holder.winnerHeaderIv.setOnClickListener(this);
            //昵称和等级相关信息
            holder.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(selcted.nickname));
            holder.mUserInfo_ly.setLevelMt(selcted.mtitle);
            holder.mUserInfo_ly.setLevelValue(selcted.level + "");
            // lc is hex digits without the hash, e.g. "3399ff" becomes "#3399ff"; Color.parseColor
            // throws IllegalArgumentException if the string is not a colour.
            holder.mUserInfo_ly.setColor(Color.parseColor("#" + selcted.lc));
            holder.mUserInfo_ly.setMedalPicture(selcted.medal_pic);

        } else {
            holder.winnerNumberTv.setText("");
            holder.buyNumberTv.setText("");
            holder.openTimeTv.setText("");
            // The image and tags are cleared too, because a reused holder would otherwise keep the
            // previous winner's picture and open that winner's page on a tap.
            holder.winnerHeaderIv.setImageDrawable(null);
            holder.winnerHeaderIv.setTag(R.id.selected_view, null);
            holder.mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view, null);
            holder.mUserInfo_ly.setNickNameTv("");
            holder.mUserInfo_ly.setLevelValue("");
        }

        // Positions are rewritten on each bind because holders are reused for other rows.
        holder.parentLayout.setTag(position);
        holder.orecordLookNumber.setTag(position);
        if (lookDuoBaoNumListener != null) {
            holder.orecordLookNumber.setOnClickListener(lookDuoBaoNumListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mRecordList == null ? 0 : mRecordList.size();
    }


    @Override
    public void onClick(View view) {

        // Returns early for untagged views, which is the state the else branch in onBindViewHolder
        // leaves behind.
        if (view.getTag(R.id.selected_view) == null || !(view.getTag(R.id.selected_view) instanceof OneShopMyAddRecordBean.Selcted)) {
            return;
        }
        OneShopMyAddRecordBean.Selcted s = (OneShopMyAddRecordBean.Selcted) view.getTag(R.id.selected_view);
        ForumMyHomePageActivity.launchActivity(mContext, s.userid);
    }

    public class RecordEndHolder extends RecyclerView.ViewHolder {
        UserPerInfoView mUserInfo_ly; //昵称 等级相关信息
        ImageView orecordHeadIv;// 头像
        TextView orecordShopName;// 标题
        TextView orecordNeedShopNumber;// 总需

        TextView parNumberTv;// 参与次数
        TextView winnerNumberTv;// 幸运号码
        TextView buyNumberTv;// 购买次数
        TextView openTimeTv;// 揭晓时间
        CircleImageView winnerHeaderIv;// 得奖人头像
        TextView orecordLookNumber;//查看我的夺宝号

        LinearLayout parentLayout;

        /**
         * Finds each view once so that binds need no lookups; onItemClickListener is the only
         * listener attached here.
         */
        public RecordEndHolder(View view) {
            super(view);
            mUserInfo_ly = ((UserPerInfoView) view.findViewById(R.id.user_ly));
            orecordHeadIv = ((ImageView) view
                    .findViewById(R.id.orecord_head_iv)); // 头像
            orecordShopName = ((TextView) view
                    .findViewById(R.id.orecord_shop_name)); // 标题
            orecordNeedShopNumber = ((TextView) view
                    .findViewById(R.id.orecord_need_shop_number)); // 总数
            parNumberTv = ((TextView) view.findViewById(R.id.par_number_tv));
            winnerNumberTv = ((TextView) view
                    .findViewById(R.id.winner_number_tv));
            buyNumberTv = ((TextView) view.findViewById(R.id.buy_number_tv));
            openTimeTv = ((TextView) view.findViewById(R.id.open_time_tv));
            winnerHeaderIv = ((CircleImageView) view
                    .findViewById(R.id.winner_header_iv));
            orecordLookNumber = ((TextView) view.findViewById(R.id.orecord_look_number));

            parentLayout = ((LinearLayout) view
                    .findViewById(R.id.parent_layout));
            if (onItemClickListener != null) {
                parentLayout.setOnClickListener(onItemClickListener);
            }
        }
    }



}
