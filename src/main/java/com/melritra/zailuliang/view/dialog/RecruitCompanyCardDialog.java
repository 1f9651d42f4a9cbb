/*
 * Shows a full-screen company card with name, logo, phone, address and contact, all taken from the
 * application's home result. The dialog window fills the screen so that tapping the outer root
 * view dismisses it. The content panel swallows its own taps so they do not close the dialog. Data
 * is bound once, in initViewData, at the end of onCreate.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppAboutEntity;

/**
 * @Description: 招聘端--企业名片弹出框
 */
public class RecruitCompanyCardDialog extends Dialog {

    private Context mContext;

    private LinearLayout parentLayout;

    public RecruitCompanyCardDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recruit_companycard_layout);
        Window window = getWindow();
        // Zero padding and a MATCH_PARENT window let the root view cover the whole screen, so any
        // tap outside the panel reaches its dismiss listener.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        parentLayout = (LinearLayout) findViewById(R.id.dialog_layout);
        View dialog_layout_root = findViewById(R.id.dialog_layout_root);
        dialog_layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 拦截内容区域的点击，避免关闭弹窗
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Multiplying before dividing keeps integer precision; for example, 1080 * 6 / 7 = 6480 /
        // 7 = 925 px.
        int width = DensityUtils.getScreenW(mContext) * 6 / 7;
        parentLayout.getLayoutParams().width = width;

        initViewData();
    }

    /**
     * 初始化数据
     */
    private void initViewData() {
        // This assumes the home result and its about entity have already been loaded before the
        // dialog is shown.
        AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();

        TextView company_name = (TextView) findViewById(R.id.company_name);
        ImageView company_logo = (ImageView) findViewById(R.id.company_logo);

        TextView company_conact_name = (TextView) findViewById(R.id.company_conact_name);
        TextView company_conact_phone = (TextView) findViewById(R.id.company_conact_phone);
        TextView company_conact_address = (TextView) findViewById(R.id.company_conact_address);

        company_name.setText(entity.comName);
        BitmapManager.get().display(company_logo, entity.logoImageUrl);
        company_conact_phone.setText(entity.phone);

        // Five address fields are joined in fixed order with no separator, and blank parts are
        // skipped; for example, "X", blank, "Y" gives "XY".
        StringBuffer addressb = new StringBuffer();
        if (!StringUtils.isNullWithTrim(entity.pname)) {
            addressb.append(entity.pname);
        }
        if (!StringUtils.isNullWithTrim(entity.cname)) {
            addressb.append(entity.cname);
        }
        if (!StringUtils.isNullWithTrim(entity.dname)) {
            addressb.append(entity.dname);
        }
        if (!StringUtils.isNullWithTrim(entity.raddress)) {
            addressb.append(entity.raddress);
        }
        if (!StringUtils.isNullWithTrim(entity.address)) {
            addressb.append(entity.address);
        }
        company_conact_address.setText(addressb.toString());

        // The contact name is shortened so it fits the card.
        company_conact_name.setText(lueText(entity.contact));
    }

    /**
     * 截取文本内容
     */
    private String lueText(String str) {
        // Text longer than four characters keeps its first four characters plus "...", so
        // "ABCDEFG" becomes "ABCD...". Text of four characters or fewer is returned unchanged.
        if (!StringUtils.isNullWithTrim(str) && str.length() > 4) {
            str = str.substring(0, 4) + "...";
        }
        return str;
    }

}
