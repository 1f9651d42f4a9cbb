/*
 * Shows a list of ad images scaled to the screen width, each opening its mapping target when
 * tapped. getView reuses an image view through a ViewHolder and sets its height from the ad's
 * width-to-height ratio. It then loads the image URL at that size and attaches a click listener
 * that passes the ad's mapping to MappingUtils.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.home.IfixAdEntity;

import java.util.List;

public class HomeIfixAdapter extends BaseAdapter {

    private BitmapManager mImageLoader = BitmapManager.get();

    private Context context;
    private LayoutInflater mLayoutInflater;

    /**
     * Screen width kept as a float so the height ratio below is not cut by integer division.
     */
    private float sw;

    private List<IfixAdEntity> dataLists;

    public HomeIfixAdapter(Context context, List<IfixAdEntity> recommendLists) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.dataLists = recommendLists;
        sw = DensityUtils.getScreenW(context);
    }

    @Override
    public int getCount() {
        return dataLists == null ? 0 : dataLists.size();
    }

    @Override
    public Object getItem(int i) {
        return dataLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final IfixAdEntity recommendInfo = dataLists.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.home_ifixad_item, null);
            holder.house_img = (ImageView) convertView.findViewById(R.id.ifixad_item_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 按屏幕宽度等比缩放图片高度
        if (recommendInfo.getHeight() > 0 && recommendInfo.getWidth() > 0) {
            int imgh = (int) (sw * recommendInfo.getHeight() / recommendInfo.getWidth());
            holder.house_img.getLayoutParams().height = imgh;
        } else {
            holder.house_img.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The current layout width and height are passed as the load size, so the height set just
        // above is used in the request.
        mImageLoader.loadNetwrokPics(context, holder.house_img, null, recommendInfo.getImageUrl(),
                null, null, holder.house_img.getLayoutParams().width,
                holder.house_img.getLayoutParams().height, null);
        // A new listener is set on every bind and captures this position, so a recycled view opens
        // the ad it now shows.
        holder.house_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IfixAdEntity ifixSlideBean = dataLists.get(position);
                MappingUtils.mappingJumpByOS(context, null, ifixSlideBean.getMapping());
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView house_img;
    }

}
