/*
 * Screen that shows every comment for one product. launcher puts the product id into the intent
 * extras under "prodid", and initData reads it back into prodId. initWidget then sets the title
 * and builds a ProductOrdinaryCommentInfoFragment from that id. exchangeFragment shows the
 * fragment in the comment container through the base class's changeFragment.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductOrdinaryCommentInfoFragment;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.base.BaseTitleBarActivity;

public class ProdDetailsCommentActivity extends BaseTitleBarActivity {

    private String prodId;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_prods_comment_main);
    }

    public static void launcher(Context context, String prodGoodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("prodid", prodGoodsId);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, ProdDetailsCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // The key must match the "prodid" key that launcher writes, or prodId stays null.
        prodId = getIntent().getExtras().getString("prodid");

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("全部评论");
        // The fragment gets whatever prodId holds at this point, so it depends on initData having
        // run first.
        BaseFragment mFragment = ProductOrdinaryCommentInfoFragment.newInstance(prodId);
        exchangeFragment(mFragment);


    }

    /**
     * 切换评论列表
     *
     * @param baseFragment
     */
    public void exchangeFragment(BaseFragment baseFragment) {
        super.changeFragment(R.id.comment_container, baseFragment);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void dispatchNetResponse(String url, int flag, String errorCode, Object response) {
        super.dispatchNetResponse(url, flag, errorCode, response);
    }
}
