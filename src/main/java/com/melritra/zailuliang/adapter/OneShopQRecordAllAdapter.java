/*
 * Shows a user's participation records in a RecyclerView, using each record's status as the view
 * type: statuses 0 and 1 get the in-progress layout held by InViewHolder, and any other value gets
 * the finished layout held by EndViewHolder. The in-progress row shows the term and product name,
 * the total needed, the remaining count, the user's count, the progress and a win chance. The
 * finished row shows the winner from the nested Selcted data. Listeners for the row, the status
 * label and the number link come from the setters and are attached when holders are built, so they
 * must be set before the list first lays out. Clicks on the winner's avatar or nickname go to
 * onClick, which opens that winner's home page.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.oneshopping.OneShopMyAddRecordBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

public class OneShopQRecordAllAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context mContext;
    private BitmapManager mImageLoader = BitmapManager.get();
    private List<OneShopMyAddRecordBean> mRecordList;
    private View.OnClickListener addToListener;
    private View.OnClickListener lookDuoBaoNumListener;
    private View.OnClickListener onItemClickListener;
    /**
     * These hold only the holder last bound in onBindViewHolder; each bind overwrites them, so
     * afterwards they do not point at any particular row.
     */
    private InViewHolder mInViewHolder;
    private EndViewHolder mEndViewHolder;
    /**
     * Controls the status label on status 0 rows: true shows it as "追加", false hides it.
     */
    private boolean isMySelf;


    public OneShopQRecordAllAdapter(Context mContext, List<OneShopMyAddRecordBean> mRecordList) {
        this.mContext = mContext;
        this.mRecordList = mRecordList;
    }

    /**
     * Read only when an InViewHolder is built, so it must be set before the RecyclerView creates
     * its holders; holders built earlier never get it.
     */
    public void setAddToListener(View.OnClickListener addToListener) {
        this.addToListener = addToListener;
    }

    public void setOnDuoBaoNumListener(View.OnClickListener lookDuoBaoNumListener) {
        this.lookDuoBaoNumListener = lookDuoBaoNumListener;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setIsMySelf(boolean ms) {
        isMySelf = ms;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return mRecordList == null ? 0 : mRecordList.size();
    }

    /**
     * 以记录的状态作为 item 类型
     */
    @Override
    public int getItemViewType(int position) {
        // The type returned here picks the holder class in onCreateViewHolder and the cast in
        // onBindViewHolder, so both must agree on which statuses count as in progress.
        int status = mRecordList.get(position).status;
        return status;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder view = null;
        // Example: status 1 gives an InViewHolder with the in-progress layout; status 2, or any
        // value outside 0 and 1, gives an EndViewHolder.
        if (viewType == 0 || viewType == 1)
            view = new InViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.oneshop_orecord_item_in, parent, false));
        else
            view = new EndViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.oneshop_orecord_item_end, parent, false));
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Re-read from the record at bind time, so the casts below follow the same status rule as
        // onCreateViewHolder.
        int viewType = getItemViewType(position);

        OneShopMyAddRecordBean mRecordBean = mRecordList.get(position);
        OneShopMyAddRecordBean.Selcted selcted = mRecordBean.selcted;

        if (viewType == 0 || viewType == 1) {//我的参与纪录 进行中和等待揭晓
            mInViewHolder = (InViewHolder) holder;
            mImageLoader.display(mInViewHolder.orecordHeadIv, mRecordBean.prod_picture);
            // The title prefixes the term, e.g. term_no 12 and prod_name "Phone" give
            // "(第12期)Phone".
            mInViewHolder.orecordShopName.setText("(第" + mRecordBean.term_no + "期)" + mRecordBean.prod_name);
            mInViewHolder.needNumberTv.setText("总需:" + mRecordBean.total_count);
            // The remaining count is the total minus the amount already taken, e.g. total 100 and
            // actual 60 show "40".
            mInViewHolder.residueNumberTv.setText(String.valueOf(mRecordBean.total_count - mRecordBean.actual_count));
            mInViewHolder.parNumberTv.setText(String.valueOf(mRecordBean.buy_count));
            mInViewHolder.lotterySchedultBar
                    .setProgress(mRecordBean.progress);
            // The win chance comes from MathExtendUtil.percentage applied to the user's buy_count
            // and total_count, with a percent sign appended.
            mInViewHolder.winnerProbTv.setText("您的中奖概率为"
                    + MathExtendUtil.percentage(mRecordBean.buy_count, mRecordBean.total_count) + "%");
            switch (viewType) {
                case 0://进行中
                    if (isMySelf) {
                        mInViewHolder.qrecordStatusTv
                                .setText("追加");
                    } else {
                        mInViewHolder.qrecordStatusTv.setVisibility(View.GONE);
                    }
                    break;
                case 1://等待开奖
                    mInViewHolder.qrecordStatusTv
                            .setText("揭晓中");
                    break;

            }
            // Each clickable view carries the row's position as its tag, rewritten on every bind
            // because holders move between positions.
            mInViewHolder.qrecordStatusTv.setTag(position);
            mInViewHolder.parentLayout.setTag(position);
            mInViewHolder.orecordLookNumber.setTag(position);
        } else {//已揭晓
            mEndViewHolder = (EndViewHolder) holder;
            mImageLoader.display(mEndViewHolder.orecordHeadIv, mRecordBean.prod_picture);
            mEndViewHolder.orecordShopName.setText("(第" + mRecordBean.term_no + "期)" + mRecordBean.prod_name);
            mEndViewHolder.orecordNeedShopNumber.setText("总需:" + mRecordBean.total_count);
            mEndViewHolder.parNumberTv.setText(String.valueOf(mRecordBean.buy_count));
            // With no selcted data, the winner views are cleared.
            if (selcted != null) {
                mEndViewHolder.winnerNumberTv
                        .setText(selcted.open_number);
                mEndViewHolder.buyNumberTv
                        .setText(String.valueOf(selcted.buy_count));
                mEndViewHolder.openTimeTv
                        .setText(selcted.end_time);
                mImageLoader.display(mEndViewHolder.winnerHeaderIv,
                        selcted.headimage);
                //昵称和等级相关信息
                mEndViewHolder.mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view, selcted);
                // The winner's avatar and nickname carry the Selcted object under
                // R.id.selected_view and route clicks to this adapter's onClick.
                mEndViewHolder.winnerHeaderIv.setTag(R.id.selected_view, selcted);
                mEndViewHolder.winnerHeaderIv.setOnClickListener(this);
                mEndViewHolder.mUserInfo_ly.mNickNameTv.setOnClickListener(this);
                mEndViewHolder.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(selcted.nickname));
                mEndViewHolder.mUserInfo_ly.setLevelMt(selcted.mtitle);
                mEndViewHolder.mUserInfo_ly.setLevelValue(selcted.level + "");
                // lc must be hex digits without the hash; Color.parseColor throws
                // IllegalArgumentException for anything it cannot parse.
                mEndViewHolder.mUserInfo_ly.setColor(Color.parseColor("#" + selcted.lc));
                mEndViewHolder.mUserInfo_ly.setMedalPicture(selcted.medal_pic);

            } else {
                mEndViewHolder.winnerNumberTv.setText("");
                mEndViewHolder.buyNumberTv.setText("");
                mEndViewHolder.openTimeTv.setText("");
                mEndViewHolder.winnerHeaderIv.setImageDrawable(null);
                // Clearing the tags makes onClick ignore taps on a reused row that now has no
                // winner.
                mEndViewHolder.mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view, null);
                mEndViewHolder.winnerHeaderIv.setTag(R.id.selected_view, null);
                mEndViewHolder.mUserInfo_ly.setNickNameTv("");
            }
            mEndViewHolder.parentLayout.setTag(position);
            mEndViewHolder.orecordLookNumber.setTag(position);
        }

    }

    /**
     * Looks up the in-progress row's views once per holder; the click listeners are read from the
     * adapter at this moment, so setting them later does not reach holders that already exist.
     */
    public class InViewHolder extends RecyclerView.ViewHolder {
        ImageView orecordHeadIv;// 头像
        TextView orecordShopName;// 标题
        ProgressBar lotterySchedultBar;// 进度
        TextView needNumberTv;// 总需人次
        TextView residueNumberTv;// 剩余人次
        TextView qrecordStatusTv;// 状态能否追加参与
        TextView parNumberTv;// 参与次数
        TextView orecordLookNumber;//查看我的夺宝号


        /**
         * Root of the row; it receives onItemClickListener and, through its tag, the bound
         * position.
         */
        LinearLayout parentLayout;

        TextView winnerProbTv;

        public InViewHolder(View view) {
            super(view);

            orecordHeadIv = ((ImageView) view
                    .findViewById(R.id.orecord_head_iv));
            orecordShopName = ((TextView) view
                    .findViewById(R.id.orecord_shop_name));
            lotterySchedultBar = ((ProgressBar) view
                    .findViewById(R.id.lottery_schedult_bar));
            needNumberTv = ((TextView) view
                    .findViewById(R.id.need_number_tv));
            residueNumberTv = ((TextView) view
                    .findViewById(R.id.residue_number_tv));
            qrecordStatusTv = ((TextView) view
                    .findViewById(R.id.qrecord_status_tv));
            parNumberTv = ((TextView) view.findViewById(R.id.par_number_tv));
            orecordLookNumber = ((TextView) view.findViewById(R.id.orecord_look_number));
            winnerProbTv = ((TextView) view.findViewById(R.id.winner_prob_tv));
            parentLayout = ((LinearLayout) view
                    .findViewById(R.id.parent_layout));
            if (onItemClickListener != null) {
                parentLayout.setOnClickListener(onItemClickListener);
            }
            if (addToListener != null) {
                qrecordStatusTv
                        .setOnClickListener(addToListener);
            }
            if (lookDuoBaoNumListener != null) {
                orecordLookNumber.setOnClickListener(lookDuoBaoNumListener);
            }
        }

    }

    /**
     * Holder for the finished row; it attaches the row and number-link listeners but not
     * addToListener, since it has no status label field.
     */
    public class EndViewHolder extends RecyclerView.ViewHolder {
        UserPerInfoView mUserInfo_ly; //昵称 等级相关信息
        ImageView orecordHeadIv;// 头像
        TextView orecordShopName;// 标题
        TextView orecordNeedShopNumber;// 总需

        TextView parNumberTv;// 参与次数
        TextView winnerNumberTv;// 幸运号码
        TextView buyNumberTv;// 购买次数
        TextView openTimeTv;// 揭晓时间
        TextView orecordLookNumber;//查看我的夺宝号
        CircleImageView winnerHeaderIv;// 得奖人头像

        LinearLayout parentLayout;

        public EndViewHolder(View view) {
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
            orecordLookNumber = ((TextView) view.findViewById(R.id.orecord_look_number));
            winnerHeaderIv = ((CircleImageView) view
                    .findViewById(R.id.winner_header_iv));

            parentLayout = ((LinearLayout) view
                    .findViewById(R.id.parent_layout));
            if (onItemClickListener != null) {
                parentLayout.setOnClickListener(onItemClickListener);
            }
            if (lookDuoBaoNumListener != null) {
                orecordLookNumber.setOnClickListener(lookDuoBaoNumListener);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Views without a Selcted tag, such as cleared rows, are ignored, so only a bound winner
        // opens a page.
        if(view.getTag(R.id.selected_view) ==null || !(view.getTag(R.id.selected_view) instanceof OneShopMyAddRecordBean.Selcted)){
            return;
        }
        OneShopMyAddRecordBean.Selcted s = (OneShopMyAddRecordBean.Selcted) view.getTag(R.id.selected_view);
       ForumMyHomePageActivity.launchActivity(mContext, s.userid);
    }
}
