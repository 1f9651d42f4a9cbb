/*
 * Lets the user write a takeaway order remark of at most 50 characters and returns it to the
 * caller as an activity result. initWidget reads any earlier remark from the intent extra, builds
 * a row of tappable preset labels in the flow layout, and wires the grid, a length filter and a
 * character counter; tapping a label inserts its text at the cursor. submitBtnClick puts the edit
 * text under the same extra key and finishes. The views are bound in setRootView, so they are
 * usable from initWidget on, and they are cleared in onDestroy after the text listener is removed.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayRemarksNumAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IGridView;

public class TakeAwayCmtOrderRemarksActivity extends BaseTitleBarActivity {
    /**
     * Extra key used both to read the starting remark in initWidget and to return the edited
     * remark in submitBtnClick.
     */
    public static final String TAKEAWAY_REMARKS_MESSAGE = "REMARKS";
    /**
     * Passed to setResult as the result code, so the caller must compare against this value rather
     * than a standard result constant.
     */
    public static final int RemarksForResultCode = 1111;
    @BindView(R.id.takeaway_remarks_edit)
    EditText takeawayRemarksEdit;
    @BindView(R.id.takeaway_remarks_num_tv)
    TextView takeawayRemarksNumTv;
    @BindView(R.id.submit_remarks_btn)
    Button submitRemarksBtn;
    @BindView(R.id.takeaway_comment_label_gv)
    IGridView takeawayCommentLabelGv;
    @BindView(R.id.takeaway_comment_label_fl)
    FlowLayout takeawayCommentLabelFl;

    private TakeAwayRemarksNumAdapter takeAwayRemarksNumAdapter;
    private TextWatcher mTextWatcher;
    /**
     * Preset label texts; the flow layout gets one label per entry, and the grid click handler
     * indexes this array by the clicked position, so the grid cannot hold more items than there
     * are entries.
     */
    private String[] lable = {"请挂在门把手上", "请放门口", "请放在前台桌上", "少放辣", "不放辣", "不吃葱", "不吃蒜", "不吃香菜", "多放香菜"};
    /**
     * 初始化页面的备注数据
     */
    private String mRemarks;

    private Unbinder mUnbinder;
    /**
     * Shared by the input length filter, the counter text and both label handlers, so changing it
     * moves all of these limits together.
     */
    private static final int LIMIT_DEFAULT_NUM = 50;//备注默认50字

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_cmt_order_remarks_layout);
        // Binding right after the layout is set fills the annotated view fields before initWidget
        // uses them.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Description:标签正常样式
     */
    private void normalShape(TextView textView) {
        // Padding is 10dp left and right and 5dp top and bottom; with the 15dp corner radius and
        // 1dp stroke this matches pressedShape, so switching styles does not change a label's
        // size. The normal style passes 0 as the fill colour.
        int defaultDis = DensityUtils.dip2px(mContext, 5);
        int stokeColor = mContext.getResources().getColor(R.color.takeaway_comment_label_normal_frame_color);
        int cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int stokeWith = DensityUtils.dip2px(mContext, 1);
        GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, stokeWith,
                stokeColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        textView.setBackgroundDrawable(gradientDrawable);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(defaultDis * 2, defaultDis, defaultDis * 2, defaultDis);
        textView.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
    }

    /**
     * Description:标签选中样式
     */
    private void pressedShape(TextView textView) {
        // Same sizes as normalShape; only the fill, stroke and text colours differ.
        int defaultDis = DensityUtils.dip2px(mContext, 5);
        int textColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_txt_color);
        int bgColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_soild_color);
        int stokeColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_frame_color);
        int cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int stokeWith = DensityUtils.dip2px(mContext, 1);
        GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(bgColor, stokeWith,
                stokeColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundDrawable(gradientDrawable);
        textView.setPadding(defaultDis * 2, defaultDis, defaultDis * 2, defaultDis);
        textView.setTextColor(textColor);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("添加备注");
        // mRemarks may be null when the caller sent no extra; it is only applied at the end of
        // this method, after the filter and watcher exist.
        mRemarks = getIntent().getStringExtra(TAKEAWAY_REMARKS_MESSAGE);
        // 该行业不显示快捷标签
        if(Constant.INDUSTRY_ID==1105){
            takeawayCommentLabelFl.setVisibility(View.GONE);
        }else{
            takeawayCommentLabelFl.setVisibility(View.VISIBLE);
        }
        // Each label is wrapped in its own LinearLayout with 10dp left and top padding to space it
        // from its neighbours; the click handler relies on the label being child 0 of that
        // wrapper.
        for (int i = 0; i < lable.length; i++) {
            final TextView textView = new TextView(mContext);
            textView.setText(lable[i]);
            normalShape(textView);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setLayoutParams(lp);
            linearLayout.setPadding(DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 10), 0, 0);
            linearLayout.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取所有标签
                    for (int j = 0; j < takeawayCommentLabelFl.getChildCount(); j++) {
                        // Every child of the flow layout is assumed to be such a wrapper, so
                        // adding any other view type to the flow layout would break this cast.
                        LinearLayout linearLayout = (LinearLayout) takeawayCommentLabelFl.getChildAt(j);
                        TextView textView1 = (TextView) linearLayout.getChildAt(0);
                        // The clicked label is found by comparing its text with each label's text;
                        // the match is restyled as pressed and the others are reset to normal in
                        // the else branch.
                        if (textView1.getText() == ((TextView) v).getText()) {
                            pressedShape(textView1);
                            String text = "";
                            // A space separates the label from existing text; an empty field gets
                            // the label alone.
                            if (takeawayRemarksEdit.getText().length() > 0) {
                                text = " " + textView1.getText().toString().trim();
                            } else {
                                text = textView1.getText().toString().trim();
                            }
                            // Example: with 47 characters present, tapping a three-character label
                            // gives 47 + 4 (space plus label) = 51 > 50, so only a toast shows and
                            // nothing is inserted; with 46 characters it fits exactly at 50.
                            if (takeawayRemarksEdit.getText().length() + text.length() > LIMIT_DEFAULT_NUM) {
                                ToastUtils.showShortToast(mContext, "最多" + LIMIT_DEFAULT_NUM + "个字哦~");
                            } else {
                                int index = takeawayRemarksEdit.getSelectionStart();
                                Editable edit = takeawayRemarksEdit.getEditableText();
                                // A negative selection (no cursor) or a cursor at the very end
                                // falls back to append; otherwise the text goes in at the cursor.
                                if (index < 0 || index >= edit.length()) {
                                    edit.append(text);
                                } else {
                                    edit.insert(index, text);
                                }
                            }
                        } else {
                            normalShape(textView1);
                        }
                    }
                }
            });
            takeawayCommentLabelFl.addView(linearLayout);
        }
        // Installed before the starting remark is set, so it caps typing as well as that setText
        // call.
        InputFilter[] filters = {new InputFilter.LengthFilter(LIMIT_DEFAULT_NUM)};
        takeawayRemarksEdit.setFilters(filters);
        //给备注栏添加监听
        mTextWatcher = new TextWatcher() {
            private int length;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter reads as current length over the limit, e.g. 12/50; it also updates
                // for the setText at the end of initWidget because the watcher is added before
                // that call.
                length = s.length();
                takeawayRemarksNumTv.setText(length + "/" + LIMIT_DEFAULT_NUM);
            }
        };
        takeawayRemarksEdit.addTextChangedListener(mTextWatcher);
        setBtnShapeDrawable();
        takeawayCommentLabelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = "";
                // Here the candidate string is the whole current text plus a space and the label,
                // so the check below compares that combined length with the limit.
                if (takeawayRemarksEdit.getText().length() > 0) {
                    text = " " + lable[position];
                    text = takeawayRemarksEdit.getText() + text;
                } else {
                    text = lable[position];
                }
                if (text.length() > LIMIT_DEFAULT_NUM) {
                    ToastUtils.showShortToast(mContext, "最多" + LIMIT_DEFAULT_NUM + "个字哦~");
                } else {
                    int index = takeawayRemarksEdit.getSelectionStart();
                    Editable edit = takeawayRemarksEdit.getEditableText();
                    if (index < 0 || index >= edit.length()) {
                        edit.append(text);
                    } else {
                        edit.insert(index, text);
                    }
                    takeAwayRemarksNumAdapter.notifyCheckPosition(position);
                }
            }
        });
        // When no starting remark is passed, no text change happens here and the watcher does not
        // set the counter.
        if (!TextUtils.isEmpty(mRemarks)) {
            takeawayRemarksEdit.setText(mRemarks);
            // Moving the cursor to the end makes a later label tap take the append branch, placing
            // the label after the existing remark.
            takeawayRemarksEdit.setSelection(takeawayRemarksEdit.getText().length());
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @OnClick(R.id.submit_remarks_btn)
    public void submitBtnClick() {
        softHideDimmiss();
        Intent intent = new Intent();
        // The text is returned as is; an empty field still sends an empty string under the key
        // rather than omitting the extra.
        intent.putExtra(TakeAwayCmtOrderRemarksActivity.TAKEAWAY_REMARKS_MESSAGE,
                takeawayRemarksEdit.getText().toString());
        setResult(RemarksForResultCode, intent);
        finish();
    }

    private void setBtnShapeDrawable() {
        ThemeColorUtils.setBtnBgColor(submitRemarksBtn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener must be removed before unbind, because unbind sets takeawayRemarksEdit to
        // null.
        takeawayRemarksEdit.removeTextChangedListener(mTextWatcher);
        mUnbinder.unbind();
    }
}
