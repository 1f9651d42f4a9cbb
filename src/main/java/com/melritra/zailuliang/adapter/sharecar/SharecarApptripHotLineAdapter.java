/*
 * Binds a RecyclerView of hot routes, showing each route's start and end names cut to three
 * characters. The constructor fixes every item's width as a share of the screen width, and each
 * IconHolder applies it when it is created. onBindViewHolder stores the entity under the
 * R.id.selected_item tag key on the content view and registers this adapter as that view's
 * listener. onClick reads the entity back with the same key and passes it to the ItemCallBack set
 * through setCallBack; while none is set, taps are dropped.
 */
package com.melritra.zailuliang.adapter.sharecar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.sharecar.ShareCarHotLineEntity;
import com.melritra.zailuliang.data.sharecar.ShareCarvdriverListBean;

import java.util.List;

public class SharecarApptripHotLineAdapter extends RecyclerView.Adapter<SharecarApptripHotLineAdapter.IconHolder> implements View.OnClickListener {
    /**
     * Held as passed, not copied, so the caller's later edits show after a notify.
     */
    private List<ShareCarHotLineEntity> driversList;
    private ItemCallBack callBack;
    private int width; // child item's width

    public SharecarApptripHotLineAdapter(List<ShareCarHotLineEntity> driversList) {
        this.driversList = driversList;
        int sW = DensityUtils.getScreenW(BaseApplication.getInstance());
        // Item width is 315/545 of the screen width. sW * 315 is an int product, divided as a
        // float and then truncated: a 1080-pixel screen gives 340200 / 545.0 = 624.2, so 624.
        width = (int) (sW * 315 / 545.0f);
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sharecar_addtrip_item_hotline_gitem, viewGroup, false);
        return new IconHolder(itemView);
    }

    public ShareCarHotLineEntity getItem(int postion) {
        return driversList.get(postion);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return driversList == null ? 0 : driversList.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the content view's clicks are handled. The entity is read with the same tag key
            // that onBindViewHolder stores it under.
            case R.id.sharecar_item_hontline_gitem_content_main:
                if (callBack != null)
                    callBack.onItemClick((ShareCarHotLineEntity) v.getTag(R.id.selected_item));
            default:
                break;
        }
    }


    public ItemCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(final IconHolder holder, int position) {
        final ShareCarHotLineEntity hotLine = getItem(position);
        // Rows with a blank id clear both texts and turn INVISIBLE. A reused holder then shows
        // nothing from its previous route but still takes up its slot.
        if (StringUtils.isNullWithTrim(hotLine.getId())) {
            holder.endTv.setText(null);
            holder.startTv.setText(null);
            holder.parentLayout1.setVisibility(View.INVISIBLE);
        } else {
            holder.parentLayout1.setVisibility(View.VISIBLE);
            holder.endTv.setText(handlerShowStr(hotLine.getEndpoi()));
            holder.startTv.setText(handlerShowStr(hotLine.getStartpoi()));
            // The tag is keyed by R.id.selected_item, so onClick has to read it with that key, not
            // with the plain getTag.
            holder.parentLayout1.setTag(R.id.selected_item, hotLine);
            holder.parentLayout1.setOnClickListener(this);
        }
    }

    /**
     * Names of more than three untrimmed characters become the first three plus "...", e.g.
     * "ABCDE" gives "ABC...". Blank and shorter strings pass through unchanged.
     */
    private String handlerShowStr(String str) {
        if (!StringUtils.isNullWithTrim(str) && str.length() > 3)
            return str.substring(0, 3) + "...";
        return str;
    }

    public interface ItemCallphoneCallBack {
        void callback(ShareCarvdriverListBean data);
    }

    public interface ItemCallBack {
        void onItemClick(ShareCarHotLineEntity data);
    }

    public interface ItemCollectCardsCallBack {
        void callback(ShareCarvdriverListBean data);
    }

    /**
     * IconHolder is an inner class so that it can read the adapter's width field; it can only be
     * created through an adapter instance.
     */
    public class IconHolder extends RecyclerView.ViewHolder {
        View parentLayout;
        View parentLayout1;
        TextView startTv;
        TextView endTv;

        public IconHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.sharecar_item_hontline_gitem_main);
            parentLayout1 = itemView.findViewById(R.id.sharecar_item_hontline_gitem_content_main);
            startTv = (TextView) itemView.findViewById(R.id.sharecar_item_hontline_gitem_start);
            endTv = (TextView) itemView.findViewById(R.id.sharecar_item_hontline_gitem_end);
            // The width is written into the outer layout's existing LayoutParams before the view
            // is laid out, so every item gets the same width.
            ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
            lp.width = width;
        }
    }
}
