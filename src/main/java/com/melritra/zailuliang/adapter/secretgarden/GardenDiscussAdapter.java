/*
 * Binds discussion entries into a recycler list, loading each avatar through the shared bitmap
 * manager and filling in the time, the message and a display name.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import android.content.Context;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.secretgarden.GardenSecretDiscussBean;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class GardenDiscussAdapter extends RecyclerBaseAdapter<GardenSecretDiscussBean> {

    /**
     * A single loader from the manager's accessor serves every row's avatar.
     */
    private BitmapManager mImageLoader = BitmapManager.get();

    public GardenDiscussAdapter(Context context, List<GardenSecretDiscussBean> list) {
        super(context, list, R.layout.garden_item_discuss_layout);
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, GardenSecretDiscussBean item) {
        CircleImageView headIv = (CircleImageView) holder.getView(R.id.head_iv);
        TextView nicknameTv = (TextView) holder.getView(R.id.nickname_tv);
        TextView timeTv = (TextView) holder.getView(R.id.time_tv);
        TextView contentTv = (TextView) holder.getView(R.id.content_tv);

        mImageLoader.display(headIv, item.headimage);
        timeTv.setText(item.time);
        contentTv.setText(item.msg);
        // An isnm value of 1 marks the entry as anonymous, so the fixed anonymous label replaces
        // the nickname; any other value shows the nickname.
        if (item.isnm == 1) {
            nicknameTv.setText("匿名");
        } else {
            nicknameTv.setText(item.nickname);
        }

    }
}
