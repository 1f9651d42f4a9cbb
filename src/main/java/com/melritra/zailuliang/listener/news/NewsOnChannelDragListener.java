/*
 * Adds a drag-start callback that receives the RecyclerView holder to the channel move and click
 * callbacks.
 */
package com.melritra.zailuliang.listener.news;

import androidx.recyclerview.widget.RecyclerView;

public interface NewsOnChannelDragListener extends NewsOnChannelListener{

	public void onStarDrag(RecyclerView.ViewHolder holder);
}
