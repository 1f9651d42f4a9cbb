package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.ebusiness.EbussinessAnnouncementEntity;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.List;

/**
 * Supplies announcement rows to a LimitScrollerView. Each call to getView inflates a new view,
 * with no reuse, and fills in the title and a small icon chosen from the item's icon code. The
 * itemType argument plays no part in the result. A callback can be stored and read back through
 * its getter and setter.
 */
public class EbussinessShopDynamicAdapter implements LimitScrollerView.LimitScrollAdapter {

    private List<EbussinessAnnouncementEntity> datas;
    private Context mConstant;
    private BitmapManager mManager = BitmapManager.get();
    private ItemClickCallBack callBack;

    public EbussinessShopDynamicAdapter(Context context, List<EbussinessAnnouncementEntity> datas) {
        this.datas = datas;
        this.mConstant = context;
    }

    public ItemClickCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public void setDatas(List<EbussinessAnnouncementEntity> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the scroller has nothing to show instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public View getView(int position, int itemType) {
        View view;

        final EbussinessAnnouncementEntity itemBean = datas.get(position);

        // A new view is inflated on every call and no parent is given, so root layout params from
        // the XML are not applied here.
        view = LayoutInflater.from(mConstant).inflate(R.layout.ebussiness_shopdynamic_banner_item, null);

        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        nameTv.setText(itemBean.getTitle());

        ImageView iconIv = (ImageView) view.findViewById(R.id.icon_iv);
        // The icon is made visible first and hidden only when the code matches none of "1", "2" or
        // "3". A null code also falls through to hidden, because the comparison is called on the
        // literal.
        iconIv.setVisibility(View.VISIBLE);
        if ("1".equals(itemBean.getIcon())) {
            iconIv.setImageResource(R.drawable.eb_dy_fire);
        } else if ("2".equals(itemBean.getIcon())) {
            iconIv.setImageResource(R.drawable.eb_dy_hot);
        } else if ("3".equals(itemBean.getIcon())) {
            iconIv.setImageResource(R.drawable.eb_dy_new);
        } else {
            iconIv.setVisibility(View.GONE);
        }
        return view;
    }

    interface ItemClickCallBack {
        void onItem(EbussinessAnnouncementEntity mEntity);
    }

}
