/*
 * Shows a row of category tabs taken from the InformationTplsEntity names and highlights the
 * selected one. mSelPosition marks the selection: the matching item gets the skin's tab color and
 * a visible underline, and the others get the base text color with the line hidden. Clicking an
 * item reads its position tag, makes it the selection, redraws every item, then reports the
 * position to the TypeItemCickListener.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.information.InformationTplsEntity;
import com.melritra.zailuliang.listener.TypeItemCickListener;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

public class InformationMainTypeItemAdapter extends RecyclerView.Adapter<InformationMainTypeItemAdapter.TypeHolder> {
    private Context mContext;
    private List<InformationTplsEntity> mTplsList;
    private TypeItemCickListener typeItemCickListener;

    /**
     * Index of the highlighted tab; it starts at 0, so the first tab is selected until changed.
     */
    private int mSelPosition;

    public InformationMainTypeItemAdapter(Context mContext, List<InformationTplsEntity> mTplsList) {
        this.mContext = mContext;
        this.mTplsList = mTplsList;
    }

    /**
     * Does not notify the adapter; callers must refresh the list for the new highlight to show.
     */
    public void setSelPosition(int mSelPosition) {
        this.mSelPosition = mSelPosition;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.information_item_type_item, parent, false);
        return new TypeHolder(v);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        holder.nameTv.setText(mTplsList.get(position).name);
        // The click handler reads this tag to learn which tab was tapped.
        holder.itemView.setTag(position);
        if (mSelPosition == position) {
            // The skin color is applied to both the text and the underline so they match the
            // current theme.
            holder.nameTv.setTextColor(SkinUtils.getInstance().getContentTabColor());
            holder.lineView.setBackgroundColor(SkinUtils.getInstance().getContentTabColor());
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

        }
    }

    @Override
    public int getItemCount() {
        return mTplsList == null ? 0 : mTplsList.size();
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        View lineView;

        public TypeHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            lineView = itemView.findViewById(R.id.line_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // The selection is updated and a full redraw requested before the listener
                    // runs, so the old tab loses its highlight and the listener sees the new
                    // selection.
                    mSelPosition = position;
                    notifyDataSetChanged();
                    if (typeItemCickListener != null) {
                        typeItemCickListener.OnItemCickListener(position);
                    }
                }
            });

        }
    }

    public void setTypeItemCickListener(TypeItemCickListener typeItemCickListener) {
        this.typeItemCickListener = typeItemCickListener;
    }
}
