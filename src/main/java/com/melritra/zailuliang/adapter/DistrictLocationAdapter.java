/*
 * Shows DistrictBean names in a popup-style list, caching each row's image and text views in a
 * holder stored as the row's tag. Refresh swaps in a new list and redraws.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.DistrictBean;

import java.util.List;

public class DistrictLocationAdapter extends BaseAdapter {
    private Context mContext;

    private List<DistrictBean> district;

    public DistrictLocationAdapter(Context mContext,List<DistrictBean> district) {
        this.mContext = mContext;
        this.district =district;
    }

    public int getCount() {
        // The list is sized directly, so it must be non-null from construction on and after each
        // Refresh.
        return district.size();
    }

    public Object getItem(int position) {
        return district.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null parent inflates the row without parent layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.csl_provice_list_popwindow, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.sportOneGoView);
            holder.textView = (TextView) convertView.findViewById(R.id.setInfoText);
            convertView.setTag(holder);
        } else {
            // A reused row already carries its holder, so the views are not looked up again.
            holder = (ViewHolder) convertView.getTag();
        }
        // INVISIBLE hides the image but keeps its space, so the names stay aligned.
        holder.imageView.setVisibility(View.INVISIBLE);
        holder.textView.setText(district.get(position).getName());
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        TextView textView;
    }

    /**
     * The reference is replaced rather than copied, so later changes to the passed list show up on
     * the next redraw.
     */
    public void Refresh(List<DistrictBean> district) {
        this.district =district;
        notifyDataSetChanged();
    }
}
