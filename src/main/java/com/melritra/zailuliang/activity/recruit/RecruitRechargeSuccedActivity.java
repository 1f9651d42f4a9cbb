/*
 * Shows what was bought and broadcasts the purchase once the screen is set up. The
 * RecruitBuyOperaEntity arrives as a serializable extra that initData reads. initWidget turns it
 * into text through getSucceedText and posts a RecruitBuyEvent on the default EventBus. The
 * complete button only closes the screen.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.recruit.RecruitBuyOperaEntity;
import com.melritra.zailuliang.data.recruit.RecruitEtpVipBean;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 招聘服务购买成功页。
 * type 1118224 为企业招聘套餐（object 为 RecruitEtpVipBean），1118226 职位发布次数、1118227 置顶次数、
 * 1118225 简历下载数（object 为购买的数量）。
 * 打开时把购买结果通过 RecruitBuyEvent 告诉其它页面：套餐发 1118229，次数类按原 type 发出。
 */
public class RecruitRechargeSuccedActivity extends BaseTitleBarActivity {

    private static final String BUY_OBJECT = "buy_object";

    private TextView mSucceedTv;
    private TextView mCompleteTv;
    /**
     * Null when the extra is missing. In that case initWidget shows generic text and posts no
     * event.
     */
    private RecruitBuyOperaEntity mBuyOperaEntity;

    public static void launchRecruitRechargeSuccedActivity(Context context, RecruitBuyOperaEntity operaEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUY_OBJECT, operaEntity);
        IntentUtils.showActivity(context, RecruitRechargeSuccedActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_recharge_succed_layout);
        mSucceedTv = findViewById(R.id.succeed_tv);
        mCompleteTv = findViewById(R.id.complete_btn_tv);
        mCompleteTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        mBuyOperaEntity = (RecruitBuyOperaEntity) getIntent().getSerializableExtra(BUY_OBJECT);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("购买成功");
        ThemeColorUtils.setBtnBgColor(mCompleteTv);
        if (mBuyOperaEntity == null) {
            mSucceedTv.setText("购买成功");
            return;
        }
        mSucceedTv.setText(getSucceedText());
        // An enterprise package purchase is re-tagged with the success type before posting. Every
        // other type is forwarded unchanged, including types that getSucceedText does not
        // recognise.
        if (mBuyOperaEntity.type == RecruitBuyEvent.RECRUIT_BUY_ETP_TYPE) {
            EventBus.getDefault().post(new RecruitBuyEvent(RecruitBuyEvent.RECRUIT_BUY_ETP_SUCCED_TYPE, mBuyOperaEntity.object));
        } else {
            EventBus.getDefault().post(new RecruitBuyEvent(mBuyOperaEntity.type, mBuyOperaEntity.object));
        }
    }

    private String getSucceedText() {
        // What object holds depends on the type. Count types are joined into the text as strings;
        // for example, the publish type with object 5 gives "成功购买职位发布5次".
        Object object = mBuyOperaEntity.object;
        switch (mBuyOperaEntity.type) {
            case RecruitBuyEvent.RECRUIT_BUY_ETP_TYPE:
                // If object is not a RecruitEtpVipBean, the text falls back to the generic package
                // line.
                if (object instanceof RecruitEtpVipBean) {
                    RecruitEtpVipBean vip = (RecruitEtpVipBean) object;
                    return "恭喜您成功开通" + vip.title + "\n可发布职位" + vip.totalpublish + "个，置顶" + vip.totaltop
                            + "次，刷新" + vip.totalref + "次，下载简历" + vip.totaldown + "份";
                }
                return "恭喜您成功开通企业招聘服务";
            case RecruitBuyEvent.RECRUIT_BUY_PUBLISH_TYPE:
                return "成功购买职位发布" + object + "次";
            case RecruitBuyEvent.RECRUIT_BUY_TOP_TYPE:
                return "成功购买职位置顶" + object + "次";
            case RecruitBuyEvent.RECRUIT_BUY_DOWN_TYPE:
                return "成功购买简历下载" + object + "份";
            default:
                return "购买成功";
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Only the complete button is handled here. The base widgetClick runs first for every
        // click.
        if (v.getId() == R.id.complete_btn_tv) {
            finish();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
