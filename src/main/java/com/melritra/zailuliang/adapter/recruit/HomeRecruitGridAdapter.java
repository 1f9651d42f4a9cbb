/*
 * Supplies grid cells for a list of recruitment entries, each showing an image and a title, and
 * opens the detail screen for the entry whose cell is clicked. getView inflates a cell only when
 * no recycled view is passed in, caches its child views in a ViewHolder kept as the view's tag,
 * and binds the entry at the given position. The adapter is also the click listener: each cell's
 * root layout carries its position under the selected_view tag, and onClick reads that tag back to
 * find the entry. After setItems, callers must call notifyDataSetChanged for the grid to show the
 * new list.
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
import com.melritra.zailuliang.activity.recruit.RecruitdetailActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.recruit.RecruitBean;

import java.util.List;

/**
 *    招聘推荐-Grid adapter 
 *
 */
public class HomeRecruitGridAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
    private LayoutInflater mLayoutInflater;
    private List<RecruitBean> recommendLists;
    
    /**
     * Optional target image size; when null, the image keeps the size given by the layout.
     */
    private BitmapParam bp;
    private BitmapManager mImageLoader = BitmapManager.get();
	

    public HomeRecruitGridAdapter(Context context, List<RecruitBean> recommendLists,BitmapParam bp) {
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
    	// A null list counts as empty, so no cells are drawn until items are set.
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
        // No recycled cell is available, so the layout is inflated and its children are looked up
        // once; later calls reuse them through the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.home_recruit_gitem, null);
            holder.recruitt_img=(ImageView) view.findViewById(R.id.recruit_img);
            holder.recruit_title=(TextView) view.findViewById(R.id.recruit_title);
            holder.recruitRootLayout=(LinearLayout) view.findViewById(R.id.recruit_root_layout);
            // Sizing runs only when a cell is created; recycled cells keep the size set then.
            if(bp!=null){
            	holder.recruitt_img.getLayoutParams().height=bp.getDesHeight();
            	holder.recruitt_img.getLayoutParams().width=bp.getDesWidth();
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Content is rebound on every call because a recycled cell still shows the entry it held
        // before.
        mImageLoader.display(holder.recruitt_img,bean.getImage());
        holder.recruit_title.setText(bean.getTitle());
        //跳转
        holder.recruitRootLayout.setTag(R.id.selected_view, position);
        // The position is reset on each bind, so a cell recycled from position 0 to position 7
        // opens entry 7.
        holder.recruitRootLayout.setOnClickListener(this);
        
        return view;
    }
    

	@Override
	public void onClick(View v) {
		// Views without a position tag are ignored.
		if(v.getTag(R.id.selected_view)==null){
        	return;
        }
        int index=(Integer) v.getTag(R.id.selected_view);
		// The index is resolved against the list held at click time.
		RecruitBean xianhuoBean=recommendLists.get(index);
		RecruitdetailActivity.launcher(context, xianhuoBean.getId());
	}
    
    private static class ViewHolder {
    	ImageView recruitt_img;
        TextView recruit_title;
        LinearLayout recruitRootLayout;
    }
}
