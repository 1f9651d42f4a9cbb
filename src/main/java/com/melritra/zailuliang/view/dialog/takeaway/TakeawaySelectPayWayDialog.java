/*
 * Shows a bottom-anchored list of payment methods for a takeaway order and reports the picked type
 * through OnSelectPayWayCallBack. initViews decides whether to offer an online entry, a cash
 * entry, or both, from the app-wide payment list and the cashFlag passed in. It then selects the
 * entry whose type matches the incoming paywayType. The adapter reads mPayWayEntityList and
 * currentPosition directly, and a cash pick is refused while the address has penalty set to 1.
 * ButterKnife.bind attaches the views and the cancel click in onCreate, before initViews uses
 * them.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayBottomSpareEntity;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TakeawaySelectPayWayDialog extends Dialog {

    /**
     * These are the payWayType values stored in each entry and sent to the callback: 0 for online
     * and 1 for cash.
     */
    public static final int PUBLICPAYWAY = 0;
    public static final int CASHPAYWAY = 1;
    private Context mContext;

    TextView cancelBottomLayout;
    ListView takeawayLv;

    private List<TakeAwayBottomSpareEntity> mPayWayEntityList;

    private PayWayArrayAdapter arrayWheelAdapter;

    /**
     * The cash entry can be offered only when this is 1; any other value hides it.
     */
    private int cashFlag = 1;

    /**
     * The type that was chosen before the dialog opened; it is overwritten by a tap.
     */
    private int paywayType;

    /**
     * The highlighted row. It stays 0 when no entry matches paywayType.
     */
    private int currentPosition;

    private TakeAwayAddressBean addressBean;
    private OnSelectPayWayCallBack payWayCallBack;

    public TakeawaySelectPayWayDialog(Context context, int paywayType, int cashFlag, TakeAwayAddressBean addressBean) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.paywayType = paywayType;
        this.cashFlag = cashFlag;
        this.addressBean = addressBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_takeaway_public_assembly_layout);
        // Fields must be bound before initViews, which sets the adapter on takeawayLv.
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        // The height fits three 40dp rows plus 50dp for the cancel bar. For example, at density 2
        // this is 240 + 100 = 340px.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(mContext, 40) * 3 + DensityUtils.dip2px(mContext, 50));
        getWindow().setGravity(Gravity.BOTTOM);
        List<AppPaymentEntity> payment = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        boolean isCash = false;
        boolean isOnline = false;
        if (payment == null || payment.size() == 0) {//无在线支付和线下支付
            isCash = false;
            isOnline = false;
        } else {//返回了在线支付或线下支付
            //判断是否有线下支付
            boolean hasCash = false;
            // hasCash becomes true if any entry's name equals the cash type string.
            for (int i = 0; i < payment.size(); i++) {
                AppPaymentEntity appPaymentEntity = payment.get(i);
                if (PayWayType.CASH_TYPE.getType().equals(appPaymentEntity.name)) {//有线下支付
                    hasCash = true;
                    break;
                }
            }
            // With one entry, only that entry decides the result. With two or more, online is
            // always offered, and cash is offered if any entry matched.
            if (payment.size() == 1) {
                AppPaymentEntity appPaymentEntity = payment.get(0);
                if (PayWayType.CASH_TYPE.getType().equals(appPaymentEntity.name)) {//只有线下支付
                    isCash = hasCash;
                    isOnline = false;
                } else {//只有在线支付
                    isCash = false;
                    isOnline = true;
                }
            } else {
                isCash = hasCash;
                isOnline = true;
            }
        }

        // Example: if the payment list contains cash but cashFlag is 0, isCash ends up false and
        // only the online entry can appear.
        if (cashFlag == 1 && isCash) {
            isCash = true;
        } else {
            isCash = false;
        }

        mPayWayEntityList = new ArrayList<>();
        // Online is added first and cash second, so when both exist, online is row 0 and cash is
        // row 1.
        if (isOnline) {
            TakeAwayBottomSpareEntity takeAwayBottomSpareEntity = new TakeAwayBottomSpareEntity();
            takeAwayBottomSpareEntity.name = "在线支付";
            takeAwayBottomSpareEntity.payWayType = PUBLICPAYWAY;
            mPayWayEntityList.add(takeAwayBottomSpareEntity);
        }
        if (isCash) {
            TakeAwayBottomSpareEntity takeAwayBottomSpareEntity = new TakeAwayBottomSpareEntity();
            takeAwayBottomSpareEntity.name = mContext.getResources().getString(R.string.takeaway_cash_payway);
            takeAwayBottomSpareEntity.payWayType = CASHPAYWAY;
            mPayWayEntityList.add(takeAwayBottomSpareEntity);
        }
        // The first entry whose type equals paywayType becomes the highlighted row.
        for (int i = 0; i < mPayWayEntityList.size(); i++) {
            if (mPayWayEntityList.get(i).payWayType == paywayType) {
                currentPosition = i;
                break;
            }
        }

        arrayWheelAdapter = new PayWayArrayAdapter();
        takeawayLv.setAdapter(arrayWheelAdapter);
        takeawayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                paywayType = mPayWayEntityList.get(currentPosition).payWayType;
                // A cash pick while the address has penalty 1 returns early, with no callback and
                // no dismiss, so the dialog stays open.
                if (CASHPAYWAY == paywayType && addressBean != null && addressBean.penalty == 1) {//违约金不能去
                    return;
                }
                if (payWayCallBack != null) {
                    payWayCallBack.onPayWayBack(paywayType);
                }
                dismiss();
            }
        });
    }

    /**
     * Adapter for the payment rows. getItem and getItemId return the index.
     */
    private class PayWayArrayAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPayWayEntityList == null ? 0 : mPayWayEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_select_payway_item, null);
            }
            TextView payWayTv = ViewHolder.getView(convertView, R.id.pay_way_tv);
            TextView tempDescTv = ViewHolder.getView(convertView,R.id.desc_tv);
            // The base colour is set first because rows may be recycled. Only the row at
            // currentPosition is then recoloured with the theme colour.
            payWayTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            payWayTv.setText(mPayWayEntityList.get(position).name);
            if (currentPosition == position) {
                payWayTv.setTextColor(SkinUtils.getInstance().getThemeColor());
            }
            // Shows the extra description only on the cash row while the penalty flag blocks it,
            // matching the check in the click handler.
            if (CASHPAYWAY == mPayWayEntityList.get(position).payWayType && addressBean != null && addressBean.penalty == 1) {//违约金不能去
                tempDescTv.setVisibility(View.VISIBLE);
            }else {
                tempDescTv.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Wired to the cancel bar by the view binding's click listener.
     */
    public void onCancelClick() {
        dismiss();
    }

    public void setOnSelectPayWayCallBack(OnSelectPayWayCallBack payWayCallBack) {
        this.payWayCallBack = payWayCallBack;
    }

    public interface OnSelectPayWayCallBack {
        void onPayWayBack(int paywayType);
    }

}
