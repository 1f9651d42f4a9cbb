/*
 * Shows a bottom sheet of express company tags laid out in a FlowLayout, where one company id is
 * selected at a time and the confirm button stays dimmed and unclickable until one is. The
 * constructor stores the list, the preselected item and the listener. onCreate builds one tag per
 * list entry, and each tag carries its item as the view tag. Each tag's click handler keeps the
 * name field and the confirm button in step with the selection. Confirming passes name to
 * OnSingleItemListener and dismisses, while cancelling only dismisses.
 */
package com.melritra.zailuliang.view.dialog.express;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.express.ExpressSiteBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.FlowLayout;

import java.util.List;

/**
 * 快递公司选择
 *
 */
public class ExprseeCompanyDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView yesTvBtn;

    private FlowLayout mTypeLv;
    private OnSingleItemListener onSingleItemListener;
    private List<ExpressSiteBean.ExpressSiteItem> mNameList;
    private final int mPx;
    private final int mSolidColor;
    private final int mTextColor;
    /**
     * Current selection. It starts as the caller's preselected item, becomes null when the
     * selected tag is tapped again, and is replaced when another tag is tapped. This is the value
     * the confirm button reports.
     */
    private ExpressSiteBean.ExpressSiteItem name;

    private ImageView noTvBtn;

    public ExprseeCompanyDialog(Context context, ExpressSiteBean.ExpressSiteItem name, List<ExpressSiteBean.ExpressSiteItem> names,
                                OnSingleItemListener onSingleItemListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mNameList = names;
        this.onSingleItemListener = onSingleItemListener;
        this.name = name;
        mSolidColor = Color.parseColor("#FFEDE6");
        mTextColor = Color.parseColor("#FF4F00");
        mPx = DensityUtils.dip2px(mContext, 5);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Removing the decor padding and forcing full width lets the sheet reach both screen
        // edges, and the gravity pins it to the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exprsee_company_layout, null);

        setContentView(view);
        RelativeLayout dialog_type_root_layout = view.findViewById(R.id.dialog_type_root_layout);
        // Fixes the sheet at half the screen height taken from BaseApplication, however many tags
        // there are.
        dialog_type_root_layout.getLayoutParams().height = BaseApplication.mScreenH / 2;
        noTvBtn = view.findViewById(R.id.cancel_tv);
        yesTvBtn = view.findViewById(R.id.sure_tv);
        mTypeLv = view.findViewById(R.id.company_fl);
        ThemeColorUtils.setBtnBgColorNoRadio(yesTvBtn);

        noTvBtn.setOnClickListener(this);
        yesTvBtn.setOnClickListener(this);

        // Alpha 51 of 255 (about 20%) marks confirm as disabled. setClickable(false) has to come
        // after setOnClickListener, because attaching a listener makes a view clickable again.
        yesTvBtn.getBackground().setAlpha(51);
        yesTvBtn.setClickable(false);

        // Clears any earlier tags before building, so each list entry appears once.
        mTypeLv.removeAllViews();

        for (int i = 0; i < mNameList.size(); i++) {
            View childView = LayoutInflater.from(mContext).inflate(R.layout.exprsee_company_item_ll, null);
            TextView tagTv = childView.findViewById(R.id.express_tv_tag);

            tagTv.setText(mNameList.get(i).sname);
            // The item itself is stored on the view as its tag, and the click handler reads it
            // back instead of relying on the loop index.
            tagTv.setTag(mNameList.get(i));

            GradientDrawable solidGradientShapDrawable = GradientDrawableUtils.
                    getRectangleShapDrawable(mSolidColor, 0, 0
                            , 0, 0, mPx, mPx, mPx, mPx);
            GradientDrawable strokeGradientShapDrawable = GradientDrawableUtils.
                    getRectangleShapDrawable(mContext.getResources().getColor(R.color.base_page_bgcolor), 0, 0
                            , 0, 0, mPx, mPx, mPx, mPx);

            // The tag's look comes from these state lists built by StateDrawableUtils. The
            // selection code below only toggles setSelected, except that it also resets the text
            // color on deselect.
            Drawable stateListDrawable = StateDrawableUtils.getStateListDrawable(strokeGradientShapDrawable
                    , solidGradientShapDrawable);

            tagTv.setBackground(stateListDrawable);
            ColorStateList colorStateList = StateDrawableUtils.getStateListTextColor(mContext.getResources().getColor(R.color.base_txt_one_color)
                    , mTextColor);

            tagTv.setTextColor(colorStateList);

            // Preselection matches by id, not by object. Example: a name with id 7 and list ids 3
            // and 7 selects the second tag and enables confirm.
            if (name != null && mNameList.get(i).id.equals(name.id)) {
                yesTvBtn.getBackground().setAlpha(255);
                yesTvBtn.setClickable(true);
                tagTv.setSelected(true);
            } else {
                tagTv.setSelected(false);
            }

            mTypeLv.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Ignores views whose tag is missing or is not a site item.
                    if (v.getTag() == null || !(v.getTag() instanceof ExpressSiteBean.ExpressSiteItem))
                        return;

                    ExpressSiteBean.ExpressSiteItem tagName = (ExpressSiteBean.ExpressSiteItem) v.getTag();
                    // Tapping the company that is already selected turns it off: name becomes
                    // null, and confirm is dimmed and disabled again.
                    if (name != null && tagName.id.equals(name.id)) {
                        ((TextView) v).setTextColor(StateDrawableUtils.getStateListTextColor(mContext.getResources().getColor(R.color.base_txt_one_color)
                                , mTextColor));
                        name = null;
                        v.setSelected(false);
                        yesTvBtn.getBackground().setAlpha(51);
                        yesTvBtn.setClickable(false);

                    } else {
                        // Otherwise the handler walks every tag in the FlowLayout, selects the
                        // ones whose id matches the tapped item and deselects the rest. This
                        // clears the previous selection without tracking which view held it.
                        for (int j = 0; j < mTypeLv.getChildCount(); j++) {
                            TextView childTag = mTypeLv.getChildAt(j).findViewById(R.id.express_tv_tag);
                            ExpressSiteBean.ExpressSiteItem tagName1 = (ExpressSiteBean.ExpressSiteItem) childTag.getTag();
                            if (tagName1.id.equals(tagName.id)) {
                                childTag.setSelected(true);
                                name = tagName;
                                yesTvBtn.getBackground().setAlpha(255);
                                yesTvBtn.setClickable(true);
                            } else {
                                childTag.setSelected(false);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel only dismisses. Confirm hands the current name to the listener before dismissing.
        switch (v.getId()) {
            case R.id.cancel_tv:

                dismiss();
                break;
            case R.id.sure_tv:
                if (onSingleItemListener != null) {
                    onSingleItemListener.onSingleClick(name);
                }
                dismiss();

                break;

        }
    }

    //选择结果回调
    public interface OnSingleItemListener {
        /**
         * Receives the selected item when confirm is pressed.
         */
        void onSingleClick(ExpressSiteBean.ExpressSiteItem name);
    }
}
