package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.List;

/**
 * Supplies rows for a LimitScrollerView, one row per rush-buy record. Each row shows a formatted
 * user name, an avatar and a time. getView inflates a new view on every call, with no recycling.
 * It fills the view from the entity at that position and stores the entity as the view's tag.
 * setDatas only replaces the list reference, and the scroller sees it through later getCount and
 * getView calls.
 */
public class EbussinessProdPanicBuyingAdapter implements LimitScrollerView.LimitScrollAdapter {
    private List<EbProDetailBean.GroupsPanicsEntity> datas;
    private Context mConstant;
    private BitmapManager mManager = BitmapManager.get();

    public EbussinessProdPanicBuyingAdapter(Context context, List<EbProDetailBean.GroupsPanicsEntity> datas) {
        this.datas = datas;
        this.mConstant = context;
    }

    public void setDatas(List<EbProDetailBean.GroupsPanicsEntity> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public View getView(int position, int row) {
        View view = null;
        EbProDetailBean.GroupsPanicsEntity item = datas.get(position);
        // Inflated without a parent, so the root's layout_* attributes are not applied.
        view = LayoutInflater.from(mConstant).inflate(R.layout.panic_buying_ing_item, null);


        TextView nameTV = view.findViewById(R.id.name_tv);
        // The raw username goes through PhoneUtils.MobileNumFormat before display.
        nameTV.setText(PhoneUtils.MobileNumFormat(item.username));
        CircleImageView iconIV = view.findViewById(R.id.icon_iv);
        TextView timeTV = view.findViewById(R.id.time_tv);

        // Stores the entity on the row, so code that holds the view can get its record back.
        view.setTag(item);
        mManager.display(iconIV, item.photo);
        // Seconds are turned into milliseconds in long arithmetic: 3,000,000 s becomes
        // 3,000,000,000 ms, which is above the int limit of 2,147,483,647.
        timeTV.setText(TimeUtil.getDatatimeWithyMdMMddHHmm(item.time * 1000L));

        return view;
    }
}
