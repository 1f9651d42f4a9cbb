/*
 * Lets the user pick a chat background for one conversation from a grid of built-in drawables with
 * an empty tile in front. initWidget loads the same ChatSet as the settings screen, keyed by
 * logged-in user id and partner id, builds the tile list and installs MyAdapter. A tap stores the
 * tile's drawable name in the ChatSet's selimg, saves it, and redraws the grid so the check mark
 * moves. Tapping the empty tile stores null, meaning no image is chosen.
 */
package com.melritra.zailuliang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.entity.ImageEntity;
import com.melritra.zailuliang.data.im.ChatSet;
import com.melritra.zailuliang.utils.ResourceReflectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatSettingBGImgActivity extends BaseTitleBarActivity{
	private LoginBean mLoginBean;
	private String uid;
	private ChatSet chatSet;

	private Unbinder mUnbinder;

	GridView photoGv;



	public static void launcher(Context context, String userid) {
		Intent intent = new Intent(context, ChatSettingBGImgActivity.class);

		intent.putExtra("userid", userid);
		context.startActivity(intent);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.ease_chatsetting_bgimg);
		// Only inflates and binds here. The intent, user and settings are read in initWidget,
		// which also needs the bound grid.
		mUnbinder = ButterKnife.bind(this);
	}

	private void setTitleBar(){
		setTitle("选择背景图");
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	@Override
	public void initWidget() {
		super.initWidget();

		uid = getIntent().getStringExtra("userid");
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		chatSet = mUserPreference.getChatSet(mLoginBean.id, uid);
		if(chatSet == null){
			chatSet = new ChatSet();
		}

		setTitleBar();

		// Drawable resource names that MyAdapter looks up by name. Each must exist as a drawable
		// for its tile to show an image.
		String[] resNamesAll = new String[] {
				"chat_bj1", "chat_bj2", "chat_bj3", "chat_bj4", "chat_bj5"
		};
		final List<ImageEntity> list = new ArrayList<ImageEntity>();


		// The tile at position 0 has no icon name. Choosing it sets selimg to null, and it shows
		// as checked while nothing is selected.
		ImageEntity first = new ImageEntity();
		list.add(first);
		for (String imgurl : resNamesAll) {
			ImageEntity entity = new ImageEntity();
			entity.setIconURL(imgurl);
			list.add(entity);
		}
		final MyAdapter myAdapter = new MyAdapter(mContext, list);
		photoGv.setAdapter(myAdapter);

		photoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes list directly: position 0 is the empty tile, and positions 1 to
				// 5 follow resNamesAll in order.
				ImageEntity entity = list.get(position);
				chatSet.setSelimg(entity.getIconURL());
				mUserPreference.putChatSet(mLoginBean.id, uid, chatSet);
				myAdapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void dispatchNetResponse(String tag, int code, String msg, Object object) {
		super.dispatchNetResponse(tag, code, msg, object);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mUnbinder.unbind();
	}

	/**
	 * Renders each ImageEntity as a square tile with a check overlay. It reads the outer
	 * activity's chatSet on every getView, so notifyDataSetChanged is enough to refresh the mark
	 * after a selection.
	 */
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater miInflater;

		List<ImageEntity> paths;
		private Context m_context;

		int itemHeight;

		public MyAdapter(Context context, List<ImageEntity> paths) {
			this.m_context = context;
			this.paths = paths;
			// The tile side is a third of the screen width minus 40 dp. For example, a 1080 px
			// screen at 3x density gives (1080 - 120) / 3 = 320 px.
			int screenWidth = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 40);
			itemHeight = (int)(screenWidth / 3.0f);
		}

		public int getCount() {
			return paths.size();
		}

		public ImageEntity getItem(int position) {
			return paths.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Reuses a row only when it carries a ViewHolder tag. The tile size and check view are
			// set once, when the row is inflated.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.chatset_selphotos_list_item, null);
				holder.imageView = (ImageView)convertView.findViewById(R.id.image);
				holder.imageView.getLayoutParams().height = itemHeight;
				holder.imageView.getLayoutParams().width = itemHeight;
				holder.checkly = convertView.findViewById(R.id.checked);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ImageEntity entity = paths.get(position);
			// A non-blank name is resolved to a drawable id and loaded at tile size. The empty
			// tile gets no bitmap, which also clears any image left on a recycled view.
			if(!StringUtils.isNullWithTrim(entity.getIconURL())){
				int resid = ResourceReflectionUtil.getDrawableId(mContext, entity.getIconURL());

				BitmapManager.get().loadResour(resid, holder.imageView, itemHeight, itemHeight);
			}else{
				holder.imageView.setImageBitmap(null);
			}

			// A tile is checked when its name matches selimg, or, for the empty tile, when no
			// image is chosen. Every other tile hides the mark.
			if((entity.getIconURL() != null && entity.getIconURL().equals(chatSet.getSelimg()))){
				holder.checkly.setVisibility(View.VISIBLE);
			}else if(entity.getIconURL() == null && chatSet.getSelimg() == null){
				holder.checkly.setVisibility(View.VISIBLE);
			}else{
				holder.checkly.setVisibility(View.GONE);
			}

			return convertView;
		}

		private class ViewHolder {
			ImageView imageView;
			View checkly;
		}
	}

}
