/*
 * Binds each SecondaryMyOrmemberBean to a secondary_my_team_item_layout row showing avatar,
 * nickname, mobile, join date and a commission bar. mybrokerage is read as a percentage and sets
 * the progress bar, the left offset of img_iv, and the scale text.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.secondarysales.SecondaryMyOrmemberBean;

import java.util.List;

public class SecondaryMyTeamAdapter extends RecyclerBaseAdapter<SecondaryMyOrmemberBean> {
    public SecondaryMyTeamAdapter(Context context, List<SecondaryMyOrmemberBean> data) {
        super(context, data, R.layout.secondary_my_team_item_layout);
    }


    @Override
    protected void convert(RecyclerBaseHolder holder, SecondaryMyOrmemberBean item) {
        ImageView headImg = holder.getView(R.id.head_img);
        TextView nameTv = holder.getView(R.id.name_tv);
        TextView timeTv = holder.getView(R.id.time_tv);
        TextView phoneTv = holder.getView(R.id.phone_tv);
        ProgressBar progressBar = holder.getView(R.id.progressbar);
        ImageView imgIv = holder.getView(R.id.img_iv);
        TextView scaleTv = holder.getView(R.id.scale_tv);

        // The cast truncates, so 42.8 fills 42. setProgress runs before setMax, so the value is
        // clamped to whatever max the bar already has.
        progressBar.setProgress((int) item.mybrokerage);
        progressBar.setMax(100);


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgIv.getLayoutParams();
        // The offset is mybrokerage percent of 80 dp: 40 gives 40 * 80 * 0.01 = 32 dp and 100
        // gives 80 dp. The other margins are reset to 0.
        layoutParams.setMargins(DensityUtils.dip2px(mContext, (float) (item.mybrokerage * 80.0 * 0.01)), 0, 0, 0);
        imgIv.setLayoutParams(layoutParams);

        scaleTv.setText(item.mybrokerage + "%");

        timeTv.setText("加入时间:" + DateUtil.getYMDDate(item.add_time * 1000L));
        nameTv.setText(item.nickname);
        BitmapManager.get().display(headImg, item.photo);
        phoneTv.setText(item.mobile);
    }
}
