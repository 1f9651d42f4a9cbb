/*
 * Shows reward givers as a row of small avatars, one per ForumRewardUserListBean, each sized to a
 * square computed once from the screen width. Avatar taps go to the adapter's own OnClickListener
 * interface, set through setOnclick. Its callback allows extra arguments, but here it receives
 * only the tapped view.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.forum.ForumRewardUserListBean;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class ForumDetailRewardUserInfoListAdapter extends BaseAdapter{

    private Context mContext;
    private List<ForumRewardUserListBean> mDataList;
    private LayoutInflater mInflater;
    private OnClickListener mListener;

    private BitmapParam param;

    private BitmapManager bitmapManager = BitmapManager.get();


    public ForumDetailRewardUserInfoListAdapter(Context context , List<ForumRewardUserListBean> datas){
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDataList = datas;
        // Sizes avatars so twelve fit across the screen width minus 35dp; for example, a 1080px
        // screen at density 3 loses 105px, leaving 975 / 12 = 81.25, truncated to 81 pixels.
        int width = (int) ((DensityUtils.getScreenW(context)  - DensityUtils.dip2px(context,35)) / 12.0F);
        param = new BitmapParam(width,width);
    }

    public List<ForumRewardUserListBean> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<ForumRewardUserListBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ForumRewardUserListBean getItem(int position) {
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ForumRewardUserListBean item = getItem(i);
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.forum_detail_reward_userinfo_item,null);
        }

        ImageView logo = ViewHolder.getView(convertView,R.id.forum_detail_reward_userinfoitem_logo_iv);

        bitmapManager.display(logo,item.getHeadimage());
        // Applied on each bind so recycled views always keep the computed square size.
        logo.getLayoutParams().width = param.getDesWidth();
        logo.getLayoutParams().height = param.getDesHeight();

        // A new listener is attached on each bind and checks mListener only at tap time, so
        // setOnclick can be called after rows are already shown.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onClick(v);
                }
            }
        });
        return convertView;
    }

    public void  setOnclick(OnClickListener listener){
        this.mListener = listener;
    }

    /**
     * Callback for avatar taps; the varargs allow extra data, which this adapter never passes.
     */
    public interface OnClickListener{
        void onClick(View v,Object... args);
    }
}
