/*
 * Shows a bottom-sheet picker where the user either taps a preset tip amount in a grid or switches
 * to typing a custom amount, then hands the chosen string to OnSingleItemListener on confirm. The
 * amount strings are wrapped as ForumRewardMoneyEntity items in itemList, which is the list the
 * grid adapter draws from. The entry equal to selectedValue is pre-checked and copied into select,
 * and later grid taps overwrite select through the adapter's check callback. Custom input is held
 * to 1..200 as it is typed. setData rebuilds the same list and needs onCreate to have run first,
 * because it uses fixedLl and mAdapter.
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
import com.melritra.zailuliang.adapter.delivery.RunerrandsTipMoneyGirdAdapter;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumRewardMoneyEntity;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.view.IGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小费弹窗
 */

public class RunErrandsTipDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    //数据源
    private List<String> mData;
    /**
     * Preset amount to pre-check; initData compares it with equals against each data string.
     */
    private String selectedValue;
    /**
     * 取消按钮
     */
    private TextView noTvBtn;
    /**
     * 确定按钮
     */
    private TextView yesTvBtn;
    private OnSingleItemListener onSingleItemListener;

    private IGridView mGridView;

    private RunerrandsTipMoneyGirdAdapter mAdapter;

    private TextView mTipDescribeTv;

    /**
     * This one instance is given to the adapter, so setData clears and refills it rather than
     * replacing it, and the grid then sees the new items.
     */
    private List<ForumRewardMoneyEntity> itemList;
    private TextView otherMoneyTv;
    private EditText otherEt;
    private LinearLayout fixedLl;
    private LinearLayout otherTipLl;

    public RunErrandsTipDialog(Context context, List<String> data, String selectedValue, OnSingleItemListener itemListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.mContext = context;
        this.mData = data;
        this.selectedValue = selectedValue;
        this.onSingleItemListener = itemListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, height of the content, anchored to the bottom with a rising animation; zero
        // decor padding lets the sheet reach the screen edges.
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rooView = inflater.inflate(R.layout.dialog_runerrands_tip_layout, null);
        this.setContentView(rooView);
        LinearLayout rootLayout = (LinearLayout) rooView
                .findViewById(R.id.dialog_type_root_layout);
        noTvBtn = (TextView) rooView.findViewById(R.id.cancel_tv);
        yesTvBtn = (TextView) rooView.findViewById(R.id.sure_tv);
        otherMoneyTv = (TextView) rooView.findViewById(R.id.other_money_tv);
        otherEt = (EditText) rooView.findViewById(R.id.other_et);
        noTvBtn.setOnClickListener(this);
        yesTvBtn.setOnClickListener(this);
        otherMoneyTv.setOnClickListener(this);
        fixedLl = (LinearLayout) rooView.findViewById(R.id.fixed_ll);
        otherTipLl = (LinearLayout) rooView.findViewById(R.id.other_tip_ll);

        mGridView = (IGridView) rooView.findViewById(R.id.tip_gridview);
        mTipDescribeTv = (TextView) rooView.findViewById(R.id.tip_describe_tv);
        //描述下
        mTipDescribeTv.setText("最高200" + MoneysymbolUtils.getCurMoneyUnitLabel());
        //数据
        itemList = new ArrayList<>();
        // Runs before the adapter is built so the grid starts with the filled, pre-checked list.
        initData(mData);
        mAdapter = new RunerrandsTipMoneyGirdAdapter(mGridView, itemList);
        mGridView.setAdapter(mAdapter);
        mAdapter.setCheck(new RunerrandsTipMoneyGirdAdapter.setCheck() {
            @Override
            public void setCheck(View view) {
                // The tapped cell's tag carries its entity, so select becomes that entity's show
                // value.
                ForumRewardMoneyEntity tag = (ForumRewardMoneyEntity) view.getTag();
                select = tag.getShowValue();
            }
        });
        otherEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or blank field is skipped, so the user may clear it. Typing "0" becomes
                // "1" with the cursor after it; typing "250" shows a toast and becomes "200" with
                // the cursor at 3. Each setText calls this method again, but the new value is in
                // range, so it stops there.
                String str = s.toString();
                if (!StringUtils.isNullWithTrim(str)) {
                    Integer aInt = Integer.valueOf(str);
                    if (aInt == 0) {
                        otherEt.setText("1");
                        otherEt.setSelection(1);
                    }
                    if (aInt > 200) {
                        ToastUtils.showShortToast(mContext, "最多200元");
                        otherEt.setText("200");
                        otherEt.setSelection(3);
                    }
                }
            }
        });
    }

    /**
     * Example: data ["5","10"] with selectedValue "10" gives entities with values 0 and 1, and
     * only the second is checked, with select = "10". If nothing matches, select keeps its old
     * value. With duplicates, every match is checked and the last one wins select.
     */
    private void initData(List<String> mData) {
        for (int i = 0; i < mData.size(); i++) {
            ForumRewardMoneyEntity entity = new ForumRewardMoneyEntity();
            entity.setShowValue(mData.get(i));
            entity.setValue(i);
            if (mData.get(i).equals(selectedValue)) {
                select = entity.getShowValue();
                entity.setIscheck(true);
            } else {
                entity.setIscheck(false);
            }
            itemList.add(entity);
        }
    }

    /**
     * Current preset choice; null until initData finds a match or a grid cell is tapped.
     */
    String select;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.other_money_tv:
                // Swaps to custom mode and clears the field. The preset panel stays hidden until
                // setData shows it again.
                fixedLl.setVisibility(View.GONE);
                otherTipLl.setVisibility(View.VISIBLE);
                otherEt.requestFocus();
                otherEt.setText("");
                InputMethodManager inputMethod = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.sure_tv:
                // The branch depends on which panel is visible, not on the last control the user
                // touched.
                if (fixedLl.getVisibility() == View.VISIBLE) {
                    if (StringUtils.isNullWithTrim(select)) {
                        ToastUtils.showShortToast(mContext, "请选择小费金额");
                        return;
                    }
                    // Without a listener the dialog is not dismissed on confirm.
                    if (onSingleItemListener != null) {
                        onSingleItemListener.onSingleClick(select);
                        dismiss();
                    }
                } else {
                    // The text is passed on as typed; the watcher has already held it within
                    // 1..200.
                    String tipValue = otherEt.getText().toString();
                    if (StringUtils.isNullWithTrim(tipValue)) {
                        ToastUtils.showShortToast(mContext, "请输入金额");
                        return;
                    }
                    if (onSingleItemListener != null) {
                        onSingleItemListener.onSingleClick(tipValue);
                        // Hides the keyboard through the window's decor token before dismissing,
                        // and clears the field for the next time the dialog is shown.
                        closeKeyBoard();
                        otherEt.setText("");
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * 弹出键盘
     */
    private void showKeyBoard() {
        // Opens the keyboard for otherEt; any exception is only logged.
        try {
            InputMethodManager inputManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(otherEt, 0);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * 关闭键盘
     */
    private void closeKeyBoard() {
        // Any exception is ignored, so a failure to hide the keyboard does not block the confirm
        // path.
        try {
            InputMethodManager inputManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resets the dialog for reuse. select is cleared so an old choice does not survive when the
     * new data lacks a match, and the preset panel is shown again.
     */
    public void setData(List<String> data, String select) {
        this.selectedValue = select;
        this.select = null;
        if (itemList != null) {
            itemList.clear();
        }
        initData(data);
        fixedLl.setVisibility(View.VISIBLE);
        otherTipLl.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the tip as a string: either a preset show value or the digits typed into the custom
     * field.
     */
    public interface OnSingleItemListener {
        public void onSingleClick(String model);
    }

}
