/*
 * Shows tip amounts as checkboxes in a grid, keeping at most one selected value. convert labels
 * each box with the current currency label plus the amount's display value and reflects the
 * entity's check flag. A tap tells the optional setCheck listener, marks every entity whose value
 * equals the tapped one, and refreshes. setTip applies the same selection from a number.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.forum.ForumRewardMoneyEntity;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

public class  RunerrandsAddTipGirdAdapter extends OAdapter<ForumRewardMoneyEntity> {
	private String mCurflag;
	private setCheck mCheck;
	public RunerrandsAddTipGirdAdapter(AbsListView listView, List<ForumRewardMoneyEntity> datas) {
		super(listView, datas,R.layout.runerrands_add_tip_grid_item);
		// The currency label is read once here, so a later change does not reach this adapter.
		mCurflag = MoneysymbolUtils.getCurMoneysybolLabel();

	}

	@Override
	public void convert(AdapterHolder holder, final ForumRewardMoneyEntity data, boolean idDown) {
		final  CheckBox moneyIv = (CheckBox)holder.getView(R.id.runerrands_tip_money_item_check_iv);

	    moneyIv.setVisibility(View.VISIBLE);

		moneyIv.setText(mCurflag + data.getShowValue());
		moneyIv.setChecked(data.ischeck());


		moneyIv.setTag(data);
		// The external listener is told first, and only then does the selection in the data
		// change.
		moneyIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mCheck != null){
					mCheck.setCheck(view);
				}

				ForumRewardMoneyEntity moneyEntity = (ForumRewardMoneyEntity)view.getTag();
				List<ForumRewardMoneyEntity> datas = getDatas();
				for(ForumRewardMoneyEntity temp : datas){
					// Selection is by value, not by identity: tapping an amount of 5 checks every
					// entry whose value is 5 and unchecks the rest.
					if(moneyEntity.getValue() == temp.getValue()){
						temp.setIscheck(true);
					}else{
						temp.setIscheck(false);
					}
				}
				notifyDataSetChanged();

			}
		});

	}

	public void setCheck(setCheck check){
		this.mCheck = check;
	}

	public interface setCheck{
		public void setCheck(View view);
	}

	/**
	 * An empty or null list is left as is. A tip that matches no entry unchecks all of them.
	 */
	public void setTip(double tip){

		if(mDatas == null || mDatas.isEmpty()){
			return;
		}

		for(ForumRewardMoneyEntity temp : mDatas){
			if(tip == temp.getValue()){
				temp.setIscheck(true);
			}else{
				temp.setIscheck(false);
			}
		}
		notifyDataSetChanged();
	}

}
