/*
 * Fills a list view with push-info rows, each showing a SupportFacilFlagEntity's name as the title
 * and its des as the content.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.information.SupportFacilFlagEntity;

import java.util.List;

public class InformatioPushInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<SupportFacilFlagEntity> mFacilList;

    public InformatioPushInfoAdapter(Context mContext, List<SupportFacilFlagEntity> mFacilList) {
        this.mContext = mContext;
        this.mFacilList = mFacilList;
    }

    @Override
    public int getCount() {
        return mFacilList == null ? 0 : mFacilList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the entity; callers that want the data must index into
        // the list they passed in.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, using parent for its layout params without attaching it,
        // then fills it from the entity at position.
        View view = LayoutInflater.from(mContext).inflate(R.layout.information_item_push_info_layout,parent,false);
        TextView title = view.findViewById(R.id.inforamtion_title_tv);
        TextView content = view.findViewById(R.id.inforamtion_content_tv);
        SupportFacilFlagEntity entity = mFacilList.get(position);
        title.setText(entity.name);
        content.setText(entity.des);
        return view;
    }
}
