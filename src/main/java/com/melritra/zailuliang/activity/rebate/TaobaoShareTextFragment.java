/*
 * Shows a share text for one goods item and copies it to the clipboard on request. getInstance
 * stores the item in the fragment arguments under KEY_LIST. initData reads it back, and setData
 * writes the built text into mTextTv, so the binding made in inflaterView must already have run.
 * initWidget gives mOkTv a rounded orange background, and the generated binding routes clicks on
 * it to onViewClicked. The Unbinder created in inflaterView is released in onDestroy.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

public class TaobaoShareTextFragment extends BaseFragment {
    public static String KEY_LIST = "KEY_LIST";
    /**
     * Left non-private so the generated binding can assign them; both are null after unbind.
     */
    TextView mTextTv;
    TextView mOkTv;

    private TaobaoGoodsBean mDetailsBean;
    private Unbinder unbinder;

    public static TaobaoShareTextFragment getInstance(TaobaoGoodsBean detailsBean) {
        TaobaoShareTextFragment fragment = new TaobaoShareTextFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIST, detailsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.pdd_share_text_fragment, viewGroup, false);
        // Kept so onDestroy can release the views; a second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Fails with a NullPointerException if the fragment was created without getInstance,
        // because there are then no arguments to read.
        mDetailsBean = (TaobaoGoodsBean) getArguments().getSerializable(KEY_LIST);
        setData();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 5.0F);
        int sendSetColor = Color.parseColor("#FF5000");
        GradientDrawable sendSetDrawable = GradientDrawableUtils.getRectangleShapDrawable(sendSetColor, 0,
                0, 0, 0, radius, radius, radius, radius);
        mOkTv.setBackgroundDrawable(sendSetDrawable);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void onViewClicked() {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever mTextTv shows at click time, which is the text built by setData.
        cmb.setText(mTextTv.getText().toString());
        ToastUtils.showShortToast(mContext, TipStringUtils.copySucced());
    }

    @Override
    protected void dispatchNetResponse(String requestId, int code, String msg, Object mO) {

    }

    private void setData() {
        // Joins the title, a comma, a fixed phrase, the link's tbkPwd, another fixed phrase, a
        // newline and a dashed rule; getLinkBean must not return null here.
        StringBuilder content = new StringBuilder(mDetailsBean.title)
                .append(",").append("\u6931\u30a1\u88fd\u8fd9\u6bb5\u63cf\u8ff0").append(mDetailsBean.getLinkBean().tbkPwd)
                .append("\u540e\u5230\u7daf\u5bf3").append("\n").append("----------");
        mTextTv.setText(content);
    }
}
