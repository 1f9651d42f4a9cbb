/*
 * Two-level job-position picker in a popup: the left list shows parent labels and the right list
 * shows the subs of the highlighted parent. The constructors copy the labels and read checkMap,
 * expected to hold one entry mapping a parent id to its chosen sub, to restore which parent and
 * sub are highlighted, then build the views. Tapping a parent swaps the right list's contents. A
 * parent whose id is "-1" or "0" ends the choice at once with a null value. Tapping a sub stores
 * it under the current parent's id. Both endings replace checkMap's contents, pass the same map
 * instance to JobLabelInterface and dismiss the popup.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecruitJobPositionWindow extends PopupWindow{
	private Context 		  mContext;
	
	private List<RecruitJobLabelBean> mJobLabelList;
	private List<RecruitJobLabelSubBean> mJobLabelSubList;
	private ListView recuritJobPositionLv,recuritJobPositionSubLv;
	private LinearLayout topContentLayout,bottomShadeowLayout;
	/**
	 * This empty map is used only when the caller passes null. Otherwise the caller's own map is
	 * kept and is cleared and refilled on selection.
	 */
	private HashMap<String, RecruitJobLabelSubBean> checkMap = new HashMap<String, RecruitJobLabelSubBean>();
	private JobPositionAdapter mPositionAdapter;
	private JobPositionSubAdapter mPositionSubAdapter;
	private boolean isSkin; // 是否开启主题适配
	/**
	 * Loaded only by the skin-aware constructor. With the other constructor they stay 0 and isSkin
	 * is false, so selcolor is never applied.
	 */
	private int dcolor,selcolor;
	
	/**
	 * Index of the highlighted parent in mJobLabelList. JobPositionAdapter reads it to style rows,
	 * and the sub click reads it for the map key.
	 */
	private int mPosition;
	/**
	 * The sub drawn as chosen in the right list, compared by id and parentId in
	 * JobPositionSubAdapter.
	 */
	private RecruitJobLabelSubBean mSubTempBean;
	private JobLabelInterface mJobLabeListener;
	
	public RecruitJobPositionWindow(Context context, List<RecruitJobLabelBean> mList,HashMap<String, RecruitJobLabelSubBean> checkMap, JobLabelInterface listener) {
		super(context);
		mContext=context;
		mJobLabelList    = new ArrayList<RecruitJobLabelBean>();
		mJobLabelSubList = new ArrayList<RecruitJobLabelSubBean>();
		mJobLabeListener = listener;
		init(context, mList,checkMap);
	}
	public RecruitJobPositionWindow(Context context, List<RecruitJobLabelBean> mList,HashMap<String, RecruitJobLabelSubBean> checkMap, JobLabelInterface listener,boolean isSkin) {
		super(context);
		mContext=context;
		mJobLabelList    = new ArrayList<RecruitJobLabelBean>();
		mJobLabelSubList = new ArrayList<RecruitJobLabelSubBean>();
		this.isSkin      = isSkin;
		mJobLabeListener = listener;
		dcolor           = SkinUtils.getInstance().getContentTabDColor();
		selcolor         = SkinUtils.getInstance().getContentTabColor();
		init(context, mList,checkMap);
	}

	private void init(Context context, List<RecruitJobLabelBean> mList,HashMap<String, RecruitJobLabelSubBean> checkMap) {
		if(checkMap!=null){
			this.checkMap = checkMap;
		}
		if(mList!=null){
			mJobLabelList.addAll(mList);
		}
		// Restores the highlight from the map. Key "-1" selects parent 0. Any other key sets
		// mSubTempBean from the entry's value and mPosition to the label with that id. For
		// example, {"12": sub} with id "12" at index 3 gives mPosition 3. An unmatched key leaves
		// mPosition at its earlier value, and with several entries the last one iterated wins.
		Iterator<Map.Entry<String, RecruitJobLabelSubBean>> iterator = this.checkMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RecruitJobLabelSubBean> entry = iterator.next();
            String mPositionId = entry.getKey().toString();
            if("-1".equals(mPositionId)){
            	mPosition = 0;
            }else{
                mSubTempBean = entry.getValue();
                for(int i=0;i<mJobLabelList.size();i++){
                	if(mPositionId.equals(mJobLabelList.get(i).id)){
                		mPosition = i;
                		break;
                	}
                }
            }
        }
		
		// Requires at least one label, because the entry at mPosition is read here to fill the
		// initial sub list.
		if(mJobLabelList.get(mPosition).subs!=null){
			mJobLabelSubList.addAll(mJobLabelList.get(mPosition).subs);
		}
		
		View view = LayoutInflater.from(context).inflate(R.layout.recruit_popwindow_job_position_layout, null);
		recuritJobPositionLv    = (ListView) view.findViewById(R.id.recurit_job_position_lv);
		recuritJobPositionSubLv = (ListView) view.findViewById(R.id.recurit_job_position_sub_lv);
		topContentLayout        = (LinearLayout) view.findViewById(R.id.top_content_layout);
		bottomShadeowLayout     = (LinearLayout) view.findViewById(R.id.bottom_shadeow_layout);
		
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);		
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setAnimationStyle(R.style.multPopShowTheme);
		
		TranslateAnimation animation = AnimationsUtils.inTranslation(500L);
		topContentLayout.setAnimation(animation);
		// The top block takes half the screen height; the shade layout below it fills the
		// remainder.
		topContentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenH(context)/2));
		// Any touch on the shade closes the popup. Returning false leaves the event unconsumed.
		bottomShadeowLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		
		mPositionAdapter = new JobPositionAdapter();
		mPositionSubAdapter = new JobPositionSubAdapter();
		recuritJobPositionLv.setAdapter(mPositionAdapter);
		recuritJobPositionSubLv.setAdapter(mPositionSubAdapter);
		recuritJobPositionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,long arg3) {
				mPosition = position;
				mJobLabelSubList.clear();
				mJobLabelSubList.clear();
				if(mJobLabelList.get(position).subs!=null){
					mJobLabelSubList.addAll(mJobLabelList.get(position).subs);
				}
				mPositionAdapter.notifyDataSetChanged();;
				mPositionSubAdapter.notifyDataSetChanged();
					// Only these two ids finish the choice with the parent itself (value null).
					// Other parents just show their subs and keep the window open for a sub tap.
					if("-1".equals(mJobLabelList.get(position).id)|| "0".equals(mJobLabelList.get(position).id)){  //部份 选项需加父类选项
						checkMap.clear();
						checkMap.put(mJobLabelList.get(mPosition).id, null);
						if(mJobLabeListener!=null){
							mJobLabeListener.onJobLabelListener(checkMap);
						}
						dismiss();
				}

			}
			
		});
		
		recuritJobPositionSubLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,long arg3) {
				// Replaces the whole map with one entry, keyed by the highlighted parent's id, so
				// at most one sub is ever reported.
				mSubTempBean=mJobLabelSubList.get(position);
				checkMap.clear();
				checkMap.put(mJobLabelList.get(mPosition).id, mSubTempBean);
				
				mPositionSubAdapter.notifyDataSetChanged();
				if(mJobLabeListener!=null){
					mJobLabeListener.onJobLabelListener(checkMap);
				}
				dismiss();
			}
			
		});
	}
	
	public class JobPositionSubAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mJobLabelSubList==null? 0:mJobLabelSubList.size();
		}

		@Override
		public Object getItem(int position) {
			return mJobLabelSubList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view 			= LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_single_item_layout, parent,false);
			TextView mNameTv    = ViewHolder.getView(view, R.id.dialog_type_item_name_tv);	
			ImageView mImageView= ViewHolder.getView(view, R.id.dialog_type_item_select_iv);
			TextView mTextView  = ViewHolder.getView(view, R.id.recruit_joblabel_arrow_skin_tv);
			
			final RecruitJobLabelSubBean mSubEntity = mJobLabelSubList.get(position);
			mNameTv.setText(mSubEntity.positionName);
			mImageView.setVisibility(View.GONE);
			mNameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
			// A row counts as chosen when both id and parentId match mSubTempBean. In skin mode a
			// tinted text marker replaces the check image, and every other row keeps the image
			// hidden.
			if(mSubTempBean!=null&&mSubTempBean.id==mSubEntity.id&&mSubTempBean.parentId==mSubEntity.parentId){
				mImageView.setVisibility(View.VISIBLE);
				if(isSkin){
					mImageView.setVisibility(View.GONE);
					mTextView.setVisibility(View.VISIBLE);
					mTextView.setTextColor(selcolor);
				}else{
					mImageView.setVisibility(View.VISIBLE);
					mTextView.setVisibility(View.GONE);
				}
				mNameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
			
			}
			return view;
		}

		
	}
	
	public class JobPositionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mJobLabelList==null ? 0:mJobLabelList.size();
		}

		@Override
		public Object getItem(int position) {
			return mJobLabelList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View mView        = LayoutInflater.from(mContext).inflate(R.layout.dialog_recruit_joblabel_one_layout, parent,false);
			TextView mTextView= ViewHolder.getView(mView, R.id.recruit_joblabel_name_tv);	
			ImageView mImageView= ViewHolder.getView(mView, R.id.recruit_joblabel_arrow_tv);
			RelativeLayout mlayout =ViewHolder.getView(mView, R.id.recruit_joblabel_layout);

			mTextView.setText(mJobLabelList.get(position).positionName);
			// The highlighted parent row gets a white background and the select arrow. The others
			// get gray_e8 and the normal arrow, so exactly one parent looks active.
			if(mPosition ==position){
				mlayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
				mTextView.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
				mImageView.setImageResource(R.drawable.recruit_job_label_select);
			}else {
				mlayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e8));
				mTextView.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
				mImageView.setImageResource(R.drawable.recruit_job_label_normal);
			}

			return mView;
		}
		
	}
	
	
	
	
	
	/**
	 * Receives the map after it has been reset to a single entry: parent id mapped to the chosen
	 * sub, or to null for the "-1" and "0" parents.
	 */
	public interface JobLabelInterface{
		void onJobLabelListener(HashMap<String, RecruitJobLabelSubBean> checkMap);
	}

}
