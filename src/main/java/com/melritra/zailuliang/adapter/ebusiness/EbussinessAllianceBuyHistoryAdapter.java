/*
 * Supplies payment record rows to a LimitScrollerView through its LimitScrollAdapter interface.
 * getCount reports the size of the current list, or zero for a null list. getView builds a row for
 * a position showing avatar, name, paid amount, a phone-format text and the pay time. setDatas
 * swaps in a new list reference that later calls read.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.ebusiness.EbAllianceListBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.List;

public class EbussinessAllianceBuyHistoryAdapter implements LimitScrollerView.LimitScrollAdapter {

    private Context mConstant;
    private List<EbAllianceListBean> datas;
    private BitmapManager mManager = BitmapManager.get();

    public EbussinessAllianceBuyHistoryAdapter(Context context, List<EbAllianceListBean> data) {
        this.datas = data;
        this.mConstant = context;
    }

    public void setDatas(List<EbAllianceListBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return (datas == null) ? 0 : datas.size();
    }

    @Override
    public View getView(int position, int dataIndex) {
        EbAllianceListBean item = datas.get(position);
        // A new view is inflated with no parent on every call, so row views are not reused between
        // calls.
        View view = LayoutInflater.from(mConstant).inflate(R.layout.ebussiness_alliance_buy_history_item, null);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        ImageView iconIv = (ImageView) view.findViewById(R.id.icon_iv);
        TextView timeTv = (TextView) view.findViewById(R.id.time_tv);
        TextView moneyTv = (TextView) view.findViewById(R.id.money_tv);
        TextView phoneTv = (TextView) view.findViewById(R.id.phone_tv);
        nameTv.setText(item.name);
        // The amount passes through showPrice, then isHashDeimalPoint, then
        // getComponMoneysybolValue, and is then prefixed with 已经支付.
        moneyTv.setText("已经支付" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(NumberDisplyFormat.showPrice(item.money))));
        phoneTv.setText(PhoneUtils.MobileNumFormat(item.name));
        view.setTag(position);
        mManager.display(iconIv, item.h);
        // payTime is in seconds and is scaled to milliseconds before being formatted with the
        // pattern yyyy/MM/dd HH:mm:ss.
        timeTv.setText(DateUtils.timestampToPatternTime(item.payTime * 1000L, "yyyy/MM/dd HH:mm:ss"));
        return view;
    }
}
