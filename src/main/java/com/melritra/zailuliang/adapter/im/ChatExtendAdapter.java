/*
 * Binds chat extension menu items, each an icon resource and a name, into the cells of the list or
 * grid view given to the constructor, using the ease_chat_menu_item layout. Each icon is forced
 * square, with its side taken from the width passed at construction minus a 30dp margin.
 */
package com.melritra.zailuliang.adapter.im;

import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.im.ChatExtendMenuItem;

import java.util.List;

public class ChatExtendAdapter extends OAdapter<ChatExtendMenuItem> {
    private int itemWidth;
    private int itemIconWidth;
    private int itemIconHeight;

    /**
     * @param abslistView 将数据源绑定的ListView/GridView
     * @param arr         数据源
     * @param width       视图宽度
     */
    public ChatExtendAdapter(AbsListView abslistView, List<ChatExtendMenuItem> arr, int width) {
        super(abslistView, arr, R.layout.ease_chat_menu_item);
        // Converts 30dp to pixels and subtracts it from the given width; for example, a width of
        // 300px at a density of 2 gives 300 - 60 = 240px.
        this.itemIconWidth = width - DensityUtils.dip2px(mCxt, 30.0F);
        // The height copies the width so the icon stays square.
        this.itemIconHeight = itemIconWidth;
    }

    @Override
    public void convert(AdapterHolder holder, ChatExtendMenuItem item, boolean b) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.menumain);
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        TextView textView = (TextView) holder.getView(R.id.text);
        imageView.setImageResource(item.getImage());
        textView.setText(item.getName());
        // The size is set again on every bind, so a reused cell still shows the square icon.
        imageView.getLayoutParams().width = itemIconWidth;
        imageView.getLayoutParams().height = itemIconHeight;
    }
}
