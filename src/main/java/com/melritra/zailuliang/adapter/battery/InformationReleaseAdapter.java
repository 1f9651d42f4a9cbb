/*
 * Lists task types in a RecyclerView, one item_information_release row each, showing a name, a
 * description and an image from a drawable resource. The holder's views are filled by
 * ButterKnife.bind in its constructor, so they are ready before showData reads them. Tapping a row
 * hands that row's TaskTypeEntity to the single OnItemClickListener set on the adapter.
 */
package com.melritra.zailuliang.adapter.battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.battery.TaskTypeEntity;

import java.util.List;

public class InformationReleaseAdapter extends RecyclerView.Adapter<InformationReleaseAdapter.MyHolder> {

    private List<TaskTypeEntity> mList;
    private Context mContext;

    public InformationReleaseAdapter(Context context, List<TaskTypeEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_information_release, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.showData(position);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_root;
        ImageView iv_image;
        TextView tv_name;
        TextView tv_description;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void showData(int pos) {
            final TaskTypeEntity bean = mList.get(pos);
            // A null entry returns early, which leaves whatever a recycled holder showed before,
            // including its old click listener.
            if(bean == null)return;

            tv_name.setText(bean.typeName);
            tv_description.setText(bean.typeDescription);
            // typeResource must be a drawable resource id; it is resolved through the adapter's
            // context.
            iv_image.setImageDrawable(mContext.getResources().getDrawable(bean.typeResource));

            // A new listener is made on each bind and captures this row's bean. The adapter's
            // listener field is read at click time, so setting it after binding still works.
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(bean);
                    }
                }
            });

        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(TaskTypeEntity bean);
    }

}
