/*
 * Shows music options as icon-and-title items and marks a single selected item with an overlay
 * view. Each bound row stores its position as a tag and sends clicks to the adapter itself. The
 * adapter reports the chosen option to the registered callback, records it as the selection and
 * redraws every row, so only the new selection shows the overlay.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.secretgarden.GardenMusicOption;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class GardenMusicOptionListAdapter extends RecyclerView.Adapter<GardenMusicOptionListAdapter.IconHolder> implements View.OnClickListener {


    private BitmapManager bp = BitmapManager.get();
    /**
     * 选中
     */
    private int selpostion;
    /**
     * 默认的头像的Width
     */
    private int iconWidth;
    /**
     * icon 的父布局宽度
     */
    private int iconLayoutWidth;

    // 数据集
    private List<GardenMusicOption> activeUserList;

    /**
     * iconWidth is kept for the holders, which size each icon and its overlay as a square of that
     * width.
     */
    public GardenMusicOptionListAdapter(List<GardenMusicOption> activeUserList, int iconWidth,
                                        int iconLayoutWidth) {
        this.iconWidth = iconWidth;
        this.iconLayoutWidth = iconLayoutWidth;
        this.activeUserList = activeUserList;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.garden_musicoption_item, parent, false);
        return new IconHolder(v);
    }

    public GardenMusicOption getItem(int position) {
        return activeUserList.get(position);
    }

    private CallBack callBack;

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Only stores the index, so the caller must refresh the adapter for the overlay to move. Until
     * it is set, the field's default of 0 selects the first item.
     */
    public void setSelPosition(int selpostion) {
        this.selpostion = selpostion;
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        GardenMusicOption item = getItem(position);
        bp.loadResour(item.getResid(), holder.headIv, 0, 0);

        // The position is stored under a resource-id key so that onClick can tell which row was
        // tapped.
        holder.parentLayout.setTag(R.id.selected_position, position);
        holder.parentLayout.setOnClickListener(this);

            holder.titleTv.setText(item.getTitle());

        // Visibility is set in both branches because rows are reused; otherwise a recycled row
        // would keep a stale overlay.
        if (selpostion == position) {

            holder.hheadSelView.setVisibility(View.VISIBLE);
        } else {

            holder.hheadSelView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return activeUserList == null ? 0 : activeUserList.size();
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's iconWidth and give the
     * head image and the overlay the same square size.
     */
    public class IconHolder extends RecyclerView.ViewHolder {


        CircleImageView headIv;


        TextView titleTv;


        LinearLayout parentLayout;

        View hheadSelView;

        public IconHolder(View view) {
            super(view);
            parentLayout = (LinearLayout) view.findViewById(R.id.garden_musicoption_root_layout);
            headIv = (CircleImageView) view.findViewById(R.id.musicoption_head_iv);
            //设置Item的宽度
            headIv.getLayoutParams().width = iconWidth;
            headIv.getLayoutParams().height = iconWidth;

            titleTv = (TextView) view.findViewById(R.id.musicoption_title_tv);

            hheadSelView = view.findViewById(R.id.musicoption_head_sel);
            hheadSelView.getLayoutParams().width = iconWidth;
            hheadSelView.getLayoutParams().height = iconWidth;
        }
    }


    public interface CallBack {

        void onItemClick(GardenMusicOption item);
    }

    @Override
    public void onClick(View v) {
        // With no callback registered, a tap does nothing, not even a change of selection.
        if (callBack != null) {
            // The tag was boxed as an Integer at bind time, and parsing its text gives the row
            // index back.
            int pos = Integer.parseInt(v.getTag(R.id.selected_position).toString());
            callBack.onItemClick(getItem(pos));
            // The selection is updated after the callback runs, and the full refresh then hides
            // the old overlay and shows the new one.
            selpostion = pos;
            notifyDataSetChanged();
        }
    }
}
