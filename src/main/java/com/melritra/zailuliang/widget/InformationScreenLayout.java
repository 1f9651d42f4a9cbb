/*
 * Shows one filter label on the information page and switches it between a selected look and a
 * default look. The constructor inflates a single label layout into this LinearLayout. Callers set
 * the text, then call setSelectStatus or setDefaultStatus. Each of those calls replaces both the
 * text color and the right-hand arrow drawable, so the last call decides the look.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.SkinUtils;

/**
 *
 * description：资讯页面筛选条件
 */

public class InformationScreenLayout extends LinearLayout {
    private Context mContext;
    private TextView nameTv;

    public InformationScreenLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public InformationScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public InformationScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.information_item_screen_layout, this, true);
        nameTv = view.findViewById(R.id.item_name_tv);

    }

    public void setName(String name) {
        nameTv.setText(name);
    }

    public void setNameColor(int color) {
        nameTv.setTextColor(color);
    }

    public void setSelectStatus() {
        // The selected look uses the current SkinUtils theme color for both the text and the up
        // arrow. API 21+ tints the drawable. Older versions apply an SRC_IN color filter, which
        // keeps the arrow's shape but replaces its color.
        nameTv.setTextColor(SkinUtils.getInstance().getThemeColor());
        Drawable img = mContext.getResources().getDrawable(R.drawable.information_up_img);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            img.setTint(SkinUtils.getInstance().getThemeColor());
        } else {
            img.setColorFilter(SkinUtils.getInstance().getThemeColor(), PorterDuff.Mode.SRC_IN);
        }
        // setCompoundDrawables draws with whatever bounds the drawable already has, so the bounds
        // are set to its intrinsic size first. Without this the arrow has empty bounds and does
        // not show.
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        nameTv.setCompoundDrawables(null, null, img, null);
    }

    public void setDefaultStatus() {
        // The default look uses the fixed gray_23 color and an untinted down arrow, so it does not
        // follow the skin theme.
        nameTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
        Drawable img = mContext.getResources().getDrawable(R.drawable.information_down_img);
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        nameTv.setCompoundDrawables(null, null, img, null);
    }
}
