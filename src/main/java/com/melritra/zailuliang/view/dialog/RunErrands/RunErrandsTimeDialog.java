/*
 * Shows a bottom pickup-time chooser with a today tab, a tomorrow tab and a list of time slots. On
 * confirm it reports the chosen RunnerSendTimeEntity through OnSingleItemListener. The caller
 * supplies the current choice plus separate today and tomorrow lists. On each tab change, the
 * shared entities list is refilled from one of them and SingItemAdapter renders it. Tapping a row
 * only replaces mEntity and redraws the list. The state field records the active tab so that a
 * repeat tap on that tab does nothing, and setData resets both the choice and the tab after
 * onCreate.
 */
package com.melritra.zailuliang.view.dialog.runerrands;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.delivery.RunnerSendTimeEntity;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的取件时间选择框
 * 
 */
public class RunErrandsTimeDialog extends Dialog implements
		android.view.View.OnClickListener {

	private Context mContext;
	private TextView noTvBtn, yesTvBtn;
	private OnSingleItemListener onSingleItemListener;
	/**
	 * Backing list for SingItemAdapter. Its contents are replaced in place on every tab switch, so
	 * the adapter always reads the same list object.
	 */
	List<RunnerSendTimeEntity> entities;
	private ListView typeLv;
	private SingItemAdapter typeItemAdapter;
	/**
	 * The currently highlighted slot. Rows are matched against it by getMintime, and it is the
	 * value that confirm sends.
	 */
	private RunnerSendTimeEntity mEntity;
	/**
	 * Values other than 0 and 1 are never assigned in this class.
	 */
	private int state;// 0 代表今天 ，1 代表明天
	private List<RunnerSendTimeEntity> mTodayTimeList;
	private TextView todayTv;
	private TextView tomorrowTv;
	private final Drawable mDrawable;
	private List<RunnerSendTimeEntity> mTomorrowTimeList;

	public RunErrandsTimeDialog(Context context, RunnerSendTimeEntity t,
			List<RunnerSendTimeEntity> today,
			List<RunnerSendTimeEntity> tomorrow,
			OnSingleItemListener onSingleItemListener) {
		super(context, R.style.Theme_Light_NoTitle_Dialog);
		mContext = context;
		mTodayTimeList = today;
		mTomorrowTimeList = tomorrow;
		mEntity = t;
		this.onSingleItemListener = onSingleItemListener;
		mDrawable = mContext.getResources().getDrawable(
				R.drawable.cs_pub_arrow);
		mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
				mDrawable.getMinimumHeight());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setWindowAnimations(R.style.Animation_Bottom_Rising);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_runerrands_time_layout, null);
		setContentView(view);
		noTvBtn = (TextView) view.findViewById(R.id.cancel_tv);
		yesTvBtn = (TextView) view.findViewById(R.id.sure_tv);
		typeLv = (ListView) view.findViewById(R.id.dialog_type_lv);
		todayTv = (TextView) view.findViewById(R.id.today_tv);
		tomorrowTv = (TextView) view.findViewById(R.id.tomorrow_tv);

		todayTv.setOnClickListener(this);
		tomorrowTv.setOnClickListener(this);
		noTvBtn.setOnClickListener(this);
		yesTvBtn.setOnClickListener(this);

		LinearLayout dis_layout = (LinearLayout) view
				.findViewById(R.id.dialog_type_root_layout);
		// The root layout is fixed at half the screen height taken from BaseApplication.mScreenH,
		// so a long slot list scrolls within that space.
		dis_layout.getLayoutParams().height = BaseApplication.mScreenH / 2;

		// The today tab is hidden when there are no today slots.
		if (null != mTodayTimeList && !mTodayTimeList.isEmpty()) {
			todayTv.setVisibility(View.VISIBLE);
		} else {
			todayTv.setVisibility(View.GONE);
		}
		entities = new ArrayList<RunnerSendTimeEntity>();
		// getNext of the initial choice picks the starting tab: 0 opens today, and any other value
		// opens tomorrow.
		if (mEntity.getNext() == 0) {
			showTextView(todayTv, tomorrowTv);
			entities.clear();
			state = 0;
			entities.addAll(mTodayTimeList);

		} else {
			showTextView(tomorrowTv, todayTv);
			entities.clear();
			state = 1;
			entities.addAll(mTomorrowTimeList);

		}

		// The adapter is created after entities has been filled, so the first draw already shows
		// the right tab's slots.
		typeItemAdapter = new SingItemAdapter();
		typeLv.setAdapter(typeItemAdapter);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancel_tv) {
			dismiss();

		} else if (id == R.id.sure_tv) {
			if (onSingleItemListener != null) {
				// Confirm sends mEntity as it currently stands, which is the constructor or
				// setData value if no row was tapped. Unlike the other two dialogs, this one
				// dismisses whether or not a listener exists.
				onSingleItemListener.onSingleClick(mEntity);

			}
			dismiss();
		} else if (id == R.id.today_tv) {
			// Returning early on the already active tab avoids refilling and redrawing the same
			// list.
			if(state==0){
				return;
			}
			state = 0;
			entities.clear();
			entities.addAll(mTodayTimeList);
			typeItemAdapter.notifyDataSetChanged();
			showTextView(todayTv, tomorrowTv);
		} else if (id == R.id.tomorrow_tv) {
			if(state==1){
				return;
			}
			state = 1;
			entities.clear();
			entities.addAll(mTomorrowTimeList);
			typeItemAdapter.notifyDataSetChanged();
			showTextView(tomorrowTv, todayTv);

		}

	}

	/**
	 * The selected tab gets a white background and primary text colour, and the other tab gets the
	 * page background and tertiary text colour.
	 */
	private void showTextView(TextView select, TextView noSelect) {
		select.setBackgroundColor(0xffffffff);
		select.setTextColor(mContext.getResources().getColor(
				R.color.base_txt_one_color));
		noSelect.setBackgroundColor(mContext.getResources().getColor(
				R.color.base_page_bgcolor));
		noSelect.setTextColor(mContext.getResources().getColor(
				R.color.base_txt_three_color));
	}

	public class SingItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return null == entities ? 0 : entities.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows read entities directly, so getItem simply returns the position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.run_dialog_bottom_single_item_layout, null);
			final TextView dises = (TextView) convertView
					.findViewById(R.id.dialog_type_item_name_tv);
			ImageView iv_ic_right = (ImageView) convertView
					.findViewById(R.id.dialog_type_item_select_iv);

			final RunnerSendTimeEntity entity = entities.get(position);

			// 选中图标按主题色着色
			Drawable defaultFolder = mContext.getResources().getDrawable(
					R.drawable.cs_pub_item_selected);
			// setTint is used from API 21 onward. Older versions instead apply a SRC_IN colour
			// filter to paint the tick icon in the theme colour.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				defaultFolder
						.setTint(SkinUtils.getInstance().getThemeColor());
			} else {
				defaultFolder.setColorFilter(SkinUtils.getInstance()
						.getThemeColor(), PorterDuff.Mode.SRC_IN);
			}
			iv_ic_right.setImageDrawable(defaultFolder);

			// When the row's entity has getNext 0, the first row is labelled as immediate pickup
			// instead of showing its time.
			if (entity.getNext() == 0 && position == 0) {
				dises.setText("立即取件");
			} else {
				dises.setText(entity.getTime());
			}
			// A row counts as selected when its getMintime equals that of mEntity. The tick icon
			// and theme-coloured text therefore follow the chosen slot even after switching tabs.
			if (Integer.valueOf(entity.getMintime()).equals(
					mEntity.getMintime())) {
				iv_ic_right.setVisibility(View.VISIBLE);
				dises.setTextColor(SkinUtils.getInstance().getThemeColor());
			} else {
				dises.setTextColor(mContext.getResources().getColor(
						R.color.base_txt_three_color));
				iv_ic_right.setVisibility(View.GONE);
			}

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap changes only the highlighted choice and redraws the list; nothing is
					// reported to the caller until confirm.
					mEntity = entity;
					SingItemAdapter.this.notifyDataSetChanged();
				}
			});
			return convertView;

		}

	}

	public interface OnSingleItemListener {
		public void onSingleClick(RunnerSendTimeEntity entity);
	}

	/**
	 * 设置 默认值
	 * 
	 * @param entity
	 */
	public void setData(RunnerSendTimeEntity entity) {
		// This uses todayTv, entities and typeItemAdapter, which are set in onCreate, so it must
		// be called only after the dialog has been created.
		mEntity = entity;
		if (mEntity.getNext() == 0) {
			showTextView(todayTv, tomorrowTv);
			entities.clear();
			state=0;
			entities.addAll(mTodayTimeList);

		} else {
			showTextView(tomorrowTv, todayTv);
			entities.clear();
			state=1;
			entities.addAll(mTomorrowTimeList);

		}
		typeItemAdapter.notifyDataSetChanged();
	}
}
