/*
 * Shows a full-screen home-page notice in one of two modes, chosen by the flag passed in: the new
 * user's first order or new-user registration. The constructor only stores the context, amount and
 * mode. onCreate inflates the layout and sizes each block as a fixed fraction of the screen width,
 * so the design scales with the device. initDataView then fills the title, the hint and the
 * amount. Clicks arrive in onClick. Closing by the icon or the back key also notifies the optional
 * IndexMessageListener; the go-to button does not.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;

/**
 * 首页消息提示
 */
public class IndexMessageDialog extends Dialog implements View.OnClickListener{

    private Context mContext;

    private RelativeLayout parentLayout, contentLayout;
    private TextView messageTv, titleTv, bottomHintTv, moneyTv, goToBtnTv;
    private ImageView closeIv;

    /** 显示的金额 */
    private String showMoney;
    /** 展示的标志  {@link IndexMessageDialog.NEW_USED_TYPE},{@link IndexMessageDialog.FIRST_ORDER_TYPE} */
    private int showFlag;

    /** 新用户首单下单 */
    public static final int FIRST_ORDER_TYPE = 1;
    /** 新用户注册 */
    public static final int NEW_USED_TYPE = 2;

    /**
     * Stays null until setIndexMessageListener is called, and both places that use it check for
     * null first.
     */
    private IndexMessageDialog.IndexMessageListener listener;


    /**
     * The flag should be FIRST_ORDER_TYPE or NEW_USED_TYPE; any other value leaves the title, hint
     * and button texts as the layout defines them.
     */
    public IndexMessageDialog(Context context, String money, int flag) {
        super(context,R.style.red_dialog);
        mContext = context;
        showMoney = money;
        showFlag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_index_message_layout);

        Window window = getWindow();
        // Removing the decor padding and stretching the window to MATCH_PARENT lets the sizes
        // computed from the screen width below line up with the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        contentLayout = (RelativeLayout)findViewById(R.id.content_layout);
        messageTv = (TextView) findViewById(R.id.message_tv);
        moneyTv = (TextView) findViewById(R.id.money_tv);
        titleTv = (TextView) findViewById(R.id.title_tv);


        //屏幕宽度
        float screenW = DensityUtils.getScreenW(mContext);

        //内容父布局参数
        int parentLayoutH = (int)(screenW * 738 / 720.0f);
        // The parent block keeps a 720:738 ratio to the screen width: 738 px tall on a 720 px
        // screen, 1107 px on a 1080 px screen.
        RelativeLayout.LayoutParams parentLayoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, parentLayoutH);
        parentLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLayout.setLayoutParams(parentLayoutParam);

        //主体内容布局参数
        int contentLayoutH = (int)(parentLayoutH * 0.7520325f);
        // On a 720 px screen the content block is 420 px wide and about 555 px tall (738 ×
        // 0.7520325), with its top 160 px below the parent's top.
        int contentLayoutW = (int)(screenW * 420 / 720.0f);
        RelativeLayout.LayoutParams contentLayoutParam = new RelativeLayout.LayoutParams(
                contentLayoutW, contentLayoutH);
        contentLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentLayoutParam.topMargin = (int) (parentLayoutH * 160 / 738.0f);
        // The bottom padding, like the margins and text sizes below, is a fixed fraction of the
        // content height; at about 555 px, 0.054054 gives 30 px.
        contentLayout.setPadding(0, 0, 0, (int)(contentLayoutH * 0.054054055f));
        contentLayout.setLayoutParams(contentLayoutParam);

        bottomHintTv = (TextView) findViewById(R.id.bottom_hint_tv);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        goToBtnTv = (TextView) findViewById(R.id.go_to_tv);

        int goToTvW = (int)(screenW * 390 / 720.0f);
        // New LayoutParams replace whatever the XML set, so the centring and ABOVE rules are added
        // again here. This stacks the message above the button and the button above the bottom
        // hint, both with the same bottom margin (about 40 px at a content height of 555 px).
        RelativeLayout.LayoutParams goToTvParam = new RelativeLayout.LayoutParams(goToTvW, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int bottomMargin = (int)(contentLayoutH * 0.072072074f);
        goToTvParam.bottomMargin = bottomMargin;
        goToTvParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        goToTvParam.addRule(RelativeLayout.ABOVE, R.id.bottom_hint_tv);
        goToBtnTv.setLayoutParams(goToTvParam);

        RelativeLayout.LayoutParams messageTvParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        messageTvParam.bottomMargin = bottomMargin;
        messageTvParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        messageTvParam.addRule(RelativeLayout.ABOVE, R.id.go_to_tv);
        messageTv.setLayoutParams(messageTvParam);

        RelativeLayout.LayoutParams moneyTvParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        moneyTvParam.topMargin = (int)(contentLayoutH * 0.018018018f);
        moneyTvParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The amount sits just below the title, about 10 px lower at a content height of 555 px.
        moneyTvParam.addRule(RelativeLayout.BELOW, R.id.title_tv);
        moneyTv.setLayoutParams(moneyTvParam);


        // setTextSize(float) takes sp, so each pixel size derived from the content height goes
        // through px2sp first.
        titleTv.setTextSize(DensityUtils.px2sp(mContext, contentLayoutH * 0.054054055f));
        messageTv.setTextSize(DensityUtils.px2sp(mContext, contentLayoutH * 0.054054055f));
        bottomHintTv.setTextSize(DensityUtils.px2sp(mContext, contentLayoutH * 0.043243244f));
        goToBtnTv.setTextSize(DensityUtils.px2sp(mContext, contentLayoutH * 0.072072074f));


        closeIv.setOnClickListener(this);
        goToBtnTv.setOnClickListener(this);

        // The amount's base size is about 100 px at a content height of 555 px; initDataView may
        // shrink it for long amounts.
        initDataView(contentLayoutH * 0.18018018f);
    }

    /**
     * 初始化数据
     * @param baseTextSize 基础字体大小
     */
    private void initDataView(float baseTextSize){
        if (showFlag == FIRST_ORDER_TYPE){//新用户首单
            titleTv.setText(mContext.getResources().getString(R.string.dialog_index_title_first_order_label));
            // The first-limit line is added only when the cached home result and its about entity
            // both exist and the limit is positive; in every other case only the first-order hint
            // shows.
            HomeResultBean mHomeResult = BaseApplication.getInstance().getHomeResult();
            if (mHomeResult != null){
                AppAboutEntity aboutEntity = mHomeResult.getAbout();
                if (aboutEntity != null && aboutEntity.getOrderFirstLimit() > 0){
                    String staticStr = mContext.getResources().getString(R.string.dialog_index_bottom_first_order_label);
                    String otherStr = mContext.getResources().getString(R.string.dialog_index_bottom_first_limit_label);
                    // The two strings are joined with a newline before formatting, so the money
                    // value fills a placeholder in whichever of them holds one.
                    String message = String.format(staticStr + "\n" + otherStr, MoneysymbolUtils.getComponMoneysybolValue(
                            aboutEntity.getOrderFirstLimit()+""));
                    bottomHintTv.setText(message);
                }else {
                    bottomHintTv.setText(mContext.getResources().getString(R.string.dialog_index_bottom_first_order_label));
                }
            }else {
                bottomHintTv.setText(mContext.getResources().getString(R.string.dialog_index_bottom_first_order_label));
            }
        }else if (showFlag == NEW_USED_TYPE){
            titleTv.setText(mContext.getResources().getString(R.string.dialog_index_title_regist_label));
            bottomHintTv.setText(mContext.getResources().getString(R.string.dialog_index_bottom_regist_label));
            goToBtnTv.setText("立即注册");
        }

        // Long amounts get a smaller base: a length of 6 or 7 divides it by 4 and a length of 8 or
        // more divides it by 6, so about 100 becomes 25 or about 16.7. length is read only when
        // isNullWithTrim returns false.
        if (!StringUtils.isNullWithTrim(showMoney)){
            if (showMoney.length() >= 8){
                baseTextSize = baseTextSize / 6.0f;
            }else if (showMoney.length() >= 6){
                baseTextSize = baseTextSize / 4.0f;
            }
        }
        // PriceUtil receives the base size together with half and a quarter of it, for example 25,
        // 12.5 and 6.25.
        moneyTv.setText(PriceUtil.indexMessageMoneySize(mContext, showMoney, baseTextSize, baseTextSize / 2.0f, baseTextSize / 4.0f));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_iv:
                dismiss();
                if (listener != null){
                    listener.doSomeListener();
                }
                break;
            case R.id.go_to_tv:
                // Only registration mode opens the register screen; in first-order mode the button
                // only dismisses. Neither case notifies the listener.
                if (showFlag == NEW_USED_TYPE){
                    LoginActivity.launcherRegister(mContext);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super handles the key as Dialog does, and the listener is notified afterwards, as on the
        // close-icon path.
        super.onBackPressed();

        if (listener != null){
            listener.doSomeListener();
        }
    }

    /**
     * 关闭按钮或返回键关闭时回调
     */
    public interface IndexMessageListener{
        void doSomeListener();
    }

    public void setIndexMessageListener(IndexMessageListener listener) {
        this.listener = listener;
    }
}
