/*
 * Fills each row of an AbsListView with one coupon package: its name, the currency label, the
 * amount and the validity range. The constructor computes four text sizes once. convert() then
 * calls setCouponSize() after setting the amount, so the amount's font gets smaller as its string
 * gets longer.
 */
package com.melritra.zailuliang.adapter.coupon;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.Collection;

/**
 * 优惠券列表适配器
 */
public class CouponsPackageAdapter extends OAdapter<CouponPackageBean> {
    /**
     * Taken from the list view, so later size conversions do not need a context passed in.
     */
    private final Context mContext;
    /**
     * Text size in sp for amounts of up to three characters, derived from 30 dp in the
     * constructor.
     */
    private int dp_32_sp;
    private int dp_26_sp;
    private int dp_20_sp;
    private int dp_15_sp;

    /**
     * 构造
     *
     * @param view
     * @param mData
     */
    public CouponsPackageAdapter(AbsListView view, Collection<CouponPackageBean> mData) {
        super(view, mData, R.layout.csl_coupon_package_item);
        this.mContext = view.getContext();
        // Each size converts a dp value to pixels and then into the sp unit that
        // TextView.setTextSize(float) reads. It is done once here rather than on every row.
        dp_32_sp = DensityUtils.px2sp(view.getContext(), DensityUtils.dip2px(mContext, 30));
        dp_26_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 26));
        dp_20_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 20));
        dp_15_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 13));
    }

    @Override
    public void convert(AdapterHolder helper, final CouponPackageBean item, boolean isScrolling) {
        ((TextView)helper.getView(R.id.coupon_name)).setText(item.getCoupon_name());
        ((TextView) helper.getView(R.id.coupon_currency)).setText(MoneysymbolUtils.getCurMoneysybolLabel());
        TextView couponMonet = (TextView) helper.getView(R.id.coupon_money);
        // The money value is joined with "" to get a String, whatever its numeric type; the same
        // string sets both the text and its size.
        String coupounaa = MathExtendUtil.isHashDeimalPoint(item.getMoney() + "");
        couponMonet.setText(coupounaa);
        setCouponSize(coupounaa, couponMonet);
        TextView couponTime =(TextView) helper.getView(R.id.coupon_endtime);
        // Builds the validity range: hyphens become dots, and "至" goes before the end date only
        // when one is present. A missing start therefore gives text beginning with "至", and two
        // blank dates give empty text.
        StringBuilder endTime = new StringBuilder();
        if (!StringUtils.isNullWithTrim(item.getFrom_time())) {
            endTime.append(item.getFrom_time().replace("-", "."));
        }
        if (!StringUtils.isNullWithTrim(item.getTo_time())) {
            endTime.append("至");
            endTime.append(item.getTo_time().replace("-", "."));
        }
        couponTime.setText(endTime.toString());
    }

    /**
     * Picks a size by character count: 3 or fewer get dp_32_sp, a 4-character string such as
     * "99.9" gets dp_26_sp, 5 or 6 get dp_20_sp, 7 or more get dp_15_sp. Blank input returns early
     * and keeps whatever size the reused view last had.
     */
    private void setCouponSize(String coupouaa, TextView couponMonet) {
        if (StringUtils.isNullWithTrim(coupouaa)) {
            return;
        }
        if (coupouaa.length() <= 3) {
            couponMonet.setTextSize(dp_32_sp);
        } else if (coupouaa.length() > 3 && coupouaa.length() <= 4) {
            couponMonet.setTextSize(dp_26_sp);
        } else if (coupouaa.length() > 4 && coupouaa.length() <= 6) {
            couponMonet.setTextSize(dp_20_sp);
        } else {
            couponMonet.setTextSize(dp_15_sp);
        }
    }

}
