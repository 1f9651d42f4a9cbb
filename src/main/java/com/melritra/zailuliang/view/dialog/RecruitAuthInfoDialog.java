/*
 * Shows a full-screen prompt whose texts and main button depend on one of four type codes,
 * covering the publish quota, certification result, pending certification and refresh quota.
 * onCreate inflates the layout, gives the three buttons rounded backgrounds and lets a tap on the
 * root layout dismiss. It then calls initTypeView, which fills texts per type and wires the
 * customer-service and phone buttons the same way for every type. Types 1 and 2 read comServer,
 * reviewmsg and comAttest from the bean. The phone button reads its number from the
 * application-wide home data. Every button action dismisses the dialog.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.recruit.RecruitCertificationInfoActivity;
import com.melritra.zailuliang.activity.recruit.RecruitEnterpriseRecruitmentActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.recruit.RecruitWantIndexBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ResourceFormat;

/**
 * 提示操作信息(企业认证信息)
 */
public class RecruitAuthInfoDialog extends Dialog {
    /**
     * Type codes accepted by the constructor and checked by initTypeView.
     */
    public static final int RECRUIT_USE_PUBLISH_NO=1;//发布次数已用完
    public static final int RECRUIT_AUTH_FAIL=2;  //认证失败
    public static final int RECRUIT_AUTH_LOADING=3; //认证中
    public static final int RECRUIT_REFRESH_NO_NUM=4; //刷新次数用完
    private Context mContext;
    private int mType;
    private RecruitWantIndexBean mWantIndexBean;
    private LinearLayout authInfoRootLayout,authMessageBtn,authMessagePhone;
    private Button authinfoDialogBtn1;
    private TextView authinfoDialogMessage1, authinfoDialogMessage2, authinfoDialogMessage3;

    public RecruitAuthInfoDialog(Context context,int type,RecruitWantIndexBean indexBean) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mType = type;
        mWantIndexBean=indexBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //弹出样式
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_recruit_authinfo_layout, null);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both MATCH_PARENT, so the window covers the screen. The root layout then acts as the
        // backdrop, and tapping it closes the dialog.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        authMessageBtn = (LinearLayout) this.findViewById(R.id.auth_message_btn);
        authMessagePhone = (LinearLayout) this.findViewById(R.id.auth_message_phone);
        authinfoDialogBtn1 = (Button) this.findViewById(R.id.authinfo_dialog_btn_1);
        authinfoDialogMessage3 = (TextView) findViewById(R.id.authinfo_dialog_message_3);
        authinfoDialogMessage1 = (TextView) findViewById(R.id.authinfo_dialog_message_1);
        authinfoDialogMessage2 = (TextView) findViewById(R.id.authinfo_dialog_message_2);
        // These 10dp are passed as the top and bottom padding of the buttons, not as a corner
        // radius; corners are fixed at 4dp in setBtnBgWithPaddingColor.
        int radius = DensityUtils.dip2px(mContext, 10);
        int orderBtnColor=mContext.getResources().getColor(R.color.mine_order_jifenpay_bg);
        //设置按钮默认颜色
        setBtnBgWithPaddingColor(authinfoDialogBtn1, 0, radius, 0, radius,orderBtnColor);
        int mViewBtnColor = mContext.getResources().getColor(R.color.recruit_main_line_view_bg);
        // The service and phone buttons share one color, while the main button uses the
        // order-button color set above.
        setBtnBgWithPaddingColor(authMessageBtn, 0, radius, 0, radius, mViewBtnColor);
        setBtnBgWithPaddingColor(authMessagePhone, 0, radius, 0, radius, mViewBtnColor);

        authInfoRootLayout = (LinearLayout) findViewById(R.id.authinfo_root_layout);
        // Tapping anywhere on the root dismisses, except on child views that handle their own
        // clicks.
        authInfoRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //调用显示样式
        initTypeView();
    }

    /**
     * Each branch sets its own texts, visibility and main-button action. A type outside the four
     * constants keeps the layout's default texts and gives the main button no action.
     */
    private void initTypeView() {
        if (mType == RECRUIT_USE_PUBLISH_NO) { //1
            authinfoDialogMessage1.setText("您的发布信息次数已用完");
            authinfoDialogMessage2.setText("继续发布可联系客服或申请企业服务,已申请企业服务用户直接联系客服");
            authinfoDialogMessage3.setVisibility(View.GONE);
            authinfoDialogBtn1.setText("申请企业服务");
            authinfoDialogBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bean's comServer and false to the recruitment screen, so
                    // mWantIndexBean must not be null for type 1.
                    RecruitEnterpriseRecruitmentActivity.launchRecruitmentActivity(mContext,mWantIndexBean.comServer,false);
                    dismiss();
                }
            });
        } else if (mType == RECRUIT_AUTH_FAIL) {  //2
            authinfoDialogMessage1.setText("操作失败!");
            authinfoDialogMessage2.setText("您的企业认证未通过审核");
            authinfoDialogBtn1.setText("修改认证资料");
            // The reason line is shown only when reviewmsg is non-blank.
            if(!StringUtils.isNullWithTrim(mWantIndexBean.reviewmsg)){
                authinfoDialogMessage3.setVisibility(View.VISIBLE);
                authinfoDialogMessage3.setText("原因：" + mWantIndexBean.reviewmsg);
            }else{
                authinfoDialogMessage3.setVisibility(View.GONE);
            }
            //comAttest为1时隐藏原因和按钮
            if(mWantIndexBean.comAttest==1){
                authinfoDialogMessage3.setVisibility(View.GONE);
                authinfoDialogBtn1.setVisibility(View.GONE);
            }
            authinfoDialogBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards comAttest to the certification screen.
                    RecruitCertificationInfoActivity.launchCertificationInfoActivity(mContext,mWantIndexBean.comAttest);
                    dismiss();
                }
            });

        } else if (mType == RECRUIT_AUTH_LOADING) { //3
            // Pending review offers no main action; only the service and phone buttons remain.
            authinfoDialogMessage3.setVisibility(View.GONE);
            authinfoDialogBtn1.setVisibility(View.GONE);
            authinfoDialogMessage1.setText("操作失败!");
            authinfoDialogMessage2.setText("您的企业认证资料正在审核中,请耐心等待\n审核通过后平台会进行通知,请留意平台消息");
        } else if (mType == RECRUIT_REFRESH_NO_NUM) { //4
            // Leaves message1 with the layout text and reuses message3 as a hint line.
            authinfoDialogMessage2.setText("套餐内刷新次数已用完  续费后可继续操作");
            authinfoDialogMessage3.setText("联系客服了解更多详情");
            authinfoDialogBtn1.setText("续费企业招聘服务");
            authinfoDialogBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the fixed value 1 instead of reading the bean, so type 4 does not touch
                    // mWantIndexBean.
                    RecruitEnterpriseRecruitmentActivity.launchRecruitmentActivity(mContext,1,false);
                    dismiss();
                }
            });
        }

        // Wired after the type branches so it applies to every type.
        authMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showActivity(mContext, KeFuActivity.class);
                dismiss();
            }
        });

        authMessagePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when the stored number is non-empty. ACTION_DIAL opens the dialer
                // without placing a call, and FLAG_ACTIVITY_NEW_TASK allows starting it from a
                // non-Activity context. The dialog closes either way.
                String telNum = BaseApplication.getInstance().getHomeResult().getAbout().phone;
                if (!telNum.isEmpty()) {
                    String num = ResourceFormat.getPhoneCallNum(mContext, telNum);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(num));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                dismiss();
            }
        });
    }

    /**
     * 设置圆角背景和内边距
     *
     * @param backgroundColor 背景颜色
     */
    public void setBtnBgWithPaddingColor(View view, int l, int t, int r, int b, int backgroundColor) {
        // l, t, r and b are padding in pixels. The corner radius is always 4dp, and the fill color
        // is also used as the stroke color with zero width.
        float cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        view.setBackgroundDrawable(GradientDrawableUtils.getRectangleShapDrawable(backgroundColor, 0, backgroundColor, 0, 0,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius));
        view.setPadding(l, t, r, b);
    }
}
