/*
 * Shows a short text passed in by the caller under the title "简介". launcher puts the text in the
 * "desc" extra, initData reads it into desc, and initWidget writes desc to descTv, so the text
 * shows only if initData has already run. Views are bound right after setContentView, which
 * binding needs, and released in onDestroy.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;

public class FindMerchantShortIntroduceActivity extends BaseTitleBarActivity {

    @BindView(R.id.desc_tv)
    TextView descTv;
    Unbinder unbinder;
    private String desc;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_find_merchant_shortintroduce);
        unbinder = ButterKnife.bind(this);
    }

    public static void launcher(Context context, String desc) {
        Intent intent = new Intent(context, FindMerchantShortIntroduceActivity.class);
        intent.putExtra("desc", desc);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("简介");
        descTv.setText(desc);
    }

    @Override
    public void initData() {
        super.initData();
        desc=getIntent().getStringExtra("desc");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
