/*
 * Fills a list of task types, with each row showing a name and an icon. Row clicks are reported
 * through an ItemClickCallBack together with the entity and its position.
 */
package com.melritra.zailuliang.adapter.battery;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.battery.TaskTypeEntity;

import java.util.Collection;

public class TaskTypeAdapter extends OAdapter<TaskTypeEntity> {
    private ItemClickCallBack callBack;

    public TaskTypeAdapter(AbsListView list, Collection<TaskTypeEntity> datas) {
        super(list, datas, R.layout.task_type_item);
    }

    public void setCallBack(ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void convert(final AdapterHolder holder, final TaskTypeEntity item, boolean isSelected) {
        TextView titleTv = (TextView) holder.getView(R.id.title_tv);
        ImageView iconIv = (ImageView) holder.getView(R.id.icon);
        LinearLayout rootLl = (LinearLayout) holder.getView(R.id.root_ll);
        // A blank or null typeName hides the icon and clears the title text.
        if (!StringUtils.isNullWithTrim(item.typeName)) {
            titleTv.setText(item.typeName);
            // typeResource is loaded as a drawable id, so it must name a valid drawable whenever
            // typeName is non-blank.
            iconIv.setImageDrawable(mCxt.getResources().getDrawable(item.typeResource));
            iconIv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setText("");
            iconIv.setVisibility(View.GONE);
        }
        // mPosition changes as other rows are bound, so its value is copied into a final local to
        // keep this row's position for the click.
        final int position = mPosition;

        rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack is called without a null check, so setCallBack must be called before
                // any row is clicked.
                callBack.onCallBack(v, item, position);
            }
        });
    }
}
