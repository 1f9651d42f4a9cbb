/*
 * Binds a list of Game entries to square tiles, each showing an icon and a title, and hands the
 * tapped tile's Game to a registered CallBack. onBindViewHolder stores each Game as a view tag on
 * the tile's root layout. The adapter itself is the single click listener for every tile, and
 * onClick reads that tag back. The two sizes passed to the constructor are applied once to each
 * holder when it is created.
 */
package com.melritra.zailuliang.adapter.im;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.im.Game;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

/**
 * 功能描述：头部 游戏列表
 */

public class ChatTopGameAdapter extends RecyclerView.Adapter<ChatTopGameAdapter.IconHolder>
        implements View.OnClickListener {
    private BitmapManager bp = BitmapManager.get();
    private List<Game> activeUserList;
    private int iconWidth; //图片宽高
    private int iconLayoutWidth;

    public interface CallBack {
        void onItemClick(Game game);
    }

    private CallBack callBack;

    public ChatTopGameAdapter(List<Game> activeUserList, int iconWidth, int iconLayoutWidth) {
        this.iconWidth = iconWidth;
        this.iconLayoutWidth = iconLayoutWidth;
        this.activeUserList = activeUserList;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_game, parent, false);
        return new IconHolder(parentView);
    }

    public Game getItem(int position) {
        return activeUserList.get(position);
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        Game game = getItem(position);
        // A positive local resource id takes priority; a value of 0 or less sends the remote logo
        // to the shared BitmapManager instead.
        if (game.getMoreRes() > 0) {
            holder.headIv.setImageResource(game.getMoreRes());
        } else {
            bp.display(holder.headIv, game.getLogo());
        }
        holder.titleTv.setText(game.getTitle());
        // The Game object itself is stored under the selected_view key, not the position, so
        // onClick needs no list lookup.
        holder.parentLayout.setTag(R.id.selected_view, game);
        holder.parentLayout.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return activeUserList == null ? 0 : activeUserList.size();
    }

    @Override
    public void onClick(View v) {
        // With no CallBack set, taps are silently ignored.
        if (callBack != null) {
            Game game = (Game) v.getTag(R.id.selected_view);
            callBack.onItemClick(game);
        }
    }

    /**
     * This is an inner class so its constructor can read the adapter's two sizes. Setting the
     * layout params here makes every tile square: the root is iconLayoutWidth by iconLayoutWidth
     * and the icon is iconWidth by iconWidth.
     */
    public class IconHolder extends RecyclerView.ViewHolder {
        CircleImageView headIv;
        LinearLayout parentLayout;
        TextView titleTv;

        public IconHolder(View view) {
            super(view);
            parentLayout = (LinearLayout) view.findViewById(R.id.topic_root_layout);
            headIv = (CircleImageView) view.findViewById(R.id.icon_iv);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            parentLayout.getLayoutParams().width = iconLayoutWidth;
            parentLayout.getLayoutParams().height = iconLayoutWidth;
            headIv.getLayoutParams().width = iconWidth;
            headIv.getLayoutParams().height = iconWidth;
        }
    }
}
