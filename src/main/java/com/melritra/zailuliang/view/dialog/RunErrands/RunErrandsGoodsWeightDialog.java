/*
 * Shows a full-width bottom dialog with a RulerView for picking an item weight in whole kilograms.
 * The range comes from a caller-given minimum and maximum, and a label mirrors the current value.
 * The ruler's change listener keeps mSelect in step as the user scrolls. Confirm passes mSelect to
 * the listener and dismisses, while setData moves the selection from outside.
 */
package com.melritra.zailuliang.view.dialog.runerrands;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.RulerView;

/**
 * 底部弹出的物品重量选择框
 * 
 */
public class RunErrandsGoodsWeightDialog extends Dialog implements
		android.view.View.OnClickListener {

	private Context mContext;
	private TextView noTvBtn, yesTvBtn;
	private RulerView mRulerView;
	private OnSingleItemListener onSingleItemListener;
	private TextView mWeightTv;
	/**
	 * Current weight in whole kilograms. It starts as the constructor value and is then updated by
	 * the ruler listener and by setData.
	 */
	private int mSelect;
	private TextView scrollView;
	private int mMin;
	private int mMax;
	private GradientDrawable mRectangBgDrawable;

	public RunErrandsGoodsWeightDialog(Context context, int select, int min,int max,
			OnSingleItemListener onSingleItemListener) {
		super(context, R.style.Theme_Light_NoTitle_Dialog);
		mContext = context;
		mSelect=select;
		mMin=min;
		mMax=max;
		this.onSingleItemListener = onSingleItemListener;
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
				R.layout.dialog_runerrands_goods_weight_layout, null);
		setContentView(view);
		noTvBtn = (TextView) view.findViewById(R.id.cancel_tv);
		yesTvBtn = (TextView) view.findViewById(R.id.sure_tv);
		mRulerView = (RulerView) view.findViewById(R.id.weight_rv);
		mWeightTv = (TextView) view.findViewById(R.id.weight_tv);
		// A step of 1 makes the ruler move in whole units between mMin and mMax.
		mRulerView.setValue(mSelect, mMin, mMax, 1);
		mWeightTv.setText(mSelect + "公斤");

		noTvBtn.setOnClickListener(this);
		yesTvBtn.setOnClickListener(this);

		LinearLayout dis_layout = (LinearLayout) view
				.findViewById(R.id.dialog_type_root_layout);

		mRulerView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {

			@Override
			public void onValueChange(float val) {
				// The ruler's float is truncated toward zero, so a value of 3.7 is both shown and
				// stored as 3.
				mWeightTv.setText((int) val + "公斤");
				mSelect = (int) val;
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancel_tv) {
			dismiss();

		} else if (id == R.id.sure_tv) {
			if (null != onSingleItemListener) {
				// The second argument is always null from this dialog.
				onSingleItemListener.onSingleClick(mSelect,null);

			} else {
				// With no listener, confirm returns early and leaves the dialog open.
				return;
			}
			dismiss();

		}

	}

	public interface OnSingleItemListener {
		public void onSingleClick(int key, String tip);
	}

	/**
	 * 设置 选中值
	 * 
	 * @param weight
	 */
	public void setData(int weight) {
		// mRulerView is assigned in onCreate, so this must be called only after the dialog has
		// been created.
		mSelect = weight;
		mRulerView.setValue(mSelect, mMin, mMax, 1);
	}
}
