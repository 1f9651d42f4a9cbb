/*
 * Shows a full-screen dialog, rising from the bottom, with up to three independent WheelView
 * pickers, each filled from one list of WheelItem. Each wheel starts on the first item whose
 * issel() is true. Wheels whose list is null or empty stay hidden and get no adapter. The lists
 * are read once in onCreate through initViews. Clicks, routed to onClick by the binding class,
 * either dismiss the dialog or, on the finish view, pass the item under each wheel to
 * SelOptionCallBack.onGetSuccess and then dismiss.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.WheelItem;
import com.melritra.zailuliang.view.wheelview.adapter.ArrayWheelAdapter;
import com.melritra.zailuliang.view.wheelview.widget.OnWheelChangedListener;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;

import java.util.List;

public class SelOptionUnionDialog extends Dialog {

	View mainView;

	private Context mContext;
	/**
	 * Number of rows each shown wheel displays at once.
	 */
	private static final int VCOUNT = 7;

	TextView mBackTv;

	TextView mFinishTv;

	WheelView mPrinceWheelView;

	WheelView mCityWheelView;

	WheelView mDistrictWheelView;

	TextView mTitleTv;

	/**
	 * These three adapters stay null while their list is null or empty; onClick relies on that to
	 * report a null item for a hidden wheel.
	 */
	private ArrayWheelAdapter oneWeekAdapter;

	private ArrayWheelAdapter twoWeekAdapter;

	private ArrayWheelAdapter threeWeekAdapter;

	/**
	 * May be null, in which case the finish click only dismisses.
	 */
	private SelOptionCallBack mSelAreaCallBack;

	/**
	 * Stays null with the constructor that takes no title, leaving the layout's own title text in
	 * place.
	 */
	private String title;

	private List<WheelItem> mFirstItems;
	private List<WheelItem> mSencondItems;
	private List<WheelItem> mThreeItems;

	/**
	 * Stores the list references as given; their contents are read only in initViews, so changes
	 * made before onCreate runs still take effect.
	 */
	public SelOptionUnionDialog(Context context, String title,
			List<WheelItem> firstItems, List<WheelItem> sencondItems,
			List<WheelItem> threeItems, SelOptionCallBack callBack) {
		super(context, R.style.red_dialog);
		this.mContext = context;
		this.mSelAreaCallBack = callBack;
		this.mFirstItems = firstItems;
		this.mSencondItems = sencondItems;
		this.mThreeItems = threeItems;
		this.title = title;
	}

	public SelOptionUnionDialog(Context context, List<WheelItem> firstItems,
			List<WheelItem> sencondItems, List<WheelItem> threeItems,
			SelOptionCallBack callBack) {
		super(context, R.style.red_dialog);
		this.mContext = context;
		this.mSelAreaCallBack = callBack;
		this.mFirstItems = firstItems;
		this.mSencondItems = sencondItems;
		this.mThreeItems = threeItems;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before ButterKnife.bind, which looks the views up in that
		// content, and initViews must follow bind because it uses the bound fields.
		setContentView(R.layout.dialog_selarea_layout);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		// Only a title that StringUtils.isNullWithTrim does not report as empty replaces the
		// layout's title.
		if (!StringUtils.isNullWithTrim(title)) {
			mTitleTv.setText(title);
		}
		// 窗口底部弹出动画
		getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
		// dialog全屏
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// All wheels start hidden; each block below shows its wheel only when its list has items.
		mPrinceWheelView.setVisibility(View.GONE);
		mCityWheelView.setVisibility(View.GONE);
		mDistrictWheelView.setVisibility(View.GONE);

		mPrinceWheelView.setAlpha(1.0f);
		mCityWheelView.setAlpha(1.0f);
		mDistrictWheelView.setAlpha(1.0f);

		if (null != mFirstItems && !mFirstItems.isEmpty()) {
			mPrinceWheelView.setVisibility(View.VISIBLE);

			// The adapter takes an array, so the list is copied into one of exactly its size.
			WheelItem[] itemArr = new WheelItem[mFirstItems.size()];

			mFirstItems.toArray(itemArr);

			oneWeekAdapter = new ArrayWheelAdapter<WheelItem>(mContext, itemArr);

			mPrinceWheelView.setViewAdapter(oneWeekAdapter);

			mPrinceWheelView.setVisibleItems(VCOUNT);

			int currentPosition = 0;

			// Picks the first item flagged by issel(). With flags false, true, true the wheel
			// starts at index 1; with no flag set it stays at 0.
			for (int i = 0; i < mFirstItems.size(); i++) {
				WheelItem item = mFirstItems.get(i);
				if (item.issel()) {
					currentPosition = i;
					break;
				}
			}

			mPrinceWheelView.setCurrentItem(currentPosition);

		}

		if (null != mSencondItems && !mSencondItems.isEmpty()) {
			mCityWheelView.setVisibility(View.VISIBLE);

			WheelItem[] itemArr = new WheelItem[mSencondItems.size()];

			mSencondItems.toArray(itemArr);

			twoWeekAdapter = new ArrayWheelAdapter<WheelItem>(mContext, itemArr);

			mCityWheelView.setViewAdapter(twoWeekAdapter);

			mCityWheelView.setVisibleItems(VCOUNT);

			int currentPosition = 0;

			for (int i = 0; i < mSencondItems.size(); i++) {
				WheelItem item = mSencondItems.get(i);
				if (item.issel()) {
					currentPosition = i;
					break;
				}
			}

			mCityWheelView.setCurrentItem(currentPosition);
		}

		if (null != mThreeItems && !mThreeItems.isEmpty()) {
			mDistrictWheelView.setVisibility(View.VISIBLE);

			WheelItem[] itemArr = new WheelItem[mThreeItems.size()];

			mThreeItems.toArray(itemArr);

			threeWeekAdapter = new ArrayWheelAdapter<WheelItem>(mContext,
					itemArr);

			mDistrictWheelView.setViewAdapter(threeWeekAdapter);

			mDistrictWheelView.setVisibleItems(VCOUNT);

			int currentPosition = 0;

			for (int i = 0; i < mThreeItems.size(); i++) {
				WheelItem item = mThreeItems.get(i);
				if (item.issel()) {
					currentPosition = i;
					break;
				}
			}

			mDistrictWheelView.setCurrentItem(currentPosition);
		}

		mPrinceWheelView
				.addChangingListener(new OnWheelChangedListener() {

					@Override
					public void onChanged(WheelView wheel,
							int oldValue, int newValue) {

					}
				});

		mCityWheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel,
					int oldValue, int newValue) {

			}
		});
	}

	/**
	 * Called by the binding class for the selarea_main, selarea_cancel and selarea_finish views;
	 * any other id falls through the switch and does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selarea_cancel:
		case R.id.selarea_main:
			dismiss();
			break;
		case R.id.selarea_finish:
			
			if (null != mSelAreaCallBack) {
				
				WheelItem selPriceItem = null;
				// getCurrentItem is read even for a hidden wheel, but the index is used only when
				// the matching adapter exists. For example, if only the first two lists have
				// items, the third callback argument is null.
				int selPriceIndex = mPrinceWheelView.getCurrentItem();
				if (null != oneWeekAdapter ) {
					selPriceItem = (WheelItem) oneWeekAdapter.getItem(selPriceIndex);
				}
				
				WheelItem selCityItem = null;
				int selCityIndex = mCityWheelView.getCurrentItem();
				if (null != twoWeekAdapter ) {
					selCityItem = (WheelItem) twoWeekAdapter.getItem(selCityIndex);
				}
				
				WheelItem selThreeItem = null;
				int selThreeIndex = mDistrictWheelView.getCurrentItem();
				if (null != threeWeekAdapter ) {
					selThreeItem = (WheelItem) threeWeekAdapter.getItem(selThreeIndex);
				}
				
				mSelAreaCallBack.onGetSuccess(selPriceItem, selCityItem,selThreeItem);
			}
			// Dismisses whether or not a callback was supplied.
			dismiss();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Receives the chosen item from each wheel in wheel order; any argument is null when its list
	 * was null or empty.
	 */
	public interface SelOptionCallBack {
		public void onGetSuccess(WheelItem firstItem, WheelItem sencondItem,
				WheelItem threeItem);
	}
}
