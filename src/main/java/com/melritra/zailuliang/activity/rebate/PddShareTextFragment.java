/*
 * Shows a share text built from a product details bean and copies it to the clipboard when ok_tv
 * is tapped. getInstance puts the bean into the arguments, and initData reads it back and fills
 * the text view through setData. setUrl later replaces the bean's url and rebuilds the same text.
 * The views and the click handler are bound in inflaterView and released in onDestroy.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.rebate.PddProdDetailsBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

public class PddShareTextFragment extends BaseFragment {
    /**
     * Argument key that getInstance writes the bean under and initData reads it back from, so both
     * sides must use this same key.
     */
    public static String KEY_LIST = "KEY_LIST";

    @BindView(R.id.text_tv)
    TextView mTextTv;
    @BindView(R.id.ok_tv)
    TextView mOkTv;

    /**
     * Read from the arguments in initData; setData and setUrl both read this bean, so they depend
     * on initData having run first.
     */
    private PddProdDetailsBean mDetailsBean;
    /**
     * Kept from ButterKnife.bind so onDestroy can clear the bound fields and the ok_tv click
     * listener.
     */
    private Unbinder unbinder;

    /**
     * The parameter named position is the product bean; it goes into the arguments Bundle as a
     * Serializable under KEY_LIST.
     */
    public static PddShareTextFragment getInstance(PddProdDetailsBean position) {
        PddShareTextFragment fragment = new PddShareTextFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIST, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdd_share_text_fragment, container, false);
        // Assigns mTextTv and mOkTv and wires ok_tv to onViewClicked for this inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();

        // The cast holds only when the arguments carry a PddProdDetailsBean under KEY_LIST, as
        // getInstance stores it.
        mDetailsBean = (PddProdDetailsBean) getArguments().getSerializable(KEY_LIST);
        setData();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        // Five dp converted to pixels for the device density, for example 10 px at a density of
        // 2.0, passed four times to the drawable helper along with the parsed color.
        int dp5 = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
        int color = Color.parseColor("#FF5000");
        GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(color, 0,
                0,0,0,  dp5, dp5, dp5, dp5);
        mOkTv.setBackgroundDrawable(drawable);
    }

    @Override
    protected void dispatchNetResponse(String method, int status, String error, Object obj) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.ok_tv)
    public void onViewClicked() {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever the text view shows now, so after setUrl the copied text already holds
        // the new link.
        cmb.setText(mTextTv.getText().toString());
        ToastUtils.showShortToast(mContext, TipStringUtils.copySucced());
    }

    public void setUrl(String promotionLink) {
        // Writes into the same bean object that setData reads, then rebuilds the text so the view
        // and the clipboard copy pick up the link.
        mDetailsBean.url = promotionLink;
        setData();
    }

    /**
     分享文案是：
     商品名称
     下单链接:xxx
     ----------
     点击即可购买
     */
    private void setData() {
        // A null url is appended by StringBuilder as the four characters null.
        StringBuilder stringBuilder = new StringBuilder(mDetailsBean.goodsName)
                .append("\n")
                .append("下单链接:")
                .append(mDetailsBean.url)
                .append("\n")
                .append("----------")
                .append("\n")
                .append("点击即可购买");
        mTextTv.setText(stringBuilder);
    }
}
