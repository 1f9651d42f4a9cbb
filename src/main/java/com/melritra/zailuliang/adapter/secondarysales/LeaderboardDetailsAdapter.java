/*
 * Fills each list row with one leaderboard entry: an avatar loaded from the entry's photo URL, a
 * rank number, the nickname and the income shown as a styled price. OAdapter supplies the holder
 * and the current position, and convert only reads the entry and writes it into the row's views.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.secondarysales.LeaderboardDetailsBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.Collection;

public class LeaderboardDetailsAdapter extends OAdapter<LeaderboardDetailsBean> {



    public LeaderboardDetailsAdapter(AbsListView listView, Collection<LeaderboardDetailsBean> listDatas) {
        super(listView, listDatas, R.layout.secondarysales_leaderboard_details_item);
    }

    @Override
    public void convert(AdapterHolder helper, final LeaderboardDetailsBean infor, boolean isScrolling) {
        TextView number = helper.getView(R.id.number_tv);
        CircleImageView head = helper.getView(R.id.head_img);
        TextView name = helper.getView(R.id.name_tv);
        TextView price = helper.getView(R.id.price_tv);
        //访问网络图片的管理者
        BitmapManager.get().display(head, infor.photo);
        // The rank shown is the row position plus 4, so position 0 displays "4" and position 2
        // displays "6".
        number.setText(mPosition + 4 + "");
        name.setText(infor.nickname);
        // Income becomes text through String.valueOf and passes through MathExtendUtil before
        // PriceUtil builds the styled price text with the sizes given here.
        price.setText(PriceUtil.formatPriceSizeMoney(mCxt, MathExtendUtil.isHashDeimalPoint(String.valueOf(infor.income)), 12, 12, 10));
    }
}
