/*
 * Shows a form where a logged-in user writes a reply to one secret, whose id arrives as an intent
 * extra, and sends it either anonymously or under their name. setRootView inflates the layout and
 * binds the views, initWidget styles the two buttons and reads the secret id and the stored login
 * object, and onClick sends both buttons into secretReply with a different anonymity flag.
 * secretReply checks the text, shows a progress dialog and passes the request to GardenHelper.
 * dispatchNetResponse closes that dialog when result code 70150 comes back and, on status "500",
 * posts a GardenCardEvent and finishes. onDestroy releases the bindings.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.GardenHelper;
import com.melritra.zailuliang.eventbus.GardenCardEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.SecretGardenTipStringUtils;

import org.greenrobot.eventbus.EventBus;

public class GardenPutDiscussActivity extends BaseTitleBarActivity {
    /**
     * Holds the bindings made in setRootView; onDestroy calls unbind on it exactly once.
     */
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.garden_activity_putdiscuss_layout);
        // Binding has to come after setContentView because the views are looked up in the layout
        // just set; until then every bound field is null.
        mUnbinder = ButterKnife.bind(this);
    }

    // 秘密id
    private String sercetId;

    // 登陆实体
    private LoginBean mLoginBean;

    /**
     * The one key under which luanchPutDiscussActivity stores the secret id and initWidget reads
     * it back.
     */
    private static final String GARDEN_PUT_DISCUSS_ID = "discuss_id";

    // 跳页面方法
    public static void luanchPutDiscussActivity(Context context, String secretId) {
        // The secret id goes into a Bundle passed to IntentUtils.showActivity, which initWidget
        // then reads from the intent with getStringExtra under the same key.
        Bundle bundle = new Bundle();
        bundle.putString(GARDEN_PUT_DISCUSS_ID, secretId);
        IntentUtils.showActivity(context, GardenPutDiscussActivity.class, bundle);
    }

    /**
     * Left package-private so the view binding class in this package can assign it and set it back
     * to null in unbind.
     */
    EditText gardenPutSecrentEdit;

    RelativeLayout putdiscussRootLayout; // 根布局

    TextView anonymousBtnTv; // 匿名

    TextView discussBtnTv; // 发表

    @Override
    public void initWidget() {
        // initTitleBar dereferences anonymousBtnTv and discussBtnTv, so it relies on the binding
        // done in setRootView having already run.
        super.initWidget();
        initTitleBar();
        sercetId = getIntent().getStringExtra(GARDEN_PUT_DISCUSS_ID);
        // The login object is read from user preferences under "APP_USER_KEY" and may be null; in
        // that case secretReply sends nothing.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    /**
     * 初始化头部标题
     */
    private void initTitleBar() {
        setTitle(getResources().getString(R.string.garden_putsecret_putdiscuss_title));
        // 匿名
        int nmBorderColor = mContext.getResources().getColor(R.color.highlight_color_lightgreen); // 边框颜色
        int nmSolidColor = mContext.getResources().getColor(R.color.highlight_color_lightgreen); // 背景颜色
        int nmBorderWidth = DensityUtils.dip2px(mContext, 1); // 边框宽度
        int nmBorderRadius = 0;
        // Border and fill use the same color and every corner radius is 0, so each button is a
        // square-cornered block of one color with its 1dp border blended into the fill.
        GradientDrawable dRectNMP = GradientDrawableUtils.getRectangleShapDrawable(nmBorderColor, nmBorderWidth, nmSolidColor, 0, 0, nmBorderRadius, nmBorderRadius, nmBorderRadius, nmBorderRadius);
        anonymousBtnTv.setBackground(dRectNMP);

        // 发表
        int borderColor = mContext.getResources().getColor(R.color.highlight_color_orangered); // 边框颜色
        int solidColor = mContext.getResources().getColor(R.color.highlight_color_orangered); // 背景颜色
        int borderWidth = DensityUtils.dip2px(mContext, 1); // 边框宽度
        int borderRadius = 0;
        GradientDrawable dRect = GradientDrawableUtils.getRectangleShapDrawable(borderColor, borderWidth, solidColor, 0, 0, borderRadius, borderRadius, borderRadius, borderRadius);
        discussBtnTv.setBackground(dRect);
    }

    @Override
    public void onClick(View view) {
        // Both buttons come here through their click listeners; they differ only in the showNm
        // value, 1 for the anonymous button and 0 for the publish button.
        switch (view.getId()) {
            case R.id.anonymous_btn_tv: // 匿名
                secretReply(1);
                break;
            case R.id.discuss_btn_tv: // 发表
                secretReply(0);
                break;
        }
    }

    /**
     * 回复评论
     *
     * @param showNm 0不是匿名，1匿名
     */
    private void secretReply(int showNm) {
        // The text is trimmed, so input made only of spaces becomes empty and gets the toast below
        // instead of being sent.
        String discuss = gardenPutSecrentEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(discuss)) {
            ToastUtils.showShortToast(mActivity, SecretGardenTipStringUtils.inputYourReleaseDiscuss());
            return;
        }
        // With no login object the method returns quietly: no dialog appears and no request is
        // made.
        if (mLoginBean != null) {
            // This dialog stays up until dispatchNetResponse handles result code 70150, which
            // closes it on every outcome.
            showProgressDialog(SecretGardenTipStringUtils.putDiscussTipsLoading());
            // Passes this activity, the user id from the login object, the secret id from the
            // intent, the trimmed text and the anonymity flag.
            GardenHelper.secretReply(this, mLoginBean.id, sercetId, discuss, showNm);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void dispatchNetResponse(String interfaceID, int resultCode, String message, Object resultData) {
        // The base class handles the response first; this override only adds handling for result
        // code 70150.
        super.dispatchNetResponse(interfaceID, resultCode, message, resultData);
        // The branch is chosen by resultCode, while interfaceID carries the status string tested
        // below ("500", "-1" or anything else).
        switch (resultCode) {
            case 70150: // 评论
                cancelProgressDialog();
                if (interfaceID.equals("500")) { // 发布评论成功
                    // Posts GardenCardEvent(65554) to the default EventBus before finishing, so
                    // subscribers get it even though this screen then closes.
                    EventBus.getDefault().post(new GardenCardEvent(65554));
                    ToastUtils.showShortToast(mActivity, SecretGardenTipStringUtils.releaseSucced());
                    finish();
                } else if (interfaceID.equals("-1")) {
                    // Status "-1" gets the generic release-failure toast and the screen stays
                    // open, so the user can retry.
                    ToastUtils.showShortToast(mActivity, SecretGardenTipStringUtils.releaseFailure());
                } else {    //其他失败情况
                    // Any other status passes resultData to Util.parseJsonMsg, with the
                    // release-failure text supplied as the fallback message.
                    Util.parseJsonMsg(mContext,SecretGardenTipStringUtils.releaseFailure(),resultData);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the click listeners; the binding object throws
        // IllegalStateException if unbind is called a second time.
        mUnbinder.unbind();
    }
}
