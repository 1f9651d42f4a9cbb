/*
 * Binds join-task rows for a battery list. Each JoinTask's type picks an icon, a fixed title and a
 * fixed description, and its is_ok value picks the status button's text and style. convert fills a
 * row and installs a click handler that forwards to the listener given by setClickListener only
 * while the task is still actionable. setOk and setNot restyle the button as done or pending, and
 * the pending style reuses the radius and colour fields computed once per adapter.
 */
package com.melritra.zailuliang.adapter.battery;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.battery.JoinTaskBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.List;

public class JoinTaskAdapter extends RecyclerBaseAdapter<JoinTaskBean.JoinTask> {
    /**
     * Corner radius for the pending button: 40dp converted once to pixels using the application
     * context.
     */
    private int mRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 40f);
    /**
     * Field initializers run after the superclass constructor returns, so this reads mContext as
     * the base adapter has set it.
     */
    private int mColor = mContext.getResources().getColor(R.color.orange);
    private View.OnClickListener mClickListener;

    public JoinTaskAdapter(Context context, List<JoinTaskBean.JoinTask> datas) {
        super(context, datas, R.layout.battery_join_task_item);
    }

    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, final JoinTaskBean.JoinTask datas) {
        ImageView imgIv = holder.getView(R.id.img_iv);
        TextView titleTv = holder.getView(R.id.title_tv);
        TextView declarationTv = holder.getView(R.id.declaration_tv);
        TextView btnTv = holder.getView(R.id.btn_tv);

        View rootLl = holder.getView(R.id.root_ll);
        // The tag carries the bound row index, so the shared listener can recover which row was
        // clicked from the view it receives.
        rootLl.setTag(mPosition);
        rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only actionable tasks reach the listener: a type 1 task whose is_ok is negative
                // (shown as "去通知"), or a type 2 to 4 task whose is_ok is exactly 0. For example,
                // type 1 with is_ok 0 has already notified and is ignored, while type 3 with is_ok
                // 0 is forwarded.
                if (mClickListener != null) {
                    if (datas.is_ok < 0 && datas.type == 1) {
                        mClickListener.onClick(v);
                    } else if (datas.is_ok == 0 && datas.type > 1) {
                        mClickListener.onClick(v);
                    }
                }
            }
        });

        // Type values outside 1 to 4 match no case, so the image, texts and button keep whatever
        // they showed before.
        switch (datas.type) {
            case 1:
                imgIv.setImageResource(R.drawable.battery_local_user_icon);
                // A target of "1", after trimming spaces, marks a local user and any other value
                // gives the non-local description; the title is the same either way.
                if ("1".equals(datas.target.trim())) {
                    titleTv.setText("本地用户");
                    declarationTv.setText("你已经是本地手机用户");
                } else {
                    titleTv.setText("本地用户");
                    declarationTv.setText("你当前是非本地用户，去通知管理员吧");
                }

                // Type 1 has three states: positive means achieved, zero means already notified,
                // and negative means notifying is still needed. Only the negative state gets the
                // pending style.
                if (datas.is_ok > 0) {
                    btnTv.setText("已达成");
                    setOk(btnTv);
                } else if (datas.is_ok == 0) {
                    btnTv.setText("已通知");
                    setOk(btnTv);
                } else {
                    btnTv.setText("去通知");
                    setNot(btnTv);
                }
                break;
            case 2:
                imgIv.setImageResource(R.drawable.battery_invite_icon);
                titleTv.setText("分享朋友圈");
                declarationTv.setText("分享朋友圈让更多人知道");

                // Types 2 to 4 have two states: a positive is_ok shows the done text, while zero
                // or negative shows the pending button.
                if (datas.is_ok > 0) {
                    btnTv.setText("已分享");
                    setOk(btnTv);
                } else {
                    btnTv.setText("去完成");
                    setNot(btnTv);
                }
                break;
            case 3:
                imgIv.setImageResource(R.drawable.battery_coupon_icon);
                titleTv.setText("购买指定券包");
                declarationTv.setText("购买券包可以直接使用抵扣消费");

                if (datas.is_ok > 0) {
                    btnTv.setText("已完成");
                    setOk(btnTv);
                } else {
                    btnTv.setText("去购买");
                    setNot(btnTv);
                }
                break;
            case 4:
                imgIv.setImageResource(R.drawable.battery_commodity_icon);
                titleTv.setText("购买指定商品");
                declarationTv.setText("购买指定的商品,熟悉平台购买流程");

                if (datas.is_ok > 0) {
                    btnTv.setText("已完成");
                    setOk(btnTv);
                } else {
                    btnTv.setText("去购买");
                    setNot(btnTv);
                }
                break;
        }
    }

    private void setOk(TextView btn) {
        // Done state: the background is removed and the text turns green.
        btn.setBackground(null);
        btn.setTextColor(mContext.getResources().getColor(R.color.green_15));
    }

    /**
     * Pending state: the text uses the orange mColor, and the background is a rounded shape built
     * from mColor, a 0.5dp width in pixels and mRadio at all four corners.
     */
    private void setNot(TextView btn) {
        btn.setTextColor(mColor);

        int width = DensityUtils.dip2px(mContext, 0.5f);
        btn.setBackgroundDrawable(
                GradientDrawableUtils.getRectangleShapDrawable(Color.TRANSPARENT, width, mColor,
                        Color.TRANSPARENT, Color.TRANSPARENT, mRadio, mRadio, mRadio, mRadio));
    }
}
