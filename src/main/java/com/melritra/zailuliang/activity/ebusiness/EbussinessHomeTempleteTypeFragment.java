/*
 * Shows a grid of shortcut categories passed in through fragment arguments and opens each one's
 * mapped destination when its cell is tapped. onAttach reads the serialized list from the
 * arguments, and onCreateView inflates the grid, where init sizes cells from the screen width
 * before installing the adapter. The adapter draws each cell either as a network icon or, when no
 * image URL is given, as a placeholder showing the title's first character. Taps go through the
 * adapter's onClick to a callback that looks the entity up by position and hands its title and
 * mapping to MappingUtils.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.view.MyGridView;

import java.util.List;

public class EbussinessHomeTempleteTypeFragment extends Fragment {

	/**
	 * Argument keys: the list must be stored as a Serializable List of AppShortcutEntity under the
	 * first key and an int under the second.
	 */
	public static final String TAKEAWAY_TYPE_LIST = "takeaway_type";
	public static final String TAKEAWAY_TYPE_HEIGHT = "type_height";
	private Context mContext;
	private int height;
	private List<AppShortcutEntity> categoryEntityList;
	private MyGridView merchantTypeGv;
	private BitmapManager mImageLoader=BitmapManager.get();
	/**
	 * One fifth of the screen width in pixels, used only to derive the cell label's text size.
	 */
	private int txtCalcutaWidth;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Without arguments the list stays null, and getCount then reports zero cells.
		if (getArguments() != null) {
			categoryEntityList = (List<AppShortcutEntity>) getArguments().getSerializable(TAKEAWAY_TYPE_LIST);
			height = getArguments().getInt(TAKEAWAY_TYPE_HEIGHT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
		init(view);
		return view;
	}

	private void init(View view) {
		this.mContext = view.getContext();
		DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
		int screenWidth = dm.widthPixels;

		// For example, a 1080-pixel-wide screen gives 216.
		txtCalcutaWidth = screenWidth / 5;
		merchantTypeGv = (MyGridView) view.findViewById(R.id.merchant_type_gv);
		TypeAdapter adapter = new TypeAdapter();
		merchantTypeGv.setAdapter(adapter);
		int screenW=DensityUtils.getScreenW(mContext);
		// Column spacing is a quarter of one fifth of the screen width: with 1080 pixels, avgWidth
		// is 216 and itemw is 54.
		int avgWidth=(int)(screenW/5.0);
		int itemw=(int)(avgWidth/4.0);
		merchantTypeGv.setHorizontalSpacing(itemw);
		// Icon side is the screen width minus four column gaps and 40dp of padding, split over
		// five columns; with 1080 pixels, itemw 54 and 40dp as 120 pixels this is (1080 - 216 -
		// 120) / 5, truncated to 148. It must be set before the grid asks for cells, because
		// getView sizes new cells from it.
		iconWH =(int) ((screenW-(itemw*4)-DensityUtils.dip2px(mContext,40))/5.0);
		adapter.setCallBack(new ItemClickCallBack(){

			@Override
			public void onCallBack(View view, Object model, int position) {
				// The callback ignores the model argument and indexes the list again by position.
				AppShortcutEntity entity = categoryEntityList.get(position);
				MappingUtils.mappingJumpByShortCart(mContext, entity.getTitle(), entity.getMapping());
			}
			
		});
	}

	private int iconWH;
	/**
	 * The adapter reads the fragment's list directly, so replacing categoryEntityList changes what
	 * it reports on the next refresh.
	 */
	private class TypeAdapter extends BaseAdapter implements View.OnClickListener {
		private ItemClickCallBack callBack;

		public void setCallBack(ItemClickCallBack callBack) {
			this.callBack = callBack;
		}

		@Override
		public int getCount() {
			if (categoryEntityList == null) {
				return 0;
			} else {
				return categoryEntityList.size();
			}
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the entity; the entity reaches onCallBack through a
			// view tag instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			TypeHolder holder;
			// New cells get their sizes fixed once at inflation; recycled cells reuse the holder
			// stored as the untagged tag and keep those sizes.
			if (convertView == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_merchant_type, parent, false);
				holder = new TypeHolder();
				holder.nameTv = (TextView) view.findViewById(R.id.type_name);
				holder.iconIv = (ImageView) view.findViewById(R.id.type_icon_iv);
				holder.diconIv = (TextView) view.findViewById(R.id.type_icon_default_iv);
				holder.type_icon_default_iv_ly=view.findViewById(R.id.type_icon_default_iv_ly);
				holder.type_icon_default_iv_ly.getLayoutParams().width=iconWH;
				holder.type_icon_default_iv_ly.getLayoutParams().height=iconWH;
				holder.iconIv.getLayoutParams().width=iconWH;
				holder.iconIv.getLayoutParams().height=iconWH;
				// The placeholder letter is two fifths of the icon side, e.g. 148 gives 59 pixels.
				holder.diconIv.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(iconWH*2.0/5.0));
				// The label size is a third of the column width times 0.42: 216 / 3 = 72, and 72 *
				// 0.42 is about 30.24 pixels.
				float nameTs=(int) (txtCalcutaWidth / 3F) * 0.42F;
				holder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTs);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (TypeHolder) view.getTag();
			}
			final AppShortcutEntity entity = categoryEntityList.get(position);
			// Position and entity are re-tagged on every bind, because a recycled view may now
			// show a different entity.
			view.setTag(R.id.selected_position, position);
			view.setTag(R.id.selected_item, entity);
			view.setOnClickListener(this);

			holder.nameTv.setText(entity.getTitle());
			// The color is expected as hex without the leading hash, e.g. "FF6A33" becomes
			// "#FF6A33" for Color.parseColor.
			if (!StringUtils.isNullWithTrim(entity.getColor())) {
				holder.nameTv.setTextColor(Color.parseColor("#" + entity.getColor()));
			} else {
				holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.gray_37));
			}
			// Both icon variants are reset first so a recycled cell does not keep the previous
			// entity's image or placeholder.
			holder.iconIv.setImageBitmap(null);
			holder.iconIv.setVisibility(View.GONE);
			holder.type_icon_default_iv_ly.setVisibility(View.GONE);
			if (!StringUtils.isNullWithTrim(entity.getImageUrl())) {
				holder.iconIv.setVisibility(View.VISIBLE);
				mImageLoader.loadNetwrokPics(mContext, holder.iconIv, null, entity.getImageUrl(), null, null, 0, 0, null);
			} else {
				holder.type_icon_default_iv_ly.setVisibility(View.VISIBLE);
				// The guard keeps substring from running on a null or empty title.
				if(entity.getTitle()!=null&&entity.getTitle().length()>0)
				holder.diconIv.setText(entity.getTitle().substring(0, 1));
			}
			return view;
		}

		@Override
		public void onClick(View view) {
			if (callBack != null) {
				// The position goes through toString and parseInt because the tag is stored as a
				// boxed Integer object.
				callBack.onCallBack(view, view.getTag(R.id.selected_item), Integer.parseInt(view.getTag(R.id.selected_position).toString()));
			}
		}

		private class TypeHolder {
			TextView nameTv;
			ImageView iconIv;
			TextView diconIv;
			View type_icon_default_iv_ly;
		}
	}
}
