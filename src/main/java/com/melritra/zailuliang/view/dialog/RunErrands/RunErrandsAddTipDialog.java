/*
 * Shows a full-width dialog pinned to the bottom of the screen where the user types a tip amount.
 * As the text changes, the value is held between 1 and 200, and on confirm the text is handed to
 * the caller's OnSingleItemListener. onCreate sets up the window, wires both buttons and a
 * TextWatcher, then opens the soft keyboard after a short delay. onClick either just dismisses, or
 * for confirm it validates, notifies, hides the keyboard, clears the field and dismisses.
 */
package com.melritra.zailuliang.view.dialog.runerrands;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;

/**
 * 底部弹出的加小费输入框
 * 
 */
public class RunErrandsAddTipDialog extends Dialog implements
		android.view.View.OnClickListener {

	private Context mContext;
	private TextView noTvBtn, yesTvBtn;
	private OnSingleItemListener onSingleItemListener;
	private EditText otherEt;
	private TextView mTipDescribeTv;

	public RunErrandsAddTipDialog(Context context,
			OnSingleItemListener onSingleItemListener) {
		super(context, R.style.Theme_Light_NoTitle_Dialog);
		mContext = context;
		this.onSingleItemListener = onSingleItemListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setWindowAnimations(R.style.Animation_Bottom_Rising);
		// Zero decor padding together with a MATCH_PARENT width lets the content reach both screen
		// edges, and gravity BOTTOM anchors it at the bottom.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_runerrands_add_tip_layout, null);
		setContentView(view);
		LinearLayout dis_layout = (LinearLayout) view
				.findViewById(R.id.dialog_type_root_layout);
		noTvBtn = (TextView) view.findViewById(R.id.cancel_tv);
		yesTvBtn = (TextView) view.findViewById(R.id.sure_tv);
		otherEt = (EditText) view.findViewById(R.id.other_et);

		noTvBtn.setOnClickListener(this);
		yesTvBtn.setOnClickListener(this);

		mTipDescribeTv = (TextView) view.findViewById(R.id.tip_describe_tv);
		// The label shows the 200 maximum followed by whatever currency unit label
		// MoneysymbolUtils currently returns.
		mTipDescribeTv
				.setText("最高200"
						+ MoneysymbolUtils.getCurMoneyUnitLabel());
		otherEt.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				String edtString = s.toString();
				// Blank text is left alone so the user can clear the field; emptiness is only
				// rejected on confirm.
				if (!StringUtils.isNullWithTrim(edtString)) {
					Integer value = Integer.valueOf(edtString);
					// Rewriting the text re-enters afterTextChanged with "1" or "200", which
					// passes both checks, so the rewrite settles after one round. For example,
					// typing 0 becomes 1, and typing 250 shows a toast and becomes 200.
					// setSelection puts the cursor after the last digit.
					if (value == 0) {
						otherEt.setText("1");
						otherEt.setSelection(1);
					}
					if (value > 200) {
						ToastUtils.showShortToast(mContext, "最多200元");
						otherEt.setText("200");
						otherEt.setSelection(3);
					}
				}
			}
		});

		// The toggle is posted with a 300 ms delay instead of being called directly, so it runs
		// after onCreate has returned.
		otherEt.postDelayed(new Runnable() {

			@Override
			public void run() {
				showKeyBoard();
			}
		}, 300);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancel_tv) {
			dismiss();

		} else if (id == R.id.sure_tv) {
			String number = otherEt.getText().toString();
			if (StringUtils.isNullWithTrim(number)) {
				ToastUtils.showShortToast(mContext, "请输入金额");
				return;
			}
			// With no listener, confirm returns early and the dialog stays open with its text and
			// keyboard unchanged.
			if (null != onSingleItemListener) {
				onSingleItemListener.onSingleClick(number);

			} else {
				return;
			}
			// The keyboard is hidden using the decor view's window token before dismiss. The field
			// is emptied so a later show of this same instance starts blank.
			closeKeyBoard();
			otherEt.setText("");
			dismiss();

		}

	}

	/**
	 * 显示键盘
	 */
	private void showKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the current keyboard state rather than forcing it open.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 关闭键盘
	 */
	private void closeKeyBoard() {
		// Any exception while hiding the keyboard is swallowed, so the confirm path still clears
		// the field and dismisses.
		try {
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(getWindow().getDecorView()
						.getWindowToken(), 0);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The listener receives the raw entered text, not a parsed number.
	 */
	public interface OnSingleItemListener {
		public void onSingleClick(String tip);
	}

}
