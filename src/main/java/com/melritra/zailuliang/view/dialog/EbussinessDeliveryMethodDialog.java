/*
 * Shows a bottom dialog for choosing the shipping method of one commodity group in a submitted
 * order, with the group chosen by the index tag. onCreate binds the views, shapes the window and
 * lists that group's shipping options, and a tap sets checkPosition and redraws the rows. On
 * confirm, the chosen option is stored on the group. The order-level shipping is then set to the
 * option with the smallest shippingTime across all groups. When that option has shippingWay 3, the
 * expected date, time, slot and unlimited flag are cleared before the order goes to the listener.
 * The inner adapter also writes checkPosition, setting it while drawing to the row that matches
 * the group's current selection.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.enums.EbussinessShippingType;

import java.util.Collection;
import java.util.List;

public class EbussinessDeliveryMethodDialog extends Dialog {

    private Unbinder mUnbinder;
    private Context mContext;
    private TakeAwayPayWayAdapter mPayWayAdapter;
    private List<EbShippingBean> mPayWayList;
    private EbChoicePayInterface onEbPayListener;
    private EbSubmitOrderBean payBean;
    /**
     * -1 means no row is chosen yet. The adapter replaces it with the first row that matches the
     * current selection.
     */
    private int checkPosition = -1;
    /**
     * Index into payBean's commodity list. It must be a valid index, because onCreate and confirm
     * both read that group.
     */
    private int tag = -1;

    public interface EbChoicePayInterface {
        void onDelivery(EbSubmitOrderBean submitOrderBean);
    }

    public EbussinessDeliveryMethodDialog(Context context, EbSubmitOrderBean payBean, int tag, EbChoicePayInterface ebPayListener) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.payBean = payBean;
        this.tag = tag;
        this.onEbPayListener = ebPayListener;
    }

    /**
     * Assigned by the view binding when ButterKnife.bind runs in onCreate.
     */
    ListView paywayLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebussiness_dialog_delivery_method);
        mUnbinder = ButterKnife.bind(this);
        //dialog充满屏幕
        Window window = getWindow();
        View decore = window.getDecorView();
        decore.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.DialogAnimation);
        setCanceledOnTouchOutside(false);

        //获取配送方式列表
        mPayWayList = payBean.getCommodity().get(tag).getShipping();
        // This is the inner adapter below, which reads checkPosition and tag while drawing rows.
        mPayWayAdapter = new TakeAwayPayWayAdapter(paywayLv, mPayWayList);
        paywayLv.setAdapter(mPayWayAdapter);
        paywayLv.setOnItemClickListener((adapterView, view, i, l) -> {
            // Redrawing lets every row re-check checkPosition, so only the tapped row shows as
            // checked.
            checkPosition = i;
            mPayWayAdapter.notifyDataSetChanged();
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tv:
                if (onEbPayListener != null && mPayWayList.size() > 0) {
                    // checkPosition must be a valid index here. It is set either by a tap or when
                    // a drawn row matches the group's current selection.
                    EbShippingBean sel = mPayWayList.get(checkPosition);
                    payBean.getCommodity().get(tag).setShippingSel(sel);
                    // Starts from group 0 and keeps the smallest shippingTime. For example, times
                    // 3, 1 and 2 pick the second group's option, and because the comparison is
                    // strict, a tie keeps the earlier group.
                    EbShippingBean min = payBean.getCommodity().get(0).getShippingSel();
                    for (int i = 0; i < payBean.getCommodity().size(); i++) {
                        EbShippingBean shippingSel = payBean.getCommodity().get(i).getShippingSel();
                        if (min.shippingTime > shippingSel.shippingTime) {
                            min = shippingSel;
                        }
                    }
                    payBean.setShippingBean(min);
                    if (min.shippingWay == 3) {
                        payBean.setExpectDate("");
                        payBean.setExpectTime("");
                        payBean.setTimeSlot("");
                        payBean.setUnlimitedTime(false);
                    }
                    onEbPayListener.onDelivery(payBean);
                }
                // The dialog dismisses even when nothing was sent, that is with no listener or an
                // empty list.
                dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mUnbinder.unbind();
    }

    class TakeAwayPayWayAdapter extends OAdapter<EbShippingBean> {

        public TakeAwayPayWayAdapter(AbsListView mListView, Collection<EbShippingBean> mData) {
            super(mListView, mData, R.layout.item_takeaway_pay_type);
        }

        @Override
        public void convert(AdapterHolder mAdapterHolder, EbShippingBean ebShippingBean, boolean mIsScrolling) {
            TextView payNameTv = (TextView) mAdapterHolder.getView(R.id.tv_takeaway_payname);
            ImageView checkIv = (ImageView) mAdapterHolder.getView(R.id.cb_pay);
            View viewLine = mAdapterHolder.getView(R.id.view_line);
            // Every row hides its divider line.
            viewLine.setVisibility(View.GONE);
            payNameTv.setText(EbussinessShippingType.getShippingTypeName(ebShippingBean.shippingWay, ebShippingBean.isLocal));
            // Applies only while nothing is chosen. The first drawn row whose shippingWay equals
            // the group's current selection becomes checked, compared against mPosition from
            // OAdapter.
            if (checkPosition == -1 && payBean.getCommodity().get(tag).getShippingSel().shippingWay == ebShippingBean.shippingWay) {
                checkPosition = mPosition;
            }
            if (checkPosition == mPosition) {
                checkIv.setImageResource(R.drawable.cs_checkbox_checked);
            } else {
                checkIv.setImageResource(R.drawable.cs_checkbox_normal);
            }
        }
    }

}
