/*
 * Lists the winners of past terms of a one-yuan draw item through OAdapter, whose convert callback
 * fills each row's views. A row shows the winner's details only when the record has a user id;
 * otherwise it hides the winner block and shows an in-progress message. The avatar and nickname
 * carry the record as a keyed tag, and the adapter itself, as their click listener, opens that
 * user's home page.
 */
package com.melritra.zailuliang.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.oneshopping.OneShoppingWinnerRecordeBean;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.Collection;

/** 1元购窗中记录适配器
* @ClassName: OneShoppingWinnerRecordListAdater 
*  */
public class OneShoppingWinnerRecordListAdater extends OAdapter<OneShoppingWinnerRecordeBean> implements View.OnClickListener{
	private BitmapManager bitmapManager=BitmapManager.get();

	private BitmapParam param;
	/**
	 * OAdapter is given the list view, the data and the row layout; the context used below, mCxt,
	 * comes from it.
	 */
	public OneShoppingWinnerRecordListAdater(AbsListView view, Collection<OneShoppingWinnerRecordeBean> mData) {
		super(view, mData, R.layout.one_shopping_winnerrecorde_list_item);
		initParams();
	}
	private void initParams() {
		// A third of the screen width, square; for example, 1080 / 3 = 360 px.
		int imgWH=DensityUtils.getScreenW(mCxt)/3;
		param = new BitmapParam(imgWH, imgWH);
	}

	@Override
	public void convert(AdapterHolder helper, final OneShoppingWinnerRecordeBean item, boolean isScrolling) {
		final TextView termNoTV=(TextView)helper.getView(R.id.oneshop_winnerrecord_termno);
		// 揭晓时间
		final TextView endTimeTV = (TextView) helper.getView(R.id.oneshop_winnerrecord_endtime);

		UserPerInfoView userInfoView=helper.getView(R.id.user_ly);

		final CircleImageView headiImageIV=(CircleImageView)helper.getView(R.id.oneshop_winnerrecord_winnerinfo_headimage);
		final TextView numberTV=(TextView)helper.getView(R.id.oneshop_winnerrecord_winnerinfo_number);
		final TextView  buycountTV=(TextView)helper.getView(R.id.oneshop_winnerrecord_winnerinfo_buycount);
		View winnerInfoLayout=helper.getView(R.id.oneshop_winnerrecord_winnerinfo_ly);

		// The nickname passes through PhoneUtils.MobileNumFormat before display.
		userInfoView.setNickNameTv(PhoneUtils.MobileNumFormat(item.getNickname()));
		userInfoView.setMedalPicture(item.getMedal_pic());
		// The level title, value and colour are filled only when level is not empty. The colour is
		// lc with "#" put in front, so lc "ff6600" gives "#ff6600". When level is empty, the title
		// and value are cleared but the colour is left as it was.
		if(!StringUtils.isEmpty(item.level)){
			userInfoView.setLevelMt(item.mtitle);
			userInfoView.setLevelValue(item.level + "");
			userInfoView.setColor(Color.parseColor("#" + item.lc));
		} else {
			userInfoView.setLevelMt("");
			userInfoView.setLevelValue("");
		}
		termNoTV.setText("第"+item.getTerm_no()+"期");
			//判断是否有获奖人员
		if (!StringUtils.isNullWithTrim(item.getUserid())) {
			winnerInfoLayout.setVisibility(View.VISIBLE);
			// 已经揭晓
			bitmapManager.display(headiImageIV, item.getHeadimage());
			endTimeTV.setText("揭晓时间:" + item.getEnd_time());
			numberTV.setText(item.getOpen_number());
			buycountTV.setText(item.getBuy_count());
			endTimeTV.setTextColor(mCxt.getResources().getColor(R.color.gray));
		} else {
			// 尚未揭晓
			winnerInfoLayout.setVisibility(View.GONE);
			endTimeTV.setText("正在火热进行中，请稍后...");
			endTimeTV.setTextColor(mCxt.getResources().getColor(R.color.red_df));
		}

		// The tag uses the R.id.selected_view key, and onClick reads the same key; both views are
		// re-tagged on every convert so recycling can't mix up records.
		headiImageIV.setTag(R.id.selected_view, item);
		userInfoView.mNickNameTv.setTag(R.id.selected_view,item);
		headiImageIV.setOnClickListener(this);
		userInfoView.mNickNameTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// For a term with no winner the tag still holds the record, and the home page is launched
		// with that record's empty or whitespace user id.
		OneShoppingWinnerRecordeBean mWinnerRecordeBean=(OneShoppingWinnerRecordeBean) v.getTag(R.id.selected_view);
		ForumMyHomePageActivity.launchActivity(mCxt,mWinnerRecordeBean.getUserid());
	}
}
