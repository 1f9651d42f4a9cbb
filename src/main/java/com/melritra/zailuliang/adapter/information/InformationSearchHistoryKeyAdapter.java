/*
 * Lists up to ten search history keywords, one text row per entry, and reuses row views through a
 * holder kept in each view's tag.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.information.InformationSearchHistoryEntity;

import java.util.List;

public class InformationSearchHistoryKeyAdapter extends BaseAdapter {

    private Context mContext;
    private List<InformationSearchHistoryEntity> mHistoryList;

    public InformationSearchHistoryKeyAdapter(Context context, List<InformationSearchHistoryEntity> historyList) {
        this.mContext = context;
        this.mHistoryList = historyList;
    }

    @Override
    public int getCount() {
        // Caps the row count at ten. A list of 15 entries gives 10 rows, so getView only reads
        // indices 0 to 9, and a null list gives 0.
        int mCount = 0;
        if (mHistoryList == null) {
            mCount = 0;
        }else{
            mCount = (mHistoryList.size() <= 10) ? mHistoryList.size() : 10;
        }
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        View mView = null;
        // A new row is inflated and its holder stored in the tag only when no view is offered for
        // reuse. Otherwise the holder is taken back from the recycled view's tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            mView = LayoutInflater.from(mContext).inflate(R.layout.information_item_search_history_key, parent, false);
            mHolder.mTitleTv = (TextView) mView.findViewById(R.id.news_history_title_tv);

            mView.setTag(mHolder);
        } else {
            mView = convertView;
            mHolder = (ViewHolder) mView.getTag();
        }
        InformationSearchHistoryEntity historyEntity=mHistoryList.get(position);
        mHolder.mTitleTv.setText(historyEntity.getKeyword());

        return mView;
    }

    public class ViewHolder {
        TextView mTitleTv;
    }


}
