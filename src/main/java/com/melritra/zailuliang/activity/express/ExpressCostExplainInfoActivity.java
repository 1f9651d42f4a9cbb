/*
 * Shows a pricing rule passed in the "bean" extra: its description text above a list of its weight
 * entries, drawn by ExpressRuleWeightAdapter.
 */
package com.melritra.zailuliang.activity.express;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.express.ExpressRuleWeightAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.express.ExpressRuleParamEntity;
import com.melritra.zailuliang.view.IListView;

/**
 * 计费规则
 */
public class ExpressCostExplainInfoActivity extends BaseTitleBarActivity {

    Unbinder mBind;
    TextView mRulePremiumTv;
    IListView mRuleWeightLv;
    private ExpressRuleParamEntity mMainSendBean;

    /**
     * CLEAR_TOP closes any activities above an existing instance in the task, and NEW_TASK lets
     * the method start from a context that is not an activity.
     */
    public static void launcher(Context context, ExpressRuleParamEntity mainSendBean) {
        Intent intent = new Intent(context, ExpressCostExplainInfoActivity.class);
        intent.putExtra("bean", mainSendBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.express_info_cost_explain_layout);
        mBind = ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        super.initData();
        // The extra is dereferenced without a check, so this screen should be opened through
        // launcher; initData runs after setRootView has bound the views.
        mMainSendBean = (ExpressRuleParamEntity) getIntent().getSerializableExtra("bean");
        setTitle("计费规则");
        mRulePremiumTv.setText(mMainSendBean.getDesc());
        ExpressRuleWeightAdapter adapter = new ExpressRuleWeightAdapter(mRuleWeightLv, mMainSendBean.getPickweights());
        mRuleWeightLv.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references; a second unbind would throw.
        mBind.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
