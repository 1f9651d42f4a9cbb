/*
 * Fills a horizontal list with forum type entries, giving every cell the destination size from the
 * BitmapParam and a square logo 30dp narrower than the cell. One LayoutParams object is built in
 * the constructor and set on every cell view, so all cells share it. A null entry shows a fixed
 * placeholder name and drawable, and every cell shows the same type string as its tag text.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.forum.ForumTypeInfoBean;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class ForumTypeIntroduceHListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ForumTypeInfoBean.ForumTypeInfoEntity> mDataList;
    private BitmapParam param;
    private String mUserType;
    private int imgItemWidht,imgItemHeight;
    private BitmapManager bitmapManager = BitmapManager.get();
    private ViewGroup.LayoutParams lp;
    public ForumTypeIntroduceHListAdapter(Context context, List<ForumTypeInfoBean.ForumTypeInfoEntity> dataList, BitmapParam param,String type) {
        this.mContext = context;
        this.mUserType = type;
        mInflater = LayoutInflater.from(mContext);
        this.param = param;
        this.mDataList = dataList;
        // param must be non-null; its sizes are read here once, and later changes to it are not
        // picked up.
        lp = new ViewGroup.LayoutParams(param.getDesWidth(), param.getDesHeight());
        // Example: a destination width of 300 px at density 3 gives 300 - 90 = 210 px for both
        // sides of the logo.
        imgItemWidht = param.getDesWidth() - DensityUtils.dip2px(mContext, 30);
        imgItemHeight = imgItemWidht;
    }

    public List<ForumTypeInfoBean.ForumTypeInfoEntity> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<ForumTypeInfoBean.ForumTypeInfoEntity> mDataList) {
        this.mDataList = mDataList;
        // Notifies the list so it redraws with the new entries.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == mDataList ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null == mDataList ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read directly from the list, which holds because getView is only called for positions
        // below getCount.
        final ForumTypeInfoBean.ForumTypeInfoEntity item = mDataList.get(position);
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.forum_typeintroduce_item, null);
        }
        // Applied on every call because a view inflated with a null parent carries no layout
        // params from its XML root.
        convertView.setLayoutParams(lp);

        CircleImageView logoIv = ViewHolder.getView(convertView,R.id.forum_typeintroduce_item_logo_iv);
        TextView tagNameTv = ViewHolder.getView(convertView,R.id.forum_typeintroduce_item_tagname_tv);
        TextView nameTv = ViewHolder.getView(convertView,R.id.forum_typeintroduce_item_name_tv);
        if (item == null) {
            nameTv.setText("暂无");
            logoIv.setImageResource(R.drawable.master_no_list);
        } else {
            bitmapManager.display(logoIv, item.picture);
            nameTv.setText(item.name);
        }
        tagNameTv.setText(mUserType);
        logoIv.getLayoutParams().width = imgItemWidht;
        logoIv.getLayoutParams().height = imgItemHeight;

        return convertView;
    }
}
