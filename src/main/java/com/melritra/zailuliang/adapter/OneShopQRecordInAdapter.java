/*
 * Shows one row per participation record in a RecyclerView: product picture, period and name,
 * total needed, remaining count, how many times this user joined, a progress bar, a win-chance
 * text and a status label. Click handling is split: the three listeners are stored on the adapter,
 * attached once to each holder's views when the holder is built, and at bind time each clickable
 * view gets its row position as its tag. A listener reads that tag to find which record in the
 * list was clicked.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.oneshopping.OneShopMyAddRecordBean;
import com.melritra.zailuliang.utils.MathExtendUtil;

import java.util.List;

/**
 * Title:参与记录适配器
 * 
 */
public class OneShopQRecordInAdapter extends RecyclerView.Adapter<OneShopQRecordInAdapter.RecordInHolder> {

	/**
	 * Kept by reference, so the caller's own list is what is shown; after changing it the caller
	 * must notify the adapter.
	 */
	private List<OneShopMyAddRecordBean> mRecordList;
	private Context mContext;
	private BitmapManager mImageLoader = BitmapManager.get();
	/**
	 * These three listeners are read only in the RecordInHolder constructor, so the setters must
	 * run before the RecyclerView creates its first holders; a listener set later never reaches
	 * holders that already exist.
	 */
	private View.OnClickListener addToListener;
	private View.OnClickListener lookDuoBaoNumListener;
	private View.OnClickListener onItemClickListener;
    /**
     * Decides only whether a status-0 record shows the "追加" button; status 1 is shown the same way
     * either way.
     */
    private boolean isMySelf;

	public OneShopQRecordInAdapter(Context context,List<OneShopMyAddRecordBean> list) {
		this.mContext = context;
		this.mRecordList = list;
	}

    public void setAddToListener(View.OnClickListener addToListener) {
        this.addToListener = addToListener;
    }

    public void setOnDuoBaoNumListener(View.OnClickListener listener){
        this.lookDuoBaoNumListener = listener;
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        this.onItemClickListener = listener;
    }

    public void setIsMySelf(boolean isMySelf){
        this.isMySelf = isMySelf;
    }
	@Override
	public int getItemCount() {
		// A null list counts as empty, so nothing is bound and onBindViewHolder never calls get on
		// it.
		return mRecordList == null ? 0 :mRecordList.size();
	}

	@Override
	public RecordInHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.oneshop_orecord_item_in, parent, false);
		return new RecordInHolder(view);
	}

	@Override
	public void onBindViewHolder(RecordInHolder holder, int position) {
		OneShopMyAddRecordBean mBean = mRecordList.get(position);
		mImageLoader.display(holder.orecordHeadIv,mBean.prod_picture);

		holder.orecordShopName.setText("(第" + mBean.term_no + "期)" + mBean.prod_name);
		holder.needNumberTv.setText("总需:" + mBean.total_count);
		// Remaining slots are total minus already sold, e.g. total_count 100 and actual_count 40
		// show 60.
		holder.residueNumberTv.setText(String.valueOf(mBean.total_count - mBean.actual_count));
		holder.parNumberTv.setText(String.valueOf(mBean.buy_count));
		// progress is passed to the bar as it is, so it has to match the bar's max in the layout.
		holder.lotterySchedultBar.setProgress(mBean.progress);
		holder.winnerProbTv.setText("您的中奖概率为" + MathExtendUtil.percentage(mBean.buy_count, mBean.total_count) +"%");
        // Status 0 means the user can still add more, and status 1 means the draw is being
        // announced.
        switch (mBean.status){
            case 0:
                if (isMySelf) {
                    // The position is stored as the tag so that addToListener can look up the
                    // record to add to.
                    holder.qrecordStatusTv.setTag(position);
                    holder.qrecordStatusTv.setText("追加");
                    holder.qrecordStatusTv.setVisibility(View.VISIBLE);
                }else {
                    holder.qrecordStatusTv.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.qrecordStatusTv.setText("揭晓中");
                holder.qrecordStatusTv.setVisibility(View.VISIBLE);
                break;
        }


		// Both tags hold the adapter position that onItemClickListener and lookDuoBaoNumListener
		// read back.
		holder.parentLayout.setTag(position);
		holder.orecordLookNumber.setTag(position);

	}

	public class RecordInHolder extends RecyclerView.ViewHolder {

		ImageView orecordHeadIv;
		TextView orecordShopName;//商品名称
		ProgressBar lotterySchedultBar;//进度条
		TextView needNumberTv;//所需人数
		TextView residueNumberTv;//剩余人数
		TextView parNumberTv;//参与人次
		TextView winnerProbTv;//中奖概率
		TextView orecordLookNumber;//查看幸运号码
		TextView qrecordStatusTv;//开奖状态
		LinearLayout parentLayout;

		public RecordInHolder(View view) {
			super(view);
			orecordHeadIv = view.findViewById(R.id.orecord_head_iv);
			orecordShopName = view.findViewById(R.id.orecord_shop_name);
			lotterySchedultBar = view.findViewById(R.id.lottery_schedult_bar);
			needNumberTv = view.findViewById(R.id.need_number_tv);
			residueNumberTv = view.findViewById(R.id.residue_number_tv);
			qrecordStatusTv = view.findViewById(R.id.qrecord_status_tv);
			parNumberTv = view.findViewById(R.id.par_number_tv);
			orecordLookNumber = view.findViewById(R.id.orecord_look_number);
			winnerProbTv = view.findViewById(R.id.winner_prob_tv);
			parentLayout = view.findViewById(R.id.parent_layout);
			// Each listener is attached only if it was already set; when it is null the view gets
			// no click handler.
			if (onItemClickListener != null){
				parentLayout.setOnClickListener(onItemClickListener);
			}
			if (lookDuoBaoNumListener != null){
				orecordLookNumber.setOnClickListener(lookDuoBaoNumListener);
			}
			if (addToListener != null){
				qrecordStatusTv.setOnClickListener(addToListener);
			}
		}
	}
}
