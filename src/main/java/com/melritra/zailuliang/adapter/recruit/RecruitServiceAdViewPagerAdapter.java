/*
 * Builds ViewPager pages summarising recruit service quotas. Each page gets a background and title
 * chosen by its position, plus four counts from the matching service entity. Every count is
 * formatted with NumberDisplyFormat.recruitServiceNum and followed by 次. The page view itself is
 * the key object: instantiateItem adds and returns it, isViewFromObject compares against it, and
 * destroyItem removes it.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.recruit.RecruitServiceIndexBean;
import com.melritra.zailuliang.utils.NumberDisplyFormat;

import java.util.List;

public class RecruitServiceAdViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<RecruitServiceIndexBean.RecruitPublishServiceEntity> mServiceDataList;

    public RecruitServiceAdViewPagerAdapter(Context context,List<RecruitServiceIndexBean.RecruitPublishServiceEntity> serviceDataList){
        this.mContext = context;
        this.mServiceDataList = serviceDataList;
    }

    @Override
    public int getCount() {
        return mServiceDataList == null ? 0 : mServiceDataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, because the view is added to the container explicitly below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_service_ad_layout,container,false);
        TextView mTopNameTv = view.findViewById(R.id.recruit_ad_top_name_tv);
        RelativeLayout mTopRootLayout = view.findViewById(R.id.recruit_ad_top_root_layout);
        TextView mUsedNumTv = view.findViewById(R.id.recruit_used_num_tv);
        TextView mLastCountNumTv = view.findViewById(R.id.recruit_last_count_num_tv);
        TextView mLastNumTv = view.findViewById(R.id.recruit_last_num_tv);
        TextView mPublishLastNumTv = view.findViewById(R.id.recruit_publish_last_num_tv);
        // Positions 0 to 3 map to publish, top, resume-download and refresh counts, e.g. position
        // 2 gets recruit_service_03 and 简历下载次数. Any later position keeps the layout's own
        // background and title but still reads its counts from the list.
        if(position == 0){
            mTopRootLayout.setBackgroundResource(R.drawable.recruit_service_01);
            mTopNameTv.setText("职位发布次数");
        } else if(position == 1){
            mTopRootLayout.setBackgroundResource(R.drawable.recruit_service_02);
            mTopNameTv.setText("置顶次数");
        } else if(position == 2){
            mTopRootLayout.setBackgroundResource(R.drawable.recruit_service_03);
            mTopNameTv.setText("简历下载次数");
        } else if(position == 3){
            mTopRootLayout.setBackgroundResource(R.drawable.recruit_service_04);
            mTopNameTv.setText("刷新次数");
        }
        // use fills the used view, last the last-count view, inside the last view, and usuallylast
        // the publish-last view.
        mUsedNumTv.setText(NumberDisplyFormat.recruitServiceNum(mServiceDataList.get(position).use) + "次");
        mLastCountNumTv.setText(NumberDisplyFormat.recruitServiceNum(mServiceDataList.get(position).last) + "次");
        mLastNumTv.setText(NumberDisplyFormat.recruitServiceNum(mServiceDataList.get(position).inside) + "次");
        mPublishLastNumTv.setText(NumberDisplyFormat.recruitServiceNum(mServiceDataList.get(position).usuallylast) + "次");
        // The page must be in the container before it is returned, or the pager has nothing to
        // show for that position.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }
}
