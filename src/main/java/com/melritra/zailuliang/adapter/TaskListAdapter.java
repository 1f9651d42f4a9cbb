/*
 * Binds each task row with its type label, description, status text, creation time and a nested
 * thumbnail grid. The retry and delete buttons share one click listener, and each button carries
 * its task as a tag so the listener can tell which row was clicked. The nested grid keeps its
 * TaskImgAdapter across row recycling and only swaps in the new image list. Every thumbnail is one
 * third of the screen width minus a 30dp margin.
 */
package com.melritra.zailuliang.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.enums.TaskType;

import java.util.Collection;

public class TaskListAdapter extends OAdapter<TaskInfoEntity> {

	private View.OnClickListener clickListener;
	private int size;

	public TaskListAdapter(AbsListView absListView, Collection<TaskInfoEntity> objects) {
		super(absListView, objects, R.layout.task_info_item);
		// Thumbnail side = (screen width − 30dp) / 3; for example, a 1080px screen where 30dp
		// converts to 90px gives (1080 − 90) / 3 = 330px.
		this.size = (DensityUtils.getScreenW(mCxt) - DensityUtils.dip2px(mCxt, 30.0F)) / 3;
	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	/**
	 * The listener is attached each time a row is bound, so rows bound before this call keep the
	 * old listener until they are rebound.
	 */
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void convert(AdapterHolder helper, TaskInfoEntity item,
			boolean isScrolling) {
		TextView taskItemTitleTv = helper.getView(R.id.task_item_title_tv);
		TextView taskItemTitleTypeTv = helper.getView(R.id.task_item_title_type_tv);
		TextView taskItemStatusTv = helper.getView(R.id.task_item_status_tv);
		GridView imgsGv = helper.getView(R.id.task_item_imgs_gv);
		TextView taskItemCtimeTv = helper.getView(R.id.task_item_ctime_tv);
		TextView btn = helper.getView(R.id.task_item_btn);
		TextView taskDelete = helper.getView(R.id.task_item_delete_tv);

		taskItemTitleTypeTv.setText("[" + TaskType.getType(item.getTasktype()).findByName() + "] ");
		taskItemTitleTv.setText(item.getTaskInfo());
		// Both buttons are hidden first because row views are recycled, and the switch below shows
		// only the ones that fit this status.
		btn.setVisibility(View.GONE);
		taskDelete.setVisibility(View.GONE);
		// Status 1 shows neither button, status 2 shows delete only, and status 3, status 0 or any
		// unknown value show both retry and delete.
		switch (item.getTaskStatus()) {
			case 1://正在上传
				taskItemStatusTv.setText("正在上传...");
				break;
			case 2://上传完成
				taskItemStatusTv.setText("上传完成");
				taskDelete.setVisibility(View.VISIBLE);
				break;
			case 3://上传失败
				taskItemStatusTv.setText("上传失败");
				taskDelete.setVisibility(View.VISIBLE);
				btn.setVisibility(View.VISIBLE);
				break;
			case 0:
			default: 
				taskItemStatusTv.setText("未上传");
				taskDelete.setVisibility(View.VISIBLE);
				btn.setVisibility(View.VISIBLE);
				break;
		}
		// The task is stored on each button so the shared listener can find it, and it can tell
		// retry from delete by the clicked view's id.
		btn.setTag(item);
		btn.setOnClickListener(clickListener);
		taskDelete.setTag(item);
		taskDelete.setOnClickListener(clickListener);
		taskItemCtimeTv.setText("创建时间: " + TimeUtil.getDatatimeWithMMddHHmm(item.getStarttime()));
		// Disabling the nested grid keeps it from taking focus or presses meant for the enclosing
		// row.
		imgsGv.setFocusable(false);
		imgsGv.setPressed(false);
		imgsGv.setEnabled(false);
		if (item.getImgs() != null && !item.getImgs().isEmpty()) {
			// A recycled row's grid already holds a TaskImgAdapter, since this method sets no
			// other adapter type, so it is updated in place instead of being replaced.
			if (imgsGv.getAdapter() != null) {
				((TaskImgAdapter) imgsGv.getAdapter()).updateAdapter(item.getImgs(), isScrolling);
			} else {
				imgsGv.setAdapter(new TaskImgAdapter(mCxt, item.getImgs(), size, isScrolling));
			}
		} else {
			// A task with no images clears the grid so a recycled row does not show the previous
			// task's thumbnails.
			imgsGv.setAdapter(null);
		}
	}

}
