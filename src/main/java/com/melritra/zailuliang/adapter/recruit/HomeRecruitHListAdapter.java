/*
 * Supplies list rows for recruitment entries, each showing an image, title, company name and
 * address, with no click handling. getView inflates a row only when no recycled view is passed in,
 * caches the looked-up child views in a ViewHolder stored as the view's tag, and rebinds all four
 * fields for the requested position. An optional BitmapParam fixes the image size and makes the
 * text block under it the same width, so titles wrap at the image's edge. After setItems, callers
 * must call notifyDataSetChanged for the list to show the new entries.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.recruit.RecruitBean;

import java.util.List;

/**
 *    招聘推荐-ListView adapter 
 *
 */
public class HomeRecruitHListAdapter extends BaseAdapter {

	private Context context;
    private LayoutInflater mLayoutInflater;
    private List<RecruitBean> recommendLists;
    
    private BitmapParam bp;
    private BitmapManager mImageLoader = BitmapManager.get();

    public HomeRecruitHListAdapter(Context context, List<RecruitBean> recommendLists,BitmapParam bp) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.recommendLists=recommendLists;
        this.bp=bp;
    }

    public void setItems(List<RecruitBean> recommendLists) {
    	this.recommendLists=recommendLists;
    }

    @Override
    public int getCount() {
    	// A null list counts as empty, so nothing is drawn until items are set.
    	return recommendLists == null ? 0 : recommendLists.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RecruitBean bean = recommendLists.get(position);
        ViewHolder holder;
        View view = convertView;
        // No recycled row is available, so the layout is inflated and its children are found once;
        // later calls reuse them through the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.home_recruit_hlitem, null);
            holder.recruitt_img=(ImageView) view.findViewById(R.id.recruit_img);
            holder.recruit_title=(TextView) view.findViewById(R.id.recruit_title);
            holder.recruit_company=(TextView) view.findViewById(R.id.recruit_item_companyname);
            holder.recruit_address=(TextView) view.findViewById(R.id.recruit_item_address);
            holder.recruit_content_ly=view.findViewById(R.id.recruit_txt_ly);
            holder.recruitRootLayout=(LinearLayout) view.findViewById(R.id.recruit_root_layout);
            // Sizes are applied only when a row is created; with a target of 200 by 150, the image
            // becomes 200 by 150 and the text block becomes 200 wide.
            if(bp!=null){
            	//图片宽高
            	holder.recruitt_img.getLayoutParams().height=bp.getDesHeight();
            	holder.recruitt_img.getLayoutParams().width=bp.getDesWidth();
            	//title内容宽度
            	holder.recruit_content_ly.getLayoutParams().width=bp.getDesWidth();
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every field is rebound on each call because a recycled row still holds the previous
        // entry's image and text.
        mImageLoader.display(holder.recruitt_img,bean.getImage());
        holder.recruit_title.setText(bean.getTitle());
        holder.recruit_address.setText(bean.getAddress());
        holder.recruit_company.setText(bean.getCompany());
        return view;
    }
    
    /**
     * Holds the child views found at inflation so getView does not look them up again for recycled
     * rows.
     */
    private static class ViewHolder {
    	ImageView recruitt_img;
        TextView recruit_title;
        TextView recruit_company;
        TextView recruit_address;
        View recruit_content_ly;
        LinearLayout recruitRootLayout;
    }
}
