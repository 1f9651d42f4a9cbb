/*
 * Binds rows of tasks the user released, showing the name, the creation time and a cause line for
 * one status. Clicks on the image and on the whole row go to two separate listeners set after
 * construction. Each click handler reads its field at click time, so a listener set after binding
 * still takes effect.
 */
package com.melritra.zailuliang.adapter.battery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.battery.MyTaskListBean;

import java.util.List;

public class MyReleaseTaskListAdapter extends RecyclerBaseAdapter<MyTaskListBean> {
    private View.OnClickListener mItemClick;
    private View.OnClickListener mAmountClick;

    public MyReleaseTaskListAdapter(Context context, List datas) {
        super(context, datas, R.layout.battery_my_release_task_list_item);
    }

    public void setItemClick(View.OnClickListener clickListener) {
        mItemClick = clickListener;
    }

    public void setAmountClick(View.OnClickListener clickListener) {
        mAmountClick = clickListener;
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, MyTaskListBean datas) {
        TextView titleTv = holder.getView(R.id.title_tv);
        TextView timeTv = holder.getView(R.id.time_tv);
        TextView causeTv = holder.getView(R.id.cause_tv);

        ImageView imgIv = holder.getView(R.id.img_iv);
        View rootLl = holder.getView(R.id.root_ll);
        titleTv.setText(datas.getName());
        timeTv.setText(TimeUtil.getTimestamp(datas.getCreationTime()));

        // Both views carry the bound row index as their tag, which lets the listeners tell which
        // row was clicked.
        imgIv.setTag(mPosition);
        rootLl.setTag(mPosition);

        imgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no amount listener has been set, the click is ignored.
                if (mAmountClick != null) {
                    mAmountClick.onClick(v);
                }

            }
        });

        rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    mItemClick.onClick(v);
                }
            }
        });

        // The cause line is visible only for status 2; otherwise it is set to GONE, so it takes no
        // space in the row.
        if (datas.getStatus() == 2) {
            causeTv.setVisibility(View.VISIBLE);
        } else {
            causeTv.setVisibility(View.GONE);
        }
    }
}
