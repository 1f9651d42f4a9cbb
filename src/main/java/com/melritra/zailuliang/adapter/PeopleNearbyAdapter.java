/*
 * Fills nearby-user rows through RecyclerBaseAdapter's convert callback, using the
 * people_nearby_item layout passed to the base class. Each bind fills nickname, signature with a
 * fallback, level, distance, avatar and a sex/age badge. It also attaches a click listener that
 * opens that user's home page.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.PeopleNearbyBean;
import com.melritra.zailuliang.utils.MathExtendUtil;

import java.util.List;

/**
 * 附近人适配器
 */
public class PeopleNearbyAdapter extends RecyclerBaseAdapter<PeopleNearbyBean> {

	private BitmapManager mImageLoader = BitmapManager.get();
	/**
	 * Scratch field reused by the sex branches; it only matters within a single convert call.
	 */
	private Drawable drawable = null;
	public PeopleNearbyAdapter(Context context, List<PeopleNearbyBean> dataList) {
		super(context, dataList, R.layout.people_nearby_item);
	}

	@Override
	protected void convert(RecyclerBaseHolder holder, PeopleNearbyBean datas) {
		// A new listener is made on every bind and captures this row's bean, so a recycled row
		// opens the user it now shows.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//用户主页
				ForumMyHomePageActivity.launchActivity(mContext, datas.getUserid());
			}
		});
		ImageView headIconIv = (ImageView) holder.getView(R.id.head_icon_iv);
		TextView signatureTv = (TextView) holder.getView(R.id.signature_tv);
		TextView nameTv = (TextView) holder.getView(R.id.name_tv);
		TextView sexAgeTv = (TextView) holder.getView(R.id.sex_age_tv);
		TextView rankTv = (TextView) holder.getView(R.id.rank_tv);
		TextView distanceTv = (TextView) holder.getView(R.id.distance_tv);
		nameTv.setText(datas.getNickname());//昵称
		// A null, empty or whitespace-only signature shows the ta_self_sign_null resource string
		// instead.
		if (StringUtils.isNullWithTrim(datas.getSignature())) {
			signatureTv.setText(mContext.getString(R.string.ta_self_sign_null));
		} else {
			signatureTv.setText(datas.getSignature());
		}
		rankTv.setText("LV" + datas.getLevel());//等级
		int dis = datas.getDist() / 1;//距离，单位米
		// Distances above 1000 meters are divided by 1000 through divisionSaveTonPoint and given a
		// "km" suffix. Exactly 1000 or less stays in meters; for example, 800 shows "800米".
		if (datas.getDist() > 1000) {
			distanceTv.setText(MathExtendUtil.divisionSaveTonPoint(dis, 1000) + "km");
		} else {
			distanceTv.setText(dis + "米");
		}
		// A blank avatar URL sets the default icon explicitly, so a recycled view does not keep
		// the previous user's picture.
		if (!StringUtils.isNullWithTrim(datas.getHeadimg())) {
			mImageLoader.display(headIconIv, datas.getHeadimg());//头像
		} else {
			headIconIv.setImageResource(R.drawable.cs_my_head_default_icon);
		}
		int sex = datas.getSex();
		// 0 shows "未知" with no icon and a neutral shape. 1 and 2 set a sex icon and the age. Other
		// values match no case and leave whatever an earlier bind set.
		switch (sex) {
			case 0:
				sexAgeTv.setText("未知");
				sexAgeTv.setCompoundDrawables(null, null, null, null);
				sexAgeTv.setBackground(mContext.getResources().getDrawable(R.drawable.garden_info_unknown_shape));
				break;
			case 1://男
				drawable = mContext.getResources().getDrawable(R.drawable.sex_man_icon);
				// setCompoundDrawables draws nothing unless the drawable has bounds, so they are
				// set to its minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				sexAgeTv.setText(datas.getAge());
				sexAgeTv.setCompoundDrawables(drawable, null, null, null);
				sexAgeTv.setBackground(mContext.getResources().getDrawable(R.drawable.garden_info_man_shape));
				break;
			case 2://女
				drawable = mContext.getResources().getDrawable(R.drawable.sex_woman_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				sexAgeTv.setText(datas.getAge());
				sexAgeTv.setCompoundDrawables(drawable, null, null, null);
				sexAgeTv.setBackground(mContext.getResources().getDrawable(R.drawable.garden_info_woman_shape));
				break;
		}
	}
}
