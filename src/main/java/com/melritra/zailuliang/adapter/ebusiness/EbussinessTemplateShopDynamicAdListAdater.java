/*
 * Binds announcement rows: the title, the add time formatted by DateUtil, and a badge picked by
 * the icon code. The constructor prepares a square BitmapParam sized to a third of the screen
 * width.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.ebusiness.EbussinessAnnouncementEntity;

import java.util.Collection;

/**
 * @Description: 商铺动态、广告、活动通知 列表页面适配器
 *
 */
public class EbussinessTemplateShopDynamicAdListAdater extends OAdapter<EbussinessAnnouncementEntity> {

    private BitmapParam param;
    private View.OnClickListener clickListener;

    public EbussinessTemplateShopDynamicAdListAdater(AbsListView view,
                                                     Collection<EbussinessAnnouncementEntity> mDatas) {
        super(view, mDatas, R.layout.ebussiness_template_shopdynamicad_list_item);
        initParams();
    }

    public void setClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    private void initParams(){
        // Example: a 1080px-wide screen gives a 360 by 360 parameter.
        int width = DensityUtils.getScreenW(mCxt) / 3;
        int height = width;
        param = new BitmapParam(width, height);
    }

    @Override
    public void convert(AdapterHolder holder, EbussinessAnnouncementEntity itemBean,
                        boolean isScrolling) {
        TextView title = (TextView) holder.getView(R.id.forum_detail_reward_item_nickname);
        TextView desc = (TextView) holder.getView(R.id.forum_detail_reward_item_desc_tv);
        ImageView motrol = (ImageView) holder.getView(R.id.motrol_img);

        title.setText(itemBean.getTitle());

        // A zero or negative time clears the text rather than showing a formatted date.
        if(itemBean.getAdd_time() > 0){
            // add_time is treated as seconds and scaled to milliseconds. The 1000L operand forces
            // long arithmetic, so a seconds value such as 1,700,000,000 cannot overflow an int
            // during the multiply.
            long time = itemBean.getAdd_time() * 1000L;
            desc.setText(DateUtil.getAllDate(time));
        }else {
            desc.setText(null);
        }

        // Visibility is reset first so a badge hidden by an earlier bind can show again. "1", "2"
        // and "3" select the fire, hot and new drawables. Any other code, including null, hides
        // the badge, because the literal's equals accepts null.
        motrol.setVisibility(View.VISIBLE);
        if("1".equals(itemBean.getIcon())){
            motrol.setImageResource(R.drawable.eb_dy_fire);
        }else if("2".equals(itemBean.getIcon())){
            motrol.setImageResource(R.drawable.eb_dy_hot);
        }else if("3".equals(itemBean.getIcon())){
            motrol.setImageResource(R.drawable.eb_dy_new);
        }else {
            motrol.setVisibility(View.GONE);
        }
    }
}
