/*
 * Binds lottery join records to rows of a RecyclerView, filling each row with the record's photo,
 * a prize description, a formatted time and the user name. The adapter keeps the list reference it
 * was given and reads it on every count and bind, so changes to that list appear only after the
 * RecyclerView is notified. Each holder finds its row's views once, and they are reused across
 * binds.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.data.luck.LuckLotteryJoinReordBean;

import java.util.List;

public class LuckCJRecordAccerAdapter extends RecyclerView.Adapter<LuckCJRecordAccerAdapter.RecruitReleaseHolder> {
	private List<LuckLotteryJoinReordBean> publicJobList;
	private Context mContext;

	public LuckCJRecordAccerAdapter(Context context, List<LuckLotteryJoinReordBean> publicJobList) {
		this.mContext = context;
		this.publicJobList = publicJobList;
	}
 
	@NonNull
	@Override
	public RecruitReleaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflates with attachToRoot false because RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.luck_cj_record_accers_item, parent, false);
		return new RecruitReleaseHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecruitReleaseHolder holder, int position) {
		LuckLotteryJoinReordBean indBean = publicJobList.get(position);
		BitmapManager.get().display(holder.headIv, indBean.photo);
		// The "*n" count suffix is added only when win_prize_num is positive and prize_type is not
		// 5. For example, prize_name X with win_prize_num 3 shows the prefix followed by X*3,
		// while a count of 0 shows just the prefix and X.
		if(indBean.win_prize_num > 0&&indBean.prize_type!=5)
			holder.descTv.setText("抽中了"+indBean.prize_name+"*"+indBean.win_prize_num);
		else
			holder.descTv.setText("抽中了"+indBean.prize_name);
		// create_time is multiplied by 1000 in long arithmetic, so 1700000000 becomes
		// 1700000000000 without int overflow before it is formatted.
		String date = DateUtil.getAllDate(indBean.create_time * 1000L);
		holder.dateTv.setText( date);
		holder.nameTv.setText( indBean.username);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so onBindViewHolder is never asked for a position.
		return publicJobList == null ? 0 : publicJobList.size();
	}


	public class RecruitReleaseHolder extends RecyclerView.ViewHolder {

		TextView nameTv, descTv, dateTv;
		ImageView headIv;

		public RecruitReleaseHolder(final View view) {
			super(view);
			nameTv = (TextView) view.findViewById(R.id.item_name);
			descTv = view.findViewById(R.id.item_desc);
			dateTv = view.findViewById(R.id.item_date);
			headIv= view.findViewById(R.id.item_head);
		}
	}



}
